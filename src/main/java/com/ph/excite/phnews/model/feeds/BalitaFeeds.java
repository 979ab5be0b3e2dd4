/*
 * Builds the publisher's four feed sources, none with subfeeds, so FeedFlattener turns them into
 * four level-0 rows.
 */
package com.ph.excite.phnews.model.feeds;

import java.util.ArrayList;

import com.ph.excite.phnews.model.FeedSource;

public class BalitaFeeds {

    public static ArrayList<FeedSource> getFeeds() {

        ArrayList<FeedSource> feeds = new ArrayList<>();

        // The URLs differ only in the category query value, and each call makes a new list and new
        // objects.
        FeedSource balita = new FeedSource();
        balita.setName("Balita");
        balita.setUrl("http://balita.net.ph/feed/?cat=38364");

        FeedSource showbiz = new FeedSource();
        showbiz.setName("Showbiz");
        showbiz.setUrl("http://balita.net.ph/feed/?cat=38368");

        FeedSource sports = new FeedSource();
        sports.setName("Sports");
        sports.setUrl("http://balita.net.ph/feed/?cat=38369");

        FeedSource opinion = new FeedSource();
        opinion.setName("Opinyon");
        opinion.setUrl("http://balita.net.ph/feed/?cat=38371");

        // This add order sets the order of the rows that FeedFlattener produces.
        feeds.add(balita);
        feeds.add(showbiz);
        feeds.add(sports);
        feeds.add(opinion);

        return feeds;

    }

}
