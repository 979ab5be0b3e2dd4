/*
 * Builds the publisher's seven top-level feed sources, four of which carry subfeed lists: News has
 * six, Sports five, Showbiz two and LifeStyle two, while Money, SciTech and Opinion have none.
 * Through FeedFlattener this gives 7 + 15 = 22 rows, each parent followed by its own children, for
 * example News, World, Metro, Nation, Regions, Special Reports, Ulat Pinoy, then Money. Each call
 * builds fresh objects and lists.
 */
package com.ph.excite.phnews.model.feeds;

import java.util.ArrayList;

import com.ph.excite.phnews.model.FeedSource;
import com.ph.excite.phnews.model.SubFeed;

public class GmaFeeds {

    public static ArrayList<FeedSource> getFeeds() {

        ArrayList<FeedSource> feeds = new ArrayList<>();

        FeedSource gmaNews = new FeedSource();
        gmaNews.setName("News"); // News
        // Every subfeed URL below extends this parent path with one extra segment before the feed
        // file name.
        gmaNews.setUrl("https://data.gmanews.tv/gno/rss/news/feed.xml");
        // Each parent gets its own list; if two parents shared one list, both would show the same
        // children.
        ArrayList<SubFeed> gmaNewsFeeds = new ArrayList<>();
        SubFeed gmaNewsWorld = new SubFeed();
        gmaNewsWorld.setName("World");
        gmaNewsWorld.setUrl("https://data.gmanews.tv/gno/rss/news/world/feed.xml");
        // Each SubFeed is added right after it is filled in, and the list order decides the order
        // of the level-1 rows.
        gmaNewsFeeds.add(gmaNewsWorld);
        SubFeed gmaNewsMetro = new SubFeed();
        gmaNewsMetro.setName("Metro");
        gmaNewsMetro.setUrl("https://data.gmanews.tv/gno/rss/news/metro/feed.xml");
        gmaNewsFeeds.add(gmaNewsMetro);
        SubFeed gmaNewsNation = new SubFeed();
        gmaNewsNation.setName("Nation");
        gmaNewsNation.setUrl("https://data.gmanews.tv/gno/rss/news/nation/feed.xml");
        gmaNewsFeeds.add(gmaNewsNation);
        SubFeed gmaNewsRegions = new SubFeed();
        gmaNewsRegions.setName("Regions");
        gmaNewsRegions.setUrl("https://data.gmanews.tv/gno/rss/news/regions/feed.xml");
        gmaNewsFeeds.add(gmaNewsRegions);
        SubFeed gmaNewsSpecialReports = new SubFeed();
        gmaNewsSpecialReports.setName("Special Reports");
        gmaNewsSpecialReports.setUrl("https://data.gmanews.tv/gno/rss/news/specialreports/feed.xml");
        gmaNewsFeeds.add(gmaNewsSpecialReports);
        SubFeed gmaNewsUlatPinoy = new SubFeed();
        gmaNewsUlatPinoy.setName("Ulat Pinoy");
        gmaNewsUlatPinoy.setUrl("https://data.gmanews.tv/gno/rss/news/ulatfilipino/feed.xml");
        gmaNewsFeeds.add(gmaNewsUlatPinoy);

        // The list reference itself is stored, so adding to it after this call would still change
        // this source's subfeeds.
        gmaNews.setSubFeeds(gmaNewsFeeds);

        // There is no setSubFeeds call, so the list stays null and getSubFeedCount reports 0, and
        // FeedFlattener emits a lone level-0 row.
        FeedSource money = new FeedSource();
        money.setName("Money"); // Money
        money.setUrl("https://data.gmanews.tv/gno/rss/money/feed.xml");

        FeedSource sports = new FeedSource();
        sports.setName("Sports");       // Sports
        sports.setUrl("https://data.gmanews.tv/gno/rss/sports/feed.xml");
        ArrayList<SubFeed> sportsFeeds = new ArrayList<>();
        SubFeed sportsBasketball = new SubFeed();
        sportsBasketball.setName("Basketball");
        sportsBasketball.setUrl("https://data.gmanews.tv/gno/rss/sports/basketball/feed.xml");
        sportsFeeds.add(sportsBasketball);
        SubFeed sportsBoxing = new SubFeed();
        sportsBoxing.setName("Boxing");
        sportsBoxing.setUrl("https://data.gmanews.tv/gno/rss/sports/boxing/feed.xml");
        sportsFeeds.add(sportsBoxing);
        SubFeed sportsFootball = new SubFeed();
        sportsFootball.setName("Football");
        sportsFootball.setUrl("https://data.gmanews.tv/gno/rss/sports/football/feed.xml");
        sportsFeeds.add(sportsFootball);
        SubFeed sportsVolleyball = new SubFeed();
        sportsVolleyball.setName("Volleyball");
        sportsVolleyball.setUrl("https://data.gmanews.tv/gno/rss/sports/volleyball/feed.xml");
        sportsFeeds.add(sportsVolleyball);
        SubFeed sportsOther = new SubFeed();
        // The display name and the last URL path segment differ in form, because names are free
        // text for display.
        sportsOther.setName("Other Sports");
        sportsOther.setUrl("https://data.gmanews.tv/gno/rss/sports/othersports/feed.xml");
        sportsFeeds.add(sportsOther);

        sports.setSubFeeds(sportsFeeds);

        FeedSource scitech = new FeedSource();
        scitech.setName("SciTech"); // SciTech
        scitech.setUrl("https://data.gmanews.tv/gno/rss/scitech/feed.xml");

        FeedSource showbiz = new FeedSource();
        showbiz.setName("Showbiz"); // Showbiz
        showbiz.setUrl("https://data.gmanews.tv/gno/rss/showbiz/feed.xml");
        // Showbiz and LifeStyle follow the same pattern as News and Sports, with two subfeeds
        // each.
        ArrayList<SubFeed> showbizFeeds = new ArrayList<>();
        SubFeed showBizChikaMin = new SubFeed();
        showBizChikaMin.setName("ChikaMinute");
        showBizChikaMin.setUrl("https://data.gmanews.tv/gno/rss/showbiz/chikaminute/feed.xml");
        showbizFeeds.add(showBizChikaMin);
        SubFeed showBizShowbizAbroad = new SubFeed();
        showBizShowbizAbroad.setName("Showbiz Abroad");
        showBizShowbizAbroad.setUrl("https://data.gmanews.tv/gno/rss/showbiz/showbizabroad/feed.xml");
        showbizFeeds.add(showBizShowbizAbroad);

        showbiz.setSubFeeds(showbizFeeds);

        FeedSource lifestyle = new FeedSource();
        lifestyle.setName("LifeStyle"); // LifeStyle
        lifestyle.setUrl("https://data.gmanews.tv/gno/rss/lifestyle/feed.xml");
        // The local list names vary in casing from their parent variables; only the list passed to
        // setSubFeeds matters.
        ArrayList<SubFeed> lifeStyleFeeds = new ArrayList<>();
        SubFeed lifestyleTravel = new SubFeed();
        lifestyleTravel.setName("Travel");
        lifestyleTravel.setUrl("https://data.gmanews.tv/gno/rss/lifestyle/travel/feed.xml");
        lifeStyleFeeds.add(lifestyleTravel);
        SubFeed lifestyleFood = new SubFeed();
        lifestyleFood.setName("Food");
        lifestyleFood.setUrl("https://data.gmanews.tv/gno/rss/lifestyle/food/feed.xml");
        lifeStyleFeeds.add(lifestyleFood);

        lifestyle.setSubFeeds(lifeStyleFeeds);

        // Opinion, like Money and SciTech, has no subfeeds, and it ends the list.
        FeedSource opinion = new FeedSource(); // Opinion
        opinion.setName("Opinion");
        opinion.setUrl("https://data.gmanews.tv/gno/rss/opinion/feed.xml");

        // This add order is the top-level order; once flattened, each parent's subfeeds come right
        // after it.
        feeds.add(gmaNews);
        feeds.add(money);
        feeds.add(sports);
        feeds.add(scitech);
        feeds.add(showbiz);
        feeds.add(lifestyle);
        feeds.add(opinion);

        return feeds;

    }

}
