/*
 * Returns a new list of two feed sources from different blogs, neither with subfeeds, which gives
 * two level-0 rows when flattened.
 */
package com.ph.excite.phnews.model.feeds;

import java.util.ArrayList;

import com.ph.excite.phnews.model.FeedSource;

public class PinoyFeedburnerFeeds {

    public static ArrayList<FeedSource> getFeeds(){

        ArrayList<FeedSource> feeds = new ArrayList<>();

        FeedSource pinoyTayo = new FeedSource();
        pinoyTayo.setName("Good Filipino");
        pinoyTayo.setUrl("http://feeds.feedburner.com/PinoyTayo-YouAndMeAreGoodFilipinoCitizen");

        FeedSource pinoyTechBlog = new FeedSource();
        pinoyTechBlog.setName("Pinoy Tech Blog");
        pinoyTechBlog.setUrl("http://feeds.feedburner.com/pinoytechblog/QjIs?format=xml");

        // The add order fixes the row order, so the Good Filipino entry comes first.
        feeds.add(pinoyTayo);
        feeds.add(pinoyTechBlog);

        return feeds;

    }

}
