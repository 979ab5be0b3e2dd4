/*
 * Checks the screens reached from MainActivity's toolbar menu through Robolectric: night mode set
 * from the menu and from SettingsActivity, the settings checkboxes' keys, defaults and
 * persistence, the About and privacy pages, the two feedback links with their analytics events,
 * and the rate dialog after five article opens. choose and clickRow drain the main looper after
 * acting, so posted work such as activity recreation has run before the next assertion. The
 * default SharedPreferences carry state from step to step within a test, so the order of steps
 * matters.
 */
package com.ph.excite.phnews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.StartApp;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import com.ph.excite.phnews.StandInTest;

/** The main menu's night mode, settings, about, privacy policy, feedback and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest extends StandInTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window background the activity's theme gives. */
    private static int background(Activity a) {
        TypedValue v = new TypedValue();
        // Resolving the theme's windowBackground tells the day and dark themes apart without
        // inspecting views.
        a.getTheme().resolveAttribute(android.R.attr.windowBackground, v, true);
        return v.data;
    }

    private static void choose(BaseDrawerActivity a, int id) {
        // performIdentifierAction runs the item as if it were tapped, with no flags.
        a.toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static void clickRow(ListView list, int pos) {
        // The row is taken by child index, so it must already be laid out.
        list.performItemClick(list.getChildAt(pos), pos, list.getItemIdAtPosition(pos));
        idle();
    }

    @Test
    public void nightModeFromMenuAndSettings() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        int day = background(main.get());
        assertFalse(main.get().toolbar.getMenu().findItem(R.id.menu_nightmode).isChecked());
        choose(main.get(), R.id.menu_nightmode);
        String key = main.get().getString(R.string.key_nightmode_settings);
        assertTrue(prefs().getBoolean(key, false));
        // The dark theme's window background is expected to equal the dark_primary_dark colour.
        int dark = main.get().getResources().getColor(R.color.dark_primary_dark);
        assertEquals(dark, background(main.get())); // a new instance in AppTheme_Dark
        assertTrue(main.get().toolbar.getMenu().findItem(R.id.menu_nightmode).isChecked());
        assertNotEquals(day, dark);

        // Settings' switch turns it off again for both open drawer screens.
        ActivityController<NewsListActivity> list = Robolectric.buildActivity(NewsListActivity.class,
                new Intent().putExtra("companyId", 0).putExtra("companyName", "GMA News")).setup();
        MainActivity oldMain = main.get();
        // Row 3 is the fourth preference, the night mode checkbox, and clicking it turns night
        // mode off.
        clickRow((ListView) Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(android.R.id.list), 3);
        assertFalse(prefs().getBoolean(key, true));
        // The MainActivity seen before is destroyed, and both drawer screens come back with the
        // day background.
        assertTrue(oldMain.isDestroyed());
        assertEquals(day, background(main.get()));
        assertEquals(day, background(list.get()));
    }

    @Test
    public void settingsScreenKeysDefaultsAndKeeping() {
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
        Activity a = c.get();
        int[] keys = {R.string.key_notification_settings, R.string.key_vibration_settings,
                R.string.key_dialog_notification_settings, R.string.key_nightmode_settings};
        // Notifications and vibration default to on, dialog notifications and night mode to off.
        boolean[] defaults = {true, true, false, false};
        PreferenceScreen screen = c.get().settingsFragment.getPreferenceScreen();
        assertEquals(4, screen.getPreferenceCount());
        for (int i = 0; i < 4; i++) {
            CheckBoxPreference p = (CheckBoxPreference) screen.getPreference(i);
            assertEquals(a.getString(keys[i]), p.getKey());
            assertEquals(defaults[i], p.isChecked());
            // Reading with the opposite fallback shows that the default was written to
            // SharedPreferences, not only displayed.
            assertEquals(defaults[i], prefs().getBoolean(a.getString(keys[i]), !defaults[i]));
        }
        c.recreate(); // turned: the restored fragment is replaced by a new one
        // Row 1 is the vibration checkbox, and clicking it unchecks it.
        clickRow((ListView) c.get().findViewById(android.R.id.list), 1);
        c.pause().stop().destroy();
        // A new activity built from scratch has to read back the stored false.
        c = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertFalse(((CheckBoxPreference) c.get().settingsFragment.getPreferenceScreen().getPreference(1)).isChecked());
        assertFalse(prefs().getBoolean(a.getString(R.string.key_vibration_settings), true));
    }

    /**
     * Picks a menu item, builds the page it starts, and checks the loaded asset URL, the asset's
     * text, the Up option in the action bar, and that Up finishes the page.
     */
    private static void page(MainActivity main, int item, Class<? extends AppCompatActivity> type, String asset,
                             String text) throws Exception {
        choose(main, item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        AppCompatActivity a = Robolectric.buildActivity(type, intent).setup().get();
        WebView web = null;
        ImageButton up = null;
        // The last WebView and the last ImageButton found in the view tree are used.
        for (View v : StartApp.all(a.getWindow().getDecorView())) {
            if (v instanceof WebView) web = (WebView) v;
            if (v instanceof ImageButton) up = (ImageButton) v;
        }
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        // The asset bytes are read as UTF-8 to check the page's own content.
        assertTrue(new String(a.getAssets().open(asset).readAllBytes(), "UTF-8").contains(text));
        assertTrue((a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        up.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutAndPrivacyPolicyOpenFromMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page(main, R.id.menu_about, AboutActivity.class, "about.html", "Philippine news");
        page(main, R.id.menu_privacy, PrivacyPolicy.class, "privacy_policy.html", "Privacy Policy");
    }

    /**
     * Opens the feedback dialog, presses one button, and checks the ACTION_VIEW intent with the
     * URL, that the dialog closes, and that the newest analytics log names the event.
     */
    private static void feedback(MainActivity main, int button, int text, String url, String event) {
        choose(main, R.id.menu_feedback);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(main.getString(text), ((TextView) d.findViewById(button)).getText().toString());
        d.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertFalse(d.isShowing());
        // Analytics events are read from log entries under the FirebaseAnalytics tag, and only the
        // newest one is checked.
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        assertTrue(logs.get(logs.size() - 1).msg.startsWith("event " + event));
    }

    @Test
    public void feedbackDialogOpensFormOrStore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feedback(main, R.id.btn_positiveButton, R.string.write_feedback, "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform",
                "User_Interaction");
        feedback(main, R.id.btn_negativeButton, R.string.write_review_google_play,
                "https://play.google.com/store/apps/details?id=com.ph.excite.phnews",
                "Navigation_Drawer");
    }

    @Test
    public void rateDialogAfterFiveArticlesFromCategoryList() throws Exception {
        // The session and the seen ids are reset so the open count starts from zero and the first
        // page loads in full.
        com.ph.excite.phnews.util.SessionManagerTest.resetSession();
        MainActivity.clearAllLists();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rv = null;
        // Up to 200 rounds of 20 ms of looper time, until the current fragment's list has laid out
        // at least two rows.
        for (int i = 0; i < 200 && (rv == null || rv.getChildCount() < 2); i++) {
            StartApp.runLooper(20);
            if (c.get().getCurrentFragment() != null) rv = c.get().getCurrentFragment().getView().findViewById(R.id.rv_newsCompany);
        }
        View row = rv.getChildAt(0);
        // Type 1 is asserted so that clicking this row opens an article.
        assertEquals(1, rv.getChildViewHolder(row).getItemViewType()); // an article
        for (int opened = 0; opened < 5; opened++) {
            // No rate dialog may show before the fifth open.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            row.performClick();
            assertEquals(ActivityDetails.class.getName(),
                    shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
            // Pausing and resuming plays the return from ActivityDetails.
            c.pause().resume(); // back from the article
        }
        // After the fifth open, the dialog titled with rate_app is showing.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(c.get().getString(R.string.rate_app), shadowOf(d).getTitle());
    }
}
