/*
 * Drives MainActivity's category tabs through Robolectric: RecyclerView paging with ads and a
 * footer, connection failures and retries, pull to refresh, tab switching, the FAB, the HTTP cache
 * when offline, and opening ActivityDetails. A StandInServer is started before each test and set
 * as proxy, and it is stopped after. waitFor alternates main-looper time with real sleeps so work
 * off the main thread can finish. rows binds every adapter position into a fresh view holder and
 * flattens it with text, so assertions see each row's displayed content whether or not it is laid
 * out.
 */
package com.ph.excite.phnews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ph.excite.phnews.R;
import com.ph.excite.phnews.StartApp;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The category news: main screen, paging, article view, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CategoryNewsTest {
    private StandInServer server;

    @Before
    public void clearSeenIds() {
        MainActivity.clearAllLists(); // the seen ids are static and would outlive the test
    }

    @Before
    public void up() throws Exception {
        // The server serves files from target/standin and is used as proxy for the app's requests;
        // tests that stop it call up() again to bring it back.
        server = StandInServer.start(0, new File("target/standin"));
        server.useAsProxy();
    }

    @After
    public void down() {
        // Tests that stop the server mid-way restart it before they return, so this call always
        // has a running server to stop.
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 20 ms of looper time plus 10 ms of real sleep; the assertTrue below
        // fails the test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView list(MainActivity main) {
        // Looked up afresh from the current fragment, so callers fetch it again after switching
        // tabs.
        return main.getCurrentFragment().getView().findViewById(R.id.rv_newsCompany);
    }

    /** Each row as the adapter binds it: its visible texts, "ad", and "progress" for the footer's bar. */
    private static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter a = rv.getAdapter();
        for (int p = 0; p < a.getItemCount(); p++) {
            // A new holder for each position makes rows outside the screen readable as well; it is
            // never attached to rv.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(p));
            a.bindViewHolder(h, p);
            rows.add(text(h.itemView));
        }
        return rows;
    }

    private static String text(View v) {
        // Hidden views add nothing, so a hidden footer bar reads as an empty string.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof AdView) return "ad";
        if (v instanceof ProgressBar) return "progress";
        if (v instanceof TextView) return ((TextView) v).getText().toString().trim();
        String s = "";
        // Non-empty child texts are joined with "|", so an article row reads as
        // title|description|date.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            s += s.isEmpty() || t.isEmpty() ? t : "|" + t;
        }
        return s;
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void mainScreenShowsTabsAndFirstTabArticles() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.colorTablayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(Arrays.asList("News", "Entertainment", "Sports", "Opinion", "Business", "Global/World",
                "Science & Tech", "Motoring", "Health/Lifestyles", "Blog", "others"), titles);
        RecyclerView rv = list(main);
        // Waits for more than the lone footer row and for at least one laid-out child.
        waitFor(() -> count(rv) > 1 && rv.getChildCount() > 0);
        List<String> rows = rows(rv);
        assertEquals(18, rows.size()); // 15 articles, an ad at the 7th and 14th place, the footer
        assertEquals("Mayor’s news 22|Text 22|May 31, 2024 14:02", rows.get(0));
        assertEquals("News 26 & more|Report 26|May 28, 2024 10:46", rows.get(3));
        assertEquals("ad", rows.get(6));
        assertEquals("News 30|Text 30|May 25, 2024", rows.get(7));
        assertEquals("ad", rows.get(13));
        assertEquals("progress", rows.get(17));
        // Also checks the laid-out child, not only a freshly bound holder.
        assertEquals("Mayor’s news 22", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void tabsPagingRefreshRetryAndOfflineCache() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = list(main);
        waitFor(() -> count(rv) == 18 && rv.getChildCount() > 0);
        // Stand-in stopped at the end of the list: the toast and the footer's see-more, whose tap retries.
        server.stop();
        // Scrolling far past the end reaches the footer and asks for the next page, which fails
        // while the server is down.
        rv.scrollBy(0, 100000);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Connection error! Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals("progress|Tap to see more", rows(rv).get(17));
        up();
        rv.scrollBy(0, -100); // scrolling asks again
        rv.scrollBy(0, 100000);
        // The page that failed before is now loaded and appended below the first.
        waitFor(() -> count(rv) == 34);
        assertEquals(14, main.getCurrentFragment().getOffset()); // 15 articles less one: ad rows don't count
        assertTrue(rows(rv).get(17).startsWith("News 11 & more|")); // the 16th newest comes next
        server.stop();
        ShadowToast.reset();
        rv.scrollBy(0, 100000);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        up();
        ((LinearLayoutManager) rv.getLayoutManager()).findViewByPosition(33).performClick(); // see more
        // The short last page adds two rows.
        waitFor(() -> count(rv) == 36);
        // a short page ended the footer's progress, and each of the 31 articles shows once
        List<String> shown = rows(rv);
        assertEquals("", shown.get(35));
        shown.removeAll(Arrays.asList("ad", ""));
        // Set size equal to list size means no article shows twice across the three pages.
        assertEquals(31, new HashSet<>(shown).size());
        assertEquals(31, shown.size());

        // Pull to refresh clears the seen ids and reloads from the start; a page still pending is dropped.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private, so it is made accessible and then read from the SwipeRefreshLayout
        // that holds each list.
        f.setAccessible(true);
        rv.scrollBy(0, -100);
        // Scrolling to the end first leaves a page request pending when the refresh starts.
        rv.scrollBy(0, 100000);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(rv.getParent())).onRefresh();
        RecyclerView news = list(main);
        waitFor(() -> count(news) == 18);
        // Extra looper time gives any dropped page the chance to arrive; the count must still be
        // 18.
        StartApp.runLooper(300);
        assertEquals(18, count(news));
        assertEquals("Mayor’s news 22|Text 22|May 31, 2024 14:02", rows(news).get(0));

        // Another tab loads its first page; the FAB scrolls back to the top.
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        // The Sports tab has its own fragment and list, so the list is looked up again.
        RecyclerView sports = list(main);
        waitFor(() -> count(sports) == 18);
        assertEquals("Mayor’s sports 22|Text 22|May 31, 2024 14:02", rows(sports).get(0));
        sports.scrollBy(0, 600);
        LinearLayoutManager top = (LinearLayoutManager) sports.getLayoutManager();
        // It is scrolled down first so the FAB has something to undo.
        assertTrue(top.findFirstVisibleItemPosition() > 0);
        main.findViewById(R.id.fab).performClick();
        waitFor(() -> top.findFirstVisibleItemPosition() == 0);

        // Stand-in stopped on a new tab: toast and "tap to retry"; the tap reloads once it is back.
        server.stop();
        ShadowToast.reset();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        ViewGroup content = (ViewGroup) main.getCurrentFragment().getView();
        // More than one child means failure views were added beside the SwipeRefreshLayout at
        // index 0.
        waitFor(() -> content.getChildCount() > 1);
        assertEquals("Connection error! Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        // Index 3 holds the retry text; index 1 is the view that is tapped below.
        assertEquals("Tap to retry", text(content.getChildAt(3)));
        up();
        content.getChildAt(1).performClick();
        RecyclerView opinion = list(main);
        // The Opinion page has two articles and then the footer, which is empty because the page
        // was short.
        waitFor(() -> count(opinion) == 3);
        assertEquals(Arrays.asList("It’s opinion|Short note|Jun 02, 2024 10:00",
                "Opinion & you|About opinion|Jun 02, 2024 08:30", ""), rows(opinion));

        // Without connectivity the HTTP cache answers.
        server.stop();
        // With no active network and the server stopped, the refresh below can only be answered
        // from the HTTP cache that the earlier load filled.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(content.getChildAt(0))).onRefresh();
        waitFor(() -> count(opinion) == 3);
        up(); // for down()
    }

    @Test
    public void articleRowOpensDetails() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = list(main);
        waitFor(() -> count(rv) == 18 && rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching ActivityDetails.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityDetails.class.getName(), open.getComponent().getClassName());
        // The extras carry the raw date string and the company id, not the formatted date shown in
        // the row.
        assertEquals("http://news.example/ne22|Mayor’s news 22|Text 22|2024-05-31 14:02:00|Rappler|4",
                open.getStringExtra("url") + "|" + open.getStringExtra("title") + "|" + open.getStringExtra("description")
                        + "|" + open.getStringExtra("date") + "|" + open.getStringExtra("companyName")
                        + "|" + open.getIntExtra("companyId", -1));

        // The details screen is built from the same intent the row started.
        ActivityDetails details = Robolectric.buildActivity(ActivityDetails.class, open).setup().get();
        assertEquals("http://news.example/ne22", shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
        Toolbar toolbar = details.findViewById(R.id.toolbar);
        assertEquals("Rappler", toolbar.getTitle());
        shadowOf(details).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text is the article URL and then a hashtag line.
        assertEquals("http://news.example/ne22\n#PHNews", send.getStringExtra(Intent.EXTRA_TEXT));
        // Every ImageButton in the toolbar is clicked, and one of them is the Up button.
        for (View v : StartApp.all(toolbar)) if (v instanceof ImageButton) v.performClick(); // Up
        assertTrue(details.isFinishing());

        // A fresh instance checks that Back finishes it as well.
        ActivityDetails again = Robolectric.buildActivity(ActivityDetails.class, open).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
