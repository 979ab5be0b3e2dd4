/*
 * Tests SessionManager's rate prompt. incrementLaunchCount counts opened articles, and
 * showRateDialogIfNeeded shows an AlertDialog once the count reaches five. Robolectric records
 * every dialog shown in a test, so the size of ShadowDialog.getShownDialogs() tells how many
 * prompts appeared. Each test first clears the singleton by reflection and builds a fresh
 * Activity. The "sendReviewFlag" preference shows whether prompting has ended.
 */
package com.ph.excite.phnews.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The rate dialog's rules: five opened articles, shown once, "not now" counts again, the pages end it. */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    /**
     * Host of the dialogs and source of the started intents; rebuilt before each test.
     */
    private Activity activity;

    /** The singleton's count outlives a test in the shared sandbox. */
    public static void resetSession() throws Exception {
        Field f = SessionManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        // Setting the static instance field to null keeps a later getInstance() from returning the
        // object an earlier test used.
        f.set(null, null);
    }

    @Before
    public void up() throws Exception {
        resetSession();
        // setup() runs the activity through create, start and resume, so dialogs can be shown on
        // it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Counts five opened articles, asking after each; returns how many dialogs were shown by then. */
    private int openFive() {
        for (int i = 0; i < 5; i++) {
            SessionManager.getInstance().incrementLaunchCount();
            SessionManager.getInstance().showRateDialogIfNeeded(activity);
        }
        // The total includes dialogs shown earlier in the same test.
        return ShadowDialog.getShownDialogs().size();
    }

    private AlertDialog click(int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(button).performClick();
        // Idling the main looper lets the click handler run before the dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Every button must close the dialog.
        assertFalse(d.isShowing());
        return d;
    }

    @Test
    public void shownOnceAtFiveAndNotNowCountsAgain() {
        SessionManager s = SessionManager.getInstance();
        // Four launches then a check: below five no dialog appears.
        for (int i = 0; i < 4; i++) s.incrementLaunchCount();
        s.showRateDialogIfNeeded(activity);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        s.incrementLaunchCount();
        s.showRateDialogIfNeeded(activity);
        // A second check at the same count adds nothing, so reaching five shows the dialog once.
        s.showRateDialogIfNeeded(activity);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        click(AlertDialog.BUTTON_NEGATIVE);
        // After "not now" a check at the same count still shows nothing new.
        s.showRateDialogIfNeeded(activity);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Five more launches take the count to ten; the total of 2 is the first dialog plus one
        // new one.
        assertEquals(2, openFive()); // only the fifth new article shows it again
        // With a default of 1, this passes when the flag is unset or still 1, so "not now" does
        // not end prompting.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("sendReviewFlag", 1));
    }

    @Test
    public void rateAndFeedbackOpenTheirPagesAndEndIt() throws Exception {
        String[] urls = {"https://play.google.com/store/apps/details?id=com.ph.excite.phnews", "https://feedback.example/form"};
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL};
        for (int i = 0; i < 2; i++) {
            // Each pass starts from cleared preferences and a new singleton, because the pass
            // before set the flag to 0.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
            resetSession();
            int shown = openFive();
            click(buttons[i]);
            // The button opens its page with an ACTION_VIEW intent started from the activity.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
            // 0 marks the prompt as finished.
            assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("sendReviewFlag", 1));
            // Five more launches add no dialog, so the shown total stays the same.
            assertEquals(shown, openFive());
        }
    }
}
