/*
 * Builds six top-level feed sources for the publisher, none with subfeeds, and returns them as a
 * new list on each call, so flattening gives six level-0 rows in add order.
 */
package com.ph.excite.phnews.model.feeds;

import java.util.ArrayList;

import com.ph.excite.phnews.model.FeedSource;

public class RapplerFeeds {

    public static ArrayList<FeedSource> getFeeds() {

        ArrayList<FeedSource> feeds = new ArrayList<>();

        // news, business, sports, entertainment, life-and-style, technology

        FeedSource news = new FeedSource();
        // All six URLs share one host and path pattern, differ only in the section segment, and
        // each asks for the XML format through a query parameter.
        news.setName("News");
        news.setUrl("http://feeds.rappler.com/rappler/news?format=xml");

        FeedSource business = new FeedSource();
        business.setName("Business");
        business.setUrl("http://feeds.rappler.com/rappler/business?format=xml");

        FeedSource sports = new FeedSource();
        sports.setName("Sports");
        sports.setUrl("http://feeds.rappler.com/rappler/sports?format=xml");

        FeedSource entertainment = new FeedSource();
        entertainment.setName("Entertainment");
        entertainment.setUrl("http://feeds.rappler.com/rappler/entertainment?format=xml");

        FeedSource lifeNstyle = new FeedSource();
        lifeNstyle.setName("Life & Style");
        lifeNstyle.setUrl("http://feeds.rappler.com/rappler/life-and-style?format=xml");

        FeedSource technology = new FeedSource();
        // Display names can be shorter than the section segment, as here and with "Life & Style".
        technology.setName("Tech");
        technology.setUrl("http://feeds.rappler.com/rappler/technology?format=xml");

        // The add order matches the section order listed at the top of the method.
        feeds.add(news);
        feeds.add(business);
        feeds.add(sports);
        feeds.add(entertainment);
        feeds.add(lifeNstyle);
        feeds.add(technology);

        return feeds;

    }

}
