/*
 * Drives the bookmark flow through real activities and the ActiveAndroid database.
 * ActivityDetails' FAB writes a NewsDB row with weekly, monthly and yearly expiry dates.
 * Bookmarks, opened from MainActivity's menu, lists the rows, opens one on tap, deletes one after
 * a confirmed long press, and deletes rows past a chosen expiry from its menu. Each assertion
 * reads the database back with Select, so the list and the stored rows are checked together, while
 * the StandInServer base class serves network calls for the whole class.
 */
package com.ph.excite.phnews.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.ph.excite.phnews.PhNewsApplication;
import com.ph.excite.phnews.R;
import com.ph.excite.phnews.StartApp;
import com.ph.excite.phnews.databaseHelper.NewsDB;
import com.ph.excite.phnews.ui.ActivityDetails;
import com.ph.excite.phnews.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.ph.excite.phnews.StandInTest;

/** The article view's FAB saves a bookmark; the Bookmarks screen lists, opens and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest extends StandInTest {

    /**
     * Extras that ActivityDetails reads for one article; the title also forms the url, so each
     * title gives a different link.
     */
    private static Intent article(String title) {
        return new Intent(RuntimeEnvironment.getApplication(), ActivityDetails.class).putExtra("url", "http://news.example/" + title)
                .putExtra("companyId", 3).putExtra("companyName", "GMA News").putExtra("title", title)
                .putExtra("description", "About " + title).putExtra("date", "2025-06-03 10:05:00");
    }

    /**
     * Joins the text of every shown TextView under root in tree order, each followed by '|', for
     * example "Rain|About Rain|Jun 03, 2025 10:05|".
     */
    private static String texts(View root) {
        StringBuilder s = new StringBuilder();
        for (View v : StartApp.all(root)) if (v instanceof TextView && v.isShown()) s.append(((TextView) v).getText()).append('|');
        return s.toString();
    }

    /**
     * Today moved by amount units of the Calendar field, in the MM-dd-yyyy form used by the expiry
     * columns; later(Calendar.MONTH, 1) is the same day next month.
     */
    private static String later(int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.add(field, amount);
        return new SimpleDateFormat("MM-dd-yyyy").format(cal.getTime());
    }

    @Test
    public void fabSavesArticleAndHidesWhileBookmarked() {
        ActivityController<ActivityDetails> details = Robolectric.buildActivity(ActivityDetails.class, article("Rain")).setup();
        View fab = details.get().findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        // Runs the tasks the click posted to the main looper before the saved message and the
        // FAB's visibility are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(details.get().getWindow().getDecorView()).contains("Successfully saved|"));
        assertEquals(View.GONE, fab.getVisibility());
        // Scrolling must not bring the FAB back while the article is bookmarked.
        details.get().findViewById(R.id.webView).scrollTo(0, 300);
        assertEquals(View.GONE, fab.getVisibility());
        details.pause().stop().destroy();

        // A new Application opens the same database file.
        Application app = new PhNewsApplication();
        // attach is hidden from the public API, so it is called by reflection to give the new
        // Application the same base context; onCreate then runs ActiveAndroid.initialize on it.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
        List<NewsDB> rows = new Select().from(NewsDB.class).execute();
        assertEquals(1, rows.size());
        NewsDB row = rows.get(0);
        assertEquals("Rain|About Rain|2025-06-03 10:05:00|http://news.example/Rain|3|GMA News", row.title + "|" + row.description
                + "|" + row.date + "|" + row.newsLink + "|" + row.companyId + "|" + row.companyName);
        // The expiry columns hold MM-dd-yyyy strings seven days, one month and one year after the
        // save, computed here from the test's own clock.
        assertEquals(later(Calendar.DAY_OF_MONTH, 7), row.expireDateWeekly);
        assertEquals(later(Calendar.MONTH, 1), row.expireDateMonthly);
        assertEquals(later(Calendar.YEAR, 1), row.expireDateYearly);

        // A fresh details screen for the same article finds the stored bookmark and starts with
        // the FAB hidden.
        fab = Robolectric.buildActivity(ActivityDetails.class, article("Rain")).setup().get().findViewById(R.id.fab);
        assertEquals(View.GONE, fab.getVisibility());
    }

    /**
     * Writes a bookmark row straight to the database, bypassing the FAB; the three expiry
     * arguments are stored as given, so a test can choose which of them have passed.
     */
    private static void save(String title, String week, String month, String year) {
        NewsDB row = new NewsDB();
        row.title = title;
        row.description = "About " + title;
        row.date = "2025-06-03 10:05:00";
        row.newsLink = "http://news.example/" + title;
        row.companyId = 3;
        row.companyName = "GMA News";
        row.expireDateWeekly = week;
        row.expireDateMonthly = month;
        row.expireDateYearly = year;
        row.save();
    }

    /** Opens Bookmarks from the main screen's menu, as the user does. */
    private static Bookmarks openBookmarks(boolean night) {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the night-mode choice is stored before MainActivity and
        // Bookmarks are built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("nightmode_settings", night).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_bookmark);
        // Bookmarks is built from the intent MainActivity started for the menu click, so it gets
        // exactly what the app sends.
        Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return bookmarks;
    }

    /**
     * Clicks the positive or negative button of the most recently shown dialog, answering the
     * confirmation raised by the previous action.
     */
    private static void confirm(boolean yes) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(yes ? R.id.btn_positiveButton : R.id.btn_negativeButton).performClick();
    }

    @Test
    public void listOpensAndLongPressDeletes() {
        // The expiry strings are empty because this test uses no expiry menu item.
        save("Rain", "", "", "");
        save("Flood", "", "", "");
        Bookmarks bookmarks = openBookmarks(true);
        TypedValue primary = new TypedValue();
        bookmarks.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        // With night mode on, the activity theme's colorPrimary resolves to the dark palette
        // colour.
        assertEquals(ContextCompat.getColor(bookmarks, R.color.dark_primary), primary.data);
        RecyclerView list = bookmarks.findViewById(R.id.rv_bookmarkNews);
        // The stored yyyy-MM-dd HH:mm:ss date is shown as MMM dd, yyyy HH:mm, and Rain, saved
        // first, is the first row.
        assertEquals("Rain|About Rain|Jun 03, 2025 10:05|", texts(list.getChildAt(0)));
        assertEquals(2, list.getChildCount());

        // Tapping the second row opens ActivityDetails with that row's stored fields as extras.
        list.getChildAt(1).performClick();
        Intent open = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals("http://news.example/Flood|Flood|About Flood|GMA News|3", open.getStringExtra("url") + "|"
                + open.getStringExtra("title") + "|" + open.getStringExtra("description") + "|"
                + open.getStringExtra("companyName") + "|" + open.getIntExtra("companyId", 0));
        ActivityDetails details = Robolectric.buildActivity(ActivityDetails.class, open).setup().get();
        // The opened article is already bookmarked, so its FAB starts hidden.
        assertEquals(View.GONE, details.findViewById(R.id.fab).getVisibility());

        // Deletes the top row twice: after the first pass only Flood remains, and after the second
        // the table and the adapter are both empty.
        for (String left : new String[]{"Flood|", ""}) {
            View pressed = list.getChildAt(0);
            pressed.performLongClick();
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("Delete|"));
            confirm(true);
            // The row on its way out has no position: a tap or long press on it does nothing.
            pressed.performClick();
            pressed.performLongClick();
            // The earlier open intent was already taken above, so any intent here would have come
            // from the row being removed.
            assertNull(shadowOf(bookmarks).getNextStartedActivity());
            // Runs posted work, so the deletion is complete before the database and the adapter
            // are compared.
            shadowOf(Looper.getMainLooper()).idle();
            List<NewsDB> rows = new Select().from(NewsDB.class).execute();
            assertEquals(left, rows.isEmpty() ? "" : rows.get(0).title + "|");
            // The adapter must shrink with the table, one item for each remaining row.
            assertEquals(rows.size(), list.getAdapter().getItemCount());
        }
        // With no rows left, the empty-state text is shown.
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.tv_noBookmarks).getVisibility());
    }

    /**
     * Titles of all stored rows in query order, comma-joined, or "" when the table is empty.
     */
    private static String titles() {
        List<String> titles = new ArrayList<>();
        for (NewsDB row : new Select().from(NewsDB.class).<NewsDB>execute()) titles.add(row.title);
        return String.join(",", titles);
    }

    @Test
    public void menuDeletesBookmarksPastTheirExpiry() {
        // past is an MM-dd-yyyy date long gone and future is three days ahead. A, B and C each
        // have exactly one passed column (weekly, monthly and yearly in turn), and D has none.
        String past = "01-02-2020", future = later(Calendar.DAY_OF_MONTH, 3);
        save("A", past, future, future);
        save("B", future, past, future);
        save("C", future, future, past);
        save("D", future, future, future);
        Bookmarks bookmarks = openBookmarks(false);
        // Cancelling the weekly delete must leave all four rows.
        shadowOf(bookmarks).clickMenuItem(R.id.menu_dltPerWeek);
        confirm(false);
        assertEquals("A,B,C,D", titles());
        int[] items = {R.id.menu_dltPerWeek, R.id.menu_dltPerMonth, R.id.menu_dltPerYear};
        String[] left = {"B,C,D", "C,D", "D"};
        // Each menu item removes only the rows whose matching column has passed: weekly drops A,
        // monthly drops B and yearly drops C, leaving D.
        for (int i = 0; i < 3; i++) {
            shadowOf(bookmarks).clickMenuItem(items[i]);
            confirm(true);
            assertEquals(left[i], titles());
        }
        // The list shows the single remaining row, D.
        assertEquals(1, ((RecyclerView) bookmarks.findViewById(R.id.rv_bookmarkNews)).getAdapter().getItemCount());
        // Delete all ignores expiry and empties the table, which brings back the empty-state text.
        shadowOf(bookmarks).clickMenuItem(R.id.menu_dltAllBookmark);
        confirm(true);
        assertEquals("", titles());
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.tv_noBookmarks).getVisibility());
    }
}
