/*
 * Describes one feed with a name, a URL and an optional list of subfeeds nested beneath it.
 */
package com.ph.excite.phnews.model;

import java.util.ArrayList;

public class FeedSource {

    private String name;

    private String url;

    private ArrayList<SubFeed> subFeeds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubFeeds(ArrayList<SubFeed> subFeeds) {
        this.subFeeds = subFeeds;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<SubFeed> getSubFeeds() {
        return this.subFeeds;
    }

    /**
     * Returns 0 when no subfeed list was ever set, so callers can loop on this count without a
     * null check.
     */
    public int getSubFeedCount() {
        if (subFeeds != null)
            return subFeeds.size();
        else
            return 0;
    }

}
