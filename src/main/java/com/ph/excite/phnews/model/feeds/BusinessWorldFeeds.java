/*
 * Builds the publisher's eight feed sources, none with subfeeds, and returns them as a new list on
 * each call; passed through FeedFlattener they become eight level-0 rows in the order they were
 * added.
 */
package com.ph.excite.phnews.model.feeds;

import java.util.ArrayList;

import com.ph.excite.phnews.model.FeedSource;

public class BusinessWorldFeeds {

    public static ArrayList<FeedSource> getFeeds() {

        ArrayList<FeedSource> feeds = new ArrayList<>();

        // Unlike the other seven entries, this one points at the site-wide feed path rather than a
        // per-category path.
        FeedSource home = new FeedSource();
        home.setName("Home");
        home.setUrl("http://bworldonline.com/feed/");

        FeedSource topStories = new FeedSource();
        topStories.setName("Top Stories");
        topStories.setUrl("http://bworldonline.com/category/top-stories/feed/");

        FeedSource bankingFinance = new FeedSource();
        // Names are free display text and need not match the URL segment: this one joins two words
        // with an ampersand, while the path joins them with a hyphen.
        bankingFinance.setName("Banking & Finance");
        bankingFinance.setUrl("http://bworldonline.com/category/banking-finance/feed/");

        FeedSource corporateNews = new FeedSource();
        corporateNews.setName("Corporate News");
        corporateNews.setUrl("http://bworldonline.com/category/corporate/feed/");

        FeedSource theEconomy = new FeedSource();
        theEconomy.setName("The Economy");
        theEconomy.setUrl("http://bworldonline.com/category/economy/feed/");

        FeedSource theNation = new FeedSource();
        theNation.setName("The Nation");
        theNation.setUrl("http://bworldonline.com/category/the-nation/feed/");

        FeedSource opinion = new FeedSource();
        opinion.setName("Opinion");
        opinion.setUrl("http://bworldonline.com/category/opinion/feed/");

        FeedSource artsLeisure = new FeedSource();
        artsLeisure.setName("Arts & Leisure");
        artsLeisure.setUrl("http://bworldonline.com/category/arts-and-leisure/feed/");

        // The add order decides the list order, not the order of declaration; here the two match.
        feeds.add(home);
        feeds.add(topStories);
        feeds.add(bankingFinance);
        feeds.add(corporateNews);
        feeds.add(theEconomy);
        feeds.add(theNation);
        feeds.add(opinion);
        feeds.add(artsLeisure);

        return feeds;

    }

}
