/*
 * Walks the publisher drawer of MainActivity and a publisher's NewsListActivity with Robolectric,
 * on a screen tall enough for every drawer row: the publishers' names, types and logos, the GMA
 * feed and its drawer of feeds and sub-feeds, refresh, a failing load's placeholder and retry, the
 * FAB, opening an article, the inert footer, and the offline snackbar. waitFor idles the main
 * looper between real sleeps so loads can finish. navigate opens the drawer by clicking the
 * toolbar's ImageButtons, and menu returns the last rv_menu in the menu container because the
 * newest menu fragment lies on top.
 */
package com.ph.excite.phnews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.StartApp;
import com.ph.excite.phnews.model.PublisherCatalog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

import com.ph.excite.phnews.StandInTest;

/** The publisher drawer, a publisher's feeds and feed drawer, refresh, failure, offline, FAB, article. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough for all eleven publishers
public class PublisherFeedsTest extends StandInTest {

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds of a looper idle plus 20 ms of sleep; the assertTrue below fails if
        // done never became true.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** Texts of the shown views with this id (any id when 0). */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : StartApp.all(root))
            if (v instanceof TextView && v.isShown() && (id == 0 || v.getId() == id)) out.add(((TextView) v).getText().toString());
        return out;
    }

    private static void navigate(Activity activity) {
        for (View v : StartApp.all(activity.findViewById(R.id.toolbar))) if (v instanceof ImageButton) v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer's list; the menu fragment added last lies on top. */
    private static RecyclerView menu(Activity activity) {
        RecyclerView top = null;
        // The last match in tree order wins.
        for (View v : StartApp.all(activity.findViewById(R.id.id_container_menu))) if (v.getId() == R.id.rv_menu) top = (RecyclerView) v;
        return top;
    }

    @Test
    public void publisherDrawerOpensFeedsAndArticles() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        navigate(main);
        assertTrue(main.getDrawer().isShownMenu());
        RecyclerView publishers = menu(main);
        List<String> names = new ArrayList<>(), types = new ArrayList<>();
        // The first eleven catalog entries are compared, in order, with the drawer rows.
        for (int i = 0; i < 11; i++) {
            names.add(PublisherCatalog.getPublishers().get(i).getName());
            types.add(PublisherCatalog.getPublishers().get(i).getType());
        }
        assertEquals(names, texts(publishers, R.id.tv_companyName));
        assertEquals(types, texts(publishers, R.id.tv_companyType));
        Set<Integer> logos = new HashSet<>();
        for (View v : StartApp.all(publishers))
            if (v.getId() == R.id.circleView) logos.add(shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId());
        // Each of the eleven publishers shows a different logo resource.
        assertEquals(11, logos.size());
        // Back closes the open drawer instead of finishing the activity.
        main.onBackPressed();
        assertFalse(main.getDrawer().isShownMenu());
        assertFalse(main.isFinishing());

        publishers.getChildAt(2).performClick(); // GMA, whose feeds are https
        // The list screen is built from the intent that the click started.
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = list.getWindow().getDecorView();
        RecyclerView rv = list.findViewById(R.id.rv_news);
        CollapsingToolbarLayout title = list.findViewById(R.id.collapsing_toolbar);
        waitFor(() -> rv.isShown() && !texts(rv, R.id.tv_title).isEmpty());
        assertEquals("GMA", title.getTitle());
        assertEquals(R.drawable.ban_gma, shadowOf(((ImageView) list.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        assertEquals("News: Top story & update - GMA", texts(rv, R.id.tv_title).get(0));
        assertEquals("News: Senator\u2019s new bill - GMA", texts(rv, R.id.tv_title).get(1));
        assertEquals("First report of the day.", texts(rv, R.id.tv_desc).get(0));
        assertEquals("Details here.", texts(rv, R.id.tv_desc).get(1));
        // "Sat, 01 Jun 2024 09:20:00 +0800", shown in the device's zone
        assertEquals(1717204800000L, new java.text.SimpleDateFormat("MMM dd, yyyy HH:mm").parse(texts(rv, R.id.tv_date).get(0)).getTime());

        // Its drawer lists the feeds and sub-feeds; a pick loads that feed and closes the drawer.
        navigate(list);
        assertTrue(list.getDrawer().isShownMenu());
        RecyclerView feeds = menu(list);
        // The drawer's 22 rows match GMA's flattened feeds and sub-feeds, as in FeedFlattenerTest.
        assertEquals(22, feeds.getAdapter().getItemCount());
        assertEquals("News", texts(feeds, R.id.tv_category).get(0));
        assertEquals("World", texts(feeds, R.id.tv_subCategory).get(0));
        // Child 9 is the Basketball sub-feed; id 0 makes texts take its first shown text of any
        // id.
        assertEquals("Basketball", texts(feeds.getChildAt(9), 0).get(0));
        feeds.getChildAt(9).performClick();
        assertFalse(list.getDrawer().isShownMenu());
        waitFor(() -> rv.isShown() && texts(rv, R.id.tv_title).get(0).startsWith("Basketball: "));
        assertEquals("Basketball", title.getTitle());

        // Pull to refresh reloads (each load sets a new adapter).
        RecyclerView.Adapter<?> before = rv.getAdapter();
        // onRefresh is called directly in place of a swipe.
        list.onRefresh();
        waitFor(() -> rv.getAdapter() != before);

        // A failing feed shows the placeholder; a tap on it retries.
        server.stop();
        // With the server stopped, the reload fails and the list gives way to the placeholder.
        list.onRefresh();
        waitFor(() -> texts(root, 0).contains("File Not Found"));
        assertEquals(View.GONE, rv.getVisibility());
        // A new server is started and set as proxy before the placeholder's retry.
        server = StandInServer.start(0, new File("target/standin"));
        server.useAsProxy();
        list.findViewById(R.id.img_pic).performClick();
        // Success removes the placeholder from the view tree, not only hides it.
        waitFor(() -> rv.isShown() && list.findViewById(R.id.img_pic) == null);

        // The FAB scrolls to the top and expands the app bar.
        AppBarLayout bar = list.findViewById(R.id.app_bar_layout);
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        // Collapsing without animation gives a negative offset to check the FAB against.
        bar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(behavior.getTopAndBottomOffset() < 0);
        list.findViewById(R.id.fab).performClick();
        // The FAB starts a smooth scroll, and two seconds of looper time let it finish and expand
        // the app bar to offset 0.
        assertTrue(rv.getLayoutManager().isSmoothScrolling());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, behavior.getTopAndBottomOffset());

        // An article opens its details.
        rv.getChildAt(0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("http://www.gmanetwork.com/story/1", details.getStringExtra("url"));
        assertEquals("Basketball: Top story & update - GMA", details.getStringExtra("title"));
        assertEquals("First report of the day.", details.getStringExtra("description"));
        // The date extra keeps the feed's raw date string, not the format shown in the row.
        assertEquals("Sat, 01 Jun 2024 09:20:00 +0800", details.getStringExtra("date"));
        assertEquals("GMA", details.getStringExtra("companyName"));
        // The footer row under the last article opens nothing.
        int footer = rv.getAdapter().getItemCount() - 1;
        // Scrolling the footer into view makes a holder exist for it.
        rv.scrollToPosition(footer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.findViewHolderForAdapterPosition(footer).itemView.performClick();
        // No started intent means the footer click opened nothing.
        assertNull(shadowOf(list).getNextStartedActivity());

        // Offline: a snackbar and the placeholder.
        ConnectivityManager cm = list.getSystemService(ConnectivityManager.class);
        // Kept so connectivity can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        list.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar's text is found by the support library's snackbar_text id.
        assertEquals("No internet connection", ((TextView) root.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        assertTrue(list.findViewById(R.id.img_pic).isShown());

        // Back online, a feed picked from the drawer takes the placeholder away and refresh works again.
        shadowOf(cm).setActiveNetworkInfo(online);
        navigate(list);
        menu(list).getChildAt(0).performClick();
        waitFor(() -> rv.isShown() && list.findViewById(R.id.img_pic) == null);
        // Refresh is enabled again once the placeholder is gone.
        assertTrue(list.findViewById(R.id.swipe_refreshList).isEnabled());
    }
}
