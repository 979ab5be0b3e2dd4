package com.ph.excite.phnews.model;

/**
 * Plain holder for one parsed article; every field is kept as given, including pubDate as unparsed
 * text.
 */
public class NewsArticle {

    private String title;

    private String link;

    private String pubDate;

    private String thumbnail;

    private String summary;

    /**
     * position is stored only as passed in or set; nothing in this class checks it against other
     * articles.
     */
    private int position;

    public NewsArticle() {
    }

    /**
     * Argument order differs from field order: position comes before summary, so swapping the last
     * two string-like arguments is easy to miss.
     */
    public NewsArticle(String title, String link, String pubDate, String thumbnail, int position, String summary) {
        super();
        this.title = title;
        this.link = link;
        this.pubDate = pubDate;
        this.thumbnail = thumbnail;
        this.position = position;
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public int getPosition() {
        return position;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }
}
