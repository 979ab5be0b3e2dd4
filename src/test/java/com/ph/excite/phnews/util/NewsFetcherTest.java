/*
 * Exercises NewsFetcher.parse, which downloads a feed and fills getItems() with NewsArticle
 * objects, together with how NewsListAdapter shows each item's date. The first test loops over
 * every NewsSource, parses its first configured URL with the source's ordinal and a company name,
 * then binds every item into a row and reads the date text. The second serves a one-item RSS
 * document from a loopback HttpServer and counts the requests it gets. The last checks that a
 * missing feed and a non-RSS answer make parse return false and leave getItems() null.
 */
package com.ph.excite.phnews.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.model.NewsArticle;
import com.ph.excite.phnews.ui.adapter.NewsListAdapter;
import com.ph.excite.phnews.ui.fragment.DrawerMenuFragment.NewsSource;


import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ph.excite.phnews.StandInTest;

@RunWith(RobolectricTestRunner.class)
public class NewsFetcherTest extends StandInTest {

    /** Each publisher's first feed (http or https) parses, and the list shows each date by that source's formatter. */
    @Test
    public void everyPublisherLoadsWithDatesInItsFormat() {
        // Rows are inflated from this context, so it is wrapped with AppTheme rather than using
        // the bare application.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        for (NewsSource source : NewsSource.values()) {
            NewsFetcher fetcher = new NewsFetcher();
            // The ordinal is passed as the source index and the enum name labels the failure. A
            // false result here means that publisher's first feed did not parse.
            assertTrue(source.name(), fetcher.parse(source.getSources().get(0).getUrl(), source.ordinal(), "Name"));
            NewsArticle first = fetcher.getItems().get(0);
            // The text after the first " - " differs per feed, so the expected ending is built
            // from it. For example, "X: Top story & update - Y" passes for any Y.
            assertTrue(first.getTitle().endsWith(": Top story & update - " + first.getTitle().split(" - ")[1]));
            assertEquals("First report of the day.", first.getDescription());
            // The link must be plain http with a host and end in /story/1.
            assertTrue(first.getUrl().matches("http://\\S+/story/1"));
            assertEquals("Name", first.getCompanyName());
            NewsListAdapter adapter = new NewsListAdapter(context, fetcher.getItems(), true);
            for (int i = 0; i < fetcher.getItems().size(); i++) {
                // A new holder per position keeps one row's text from carrying over to the next.
                RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 1);
                adapter.onBindViewHolder(row, i);
                String date = ((TextView) row.itemView.findViewById(R.id.tv_date)).getText().toString();
                // Accepts "May 28, 2024" or "May 28, 2024 10:46"; the message names source,
                // position and text.
                assertTrue(source + " " + i + " " + date, date.matches("[A-Z][a-z]{2} \\d\\d, 2024( \\d\\d:\\d\\d)?"));
                // "Thu, 30 May 2024 00:00:00 GMT": midnight shows the day only
                if (source == NewsSource.BusinessWorld && i == 2) assertEquals("May 30, 2024", date);
            }
        }
    }

    @Test
    public void feedIsRequestedOnce() throws Exception {
        // Counts the exchanges the server handles, so a repeated download of the feed would show
        // as 2.
        AtomicInteger requests = new AtomicInteger();
        byte[] rss = "<rss><channel><item><title>T</title><description>D</description><link>L</link></item></channel></rss>".getBytes("UTF-8");
        // Port 0 lets the system pick a free loopback port, read back below with
        // getAddress().getPort(); backlog 0 uses the system default.
        HttpServer local = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        local.createContext("/", ex -> {
            requests.incrementAndGet();
            // The length is sent up front, so the body is sent with a Content-Length header, and
            // close ends the exchange.
            ex.sendResponseHeaders(200, rss.length);
            ex.getResponseBody().write(rss);
            ex.close();
        });
        local.start();
        try {
            assertTrue(new NewsFetcher().parse("http://127.0.0.1:" + local.getAddress().getPort() + "/feed", 0, "N"));
            assertEquals(1, requests.get());
        } finally {
            // stop(0) closes at once and frees the port, even when an assertion above failed.
            local.stop(0);
        }
    }

    @Test
    public void failingFeedGivesNoItems() {
        NewsFetcher fetcher = new NewsFetcher();
        // The same fetcher is reused for both failures.
        assertFalse(fetcher.parse("https://data.gmanews.tv/gno/rss/missing/feed.xml", 2, "GMA")); // 404
        assertFalse(fetcher.parse("http://api.example/news?cat=news", 2, "GMA")); // not RSS
        // After the failures getItems() is null, not an empty list.
        assertNull(fetcher.getItems());
    }
}
