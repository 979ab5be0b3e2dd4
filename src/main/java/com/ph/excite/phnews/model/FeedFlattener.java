package com.ph.excite.phnews.model;

import java.util.ArrayList;

/**
 * Each instance appends to one shared list, so calling flatten twice on the same instance returns
 * both results concatenated.
 */
public class FeedFlattener {

    private ArrayList<FeedItem> items = new ArrayList<>();

    public ArrayList<FeedItem> flatten(ArrayList<FeedSource> feedsData) {

        // Order is kept: a source row, then its sub-feeds, then the next source. A null feedsData
        // throws.
        for (int i = 0; i < feedsData.size(); i++) {

            FeedItem row1 = new FeedItem();
            row1.setName(feedsData.get(i).getName());
            row1.setUrl(feedsData.get(i).getUrl());
            row1.setLevel(0);

            items.add(row1);

            for (int j = 0; j < feedsData.get(i).getSubFeedCount(); j++) {

                ArrayList<SubFeed> subFeeds = feedsData.get(i).getSubFeeds();
                FeedItem row2 = new FeedItem();
                row2.setName(subFeeds.get(j).getName());
                row2.setUrl(subFeeds.get(j).getUrl());
                row2.setLevel(1);
                items.add(row2);
            }
        }

        return this.items;
    }


}
