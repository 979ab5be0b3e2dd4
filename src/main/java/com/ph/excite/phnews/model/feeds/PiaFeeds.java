/*
 * Returns a new list with one feed source and no subfeeds, which FeedFlattener turns into a single
 * level-0 row.
 */
package com.ph.excite.phnews.model.feeds;

import java.util.ArrayList;

import com.ph.excite.phnews.model.FeedSource;

public class PiaFeeds {

    public static ArrayList<FeedSource> getFeeds() {

        ArrayList<FeedSource> feeds = new ArrayList<>();

        FeedSource home = new FeedSource();
        home.setName("Home");
        home.setUrl("https://pia.gov.ph/news/feed.rss");

        feeds.add(home);

        return feeds;
    }

}
