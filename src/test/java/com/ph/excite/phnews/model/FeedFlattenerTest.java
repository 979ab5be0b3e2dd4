/*
 * Checks that FeedFlattener turns a publisher's feed tree into one flat list in which each
 * top-level feed (level 0) comes directly before its own sub-feeds (level 1). levels writes a list
 * as a string of level digits, so the whole order is checked in one assertion, and single rows are
 * then checked by index for name and URL.
 */
package com.ph.excite.phnews.model;

import static org.junit.Assert.assertEquals;

import com.ph.excite.phnews.model.feeds.BalitaFeeds;
import com.ph.excite.phnews.model.feeds.GmaFeeds;

import java.util.List;

import org.junit.Test;

public class FeedFlattenerTest {

    private static String levels(List<FeedItem> rows) {
        StringBuilder s = new StringBuilder();
        for (FeedItem r : rows) s.append(r.getLevel());
        return s.toString();
    }

    @Test
    public void sourcesAreFollowedByTheirSubFeeds() {
        List<FeedItem> gma = new FeedFlattener().flatten(GmaFeeds.getFeeds());
        // News + 6, Money, Sports + 5, SciTech, Showbiz + 2, LifeStyle + 2, Opinion
        assertEquals("0111111" + "0" + "011111" + "0" + "011" + "011" + "0", levels(gma));
        // Index 7 comes after News at 0 and its six sub-feeds at 1 to 6, so Money is the second
        // level-0 row; Sports is then at 8 and its first sub-feed at 9.
        assertEquals("Money", gma.get(7).getName());
        assertEquals("Basketball", gma.get(9).getName());
        // A sub-feed row carries its own URL, not its parent's.
        assertEquals("https://data.gmanews.tv/gno/rss/sports/basketball/feed.xml", gma.get(9).getUrl());
        // Index 21 is the last of the 22 rows, Opinion, which has no sub-feeds.
        assertEquals("https://data.gmanews.tv/gno/rss/opinion/feed.xml", gma.get(21).getUrl());
        // Sources without sub-feeds give one row each.
        assertEquals("0000", levels(new FeedFlattener().flatten(BalitaFeeds.getFeeds())));
    }
}
