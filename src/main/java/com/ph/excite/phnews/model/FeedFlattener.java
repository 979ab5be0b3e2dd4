/*
 * Turns feed sources into one flat list of display rows: each source row (level 0) is followed
 * directly by its own subfeed rows (level 1), so source A with subfeeds A1 and A2, then source B,
 * gives A, A1, A2, B.
 */
package com.ph.excite.phnews.model;

import java.util.ArrayList;

public class FeedFlattener {

    /**
     * Rows build up in this one list across calls on the same instance, and flatten returns this
     * same list object each time.
     */
    private ArrayList<FeedItem> items = new ArrayList<>();

    public ArrayList<FeedItem> flatten(ArrayList<FeedSource> feedsData) {

        for (int i = 0; i < feedsData.size(); i++) {

            FeedItem sourceRow = new FeedItem();
            sourceRow.setName(feedsData.get(i).getName());
            sourceRow.setUrl(feedsData.get(i).getUrl());
            sourceRow.setLevel(0);

            items.add(sourceRow);

            for (int j = 0; j < feedsData.get(i).getSubFeedCount(); j++) {

                ArrayList<SubFeed> subFeeds = feedsData.get(i).getSubFeeds();
                FeedItem subFeedRow = new FeedItem();
                subFeedRow.setName(subFeeds.get(j).getName());
                subFeedRow.setUrl(subFeeds.get(j).getUrl());
                subFeedRow.setLevel(1);
                items.add(subFeedRow);
            }
        }

        return this.items;
    }


}
