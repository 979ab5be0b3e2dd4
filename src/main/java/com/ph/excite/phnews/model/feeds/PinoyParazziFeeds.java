/*
 * Returns a new list with the site's one main feed as a source with no subfeeds, so FeedFlattener
 * produces a single level-0 row.
 */
package com.ph.excite.phnews.model.feeds;

import java.util.ArrayList;

import com.ph.excite.phnews.model.FeedSource;

public class PinoyParazziFeeds {

    public static ArrayList<FeedSource> getFeeds(){

        ArrayList<FeedSource> feeds = new ArrayList<>();

        FeedSource home = new FeedSource();
        home.setName("Home");
        home.setUrl("http://www.pinoyparazzi.com/feed/");

        feeds.add(home);

        return feeds;

    }

}
