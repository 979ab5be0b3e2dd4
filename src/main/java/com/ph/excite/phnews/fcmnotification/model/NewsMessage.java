/*
 * Read-only holder for one pushed news item, with getters only. Its snake_case field names match
 * the keys of the push message JSON: url, company_id, title, content, news_date and image.
 */
package com.ph.excite.phnews.fcmnotification.model;

public class NewsMessage {

    private String url;
    private int company_id;
    private String title;
    private String content;
    private String news_date;
    private String image;

    public String getUrl() {
        return url;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNews_date() {
        return news_date;
    }

    public String getImage() {
        return image;
    }
}
