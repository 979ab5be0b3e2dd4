/*
 * Holds the name and URL of one feed nested under a FeedSource, set through plain setters.
 */
package com.ph.excite.phnews.model;

public class SubFeed {

    private String name;

    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
