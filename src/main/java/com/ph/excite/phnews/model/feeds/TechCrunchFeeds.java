/*
 * Builds nine top-level feed sources for the publisher, none with subfeeds, so FeedFlattener
 * yields nine level-0 rows in the add order below, and each call returns a new list.
 */
package com.ph.excite.phnews.model.feeds;

import java.util.ArrayList;

import com.ph.excite.phnews.model.FeedSource;

public class TechCrunchFeeds {

    public static ArrayList<FeedSource> getFeeds() {

        ArrayList<FeedSource> feeds = new ArrayList<>();

        FeedSource allNews = new FeedSource();
        allNews.setName("All News");
        // This entry uses the shared feed path with no category segment after it, while Startups,
        // Fundings, Social, Europe and GreenTech each add one segment.
        allNews.setUrl("http://feeds.feedburner.com/TechCrunch/");

        FeedSource startUps = new FeedSource();
        startUps.setName("Startups");
        startUps.setUrl("http://feeds.feedburner.com/TechCrunch/startups");

        FeedSource fundings = new FeedSource();
        fundings.setName("Fundings and Exits");
        fundings.setUrl("http://feeds.feedburner.com/TechCrunch/fundings-exits");

        FeedSource social = new FeedSource();
        social.setName("Social");
        social.setUrl("http://feeds.feedburner.com/TechCrunch/social");

        FeedSource mobile = new FeedSource();
        mobile.setName("Mobile");
        // Mobile, Gadgets and Enterprise use standalone feed names instead of a segment under the
        // shared path that the other six entries use.
        mobile.setUrl("http://feeds.feedburner.com/Mobilecrunch");

        FeedSource gadgets = new FeedSource();
        gadgets.setName("Gadgets");
        gadgets.setUrl("http://feeds.feedburner.com/crunchgear");

        FeedSource europe = new FeedSource();
        europe.setName("Europe");
        europe.setUrl("http://feeds.feedburner.com/Techcrunch/europe");

        FeedSource enterprise = new FeedSource();
        // The display name holds a slash, which is plain text and is not split anywhere in this
        // code.
        enterprise.setName("Enterprise/TechCrunchIT");
        enterprise.setUrl("http://feeds.feedburner.com/TechCrunchIT");

        FeedSource greentech = new FeedSource();
        greentech.setName("GreenTech");
        greentech.setUrl("http://feeds.feedburner.com/TechCrunch/greentech");

        // Rows come out in this add order, with All News first and GreenTech last.
        feeds.add(allNews);
        feeds.add(startUps);
        feeds.add(fundings);
        feeds.add(social);
        feeds.add(mobile);
        feeds.add(gadgets);
        feeds.add(europe);
        feeds.add(enterprise);
        feeds.add(greentech);

        return feeds;

    }

}
