/*
 * Carries one article's title, description, publication date, link, and the publisher's numeric id
 * and name; every field is plain storage set through the constructor or the setters.
 */
package com.ph.excite.phnews.model;

public class NewsArticle {

    private String title;

    private String description;

    /**
     * Kept as the text passed in, with no parsing or format check, so comparing two of these
     * values orders them by text, not by time.
     */
    private String pubDate;

    private String url;

    /**
     * Stored separately from companyId; nothing here keeps the name and the id consistent with
     * each other.
     */
    private String companyName;

    /**
     * companyId is stored only as passed in or set; nothing in this class checks it against other
     * articles.
     */
    private int companyId;

    /**
     * Leaves every String field null and companyId at 0 until the setters are called.
     */
    public NewsArticle() {
    }

    /**
     * Argument order differs from field order: companyId comes before companyName.
     */
    public NewsArticle(String title, String description, String pubDate, String url, int companyId, String companyName) {
        super();
        this.title = title;
        this.description = description;
        this.pubDate = pubDate;
        this.url = url;
        this.companyId = companyId;
        this.companyName = companyName;
    }

    public String getTitle() {
        return title;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }
}
