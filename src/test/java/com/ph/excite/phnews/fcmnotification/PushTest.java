/*
 * Exercises Firebase token registration and incoming push messages against the StandInServer,
 * which records each registration by token. The isTokenRegistered preference gates registration.
 * The first MainActivity start, a connectivity broadcast or a token refresh each send one. Once
 * the flag is set, further starts and broadcasts send nothing, and an error reply leaves it off.
 * The push tests start MyFirebaseMessagingService with a MESSAGING_EVENT intent. They check that
 * the vibration, notification and popup settings each gate their own effect, that HTML in the
 * message is shown as plain text, and that messages without news do nothing.
 */
package com.ph.excite.phnews.fcmnotification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ph.excite.phnews.R;
import com.ph.excite.phnews.StartApp;
import com.ph.excite.phnews.fcmnotification.service.MyFirebaseInstanceIDService;
import com.ph.excite.phnews.fcmnotification.service.MyFirebaseMessagingService;
import com.ph.excite.phnews.ui.ActivityDetails;
import com.ph.excite.phnews.ui.MainActivity;
import com.ph.excite.phnews.ui.PopupNewsActivity;
import com.ph.excite.phnews.ui.SettingsActivity;
import com.ph.excite.phnews.util.AppSettings;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.ph.excite.phnews.StandInTest;

/** Token registration and push messages: vibration, notification, popup. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends StandInTest {


    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Becomes true only after a registration reply succeeds; a fresh install has no value, so it
     * reads false.
     */
    static boolean registered() {
        return PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("isTokenRegistered", false);
    }

    /**
     * Polls in 50 ms looper runs, at most 100 of them (about 5 s), and returns early once the flag
     * is set. It does not fail on its own: the assertion after it reports a timeout.
     */
    static void awaitRegistered() throws InterruptedException {
        for (int i = 0; i < 100 && !registered(); i++) StartApp.runLooper(50);
    }

    @Test
    public void firstStartRegistersTokenLaterStartsDoNot() throws Exception {
        // With notifications on, the registration should carry unsubscribe_flg "0".
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean(app().getString(R.string.key_notification_settings), true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitRegistered();
        assertTrue(registered());
        // The server keys its registrations by device token, so this token finds this install's
        // entry.
        String token = FirebaseInstanceId.getInstance().getToken();
        Map<String, String> reg = server.registrations().get(token);
        assertEquals(AppSettings.getDeviceName(), reg.get("device_name"));
        assertEquals("0", reg.get("unsubscribe_flg"));
        // The registration client's base URL must use https, even though the requests go through
        // the proxy to the test server.
        assertTrue(com.ph.excite.phnews.fcmnotification.api.RetrofitClient.getRetrofit().baseUrl().isHttps());

        // Clearing the record makes a second request visible: with the flag already set, the next
        // start must send nothing within 500 ms.
        server.registrations().clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        StartApp.runLooper(500);
        assertTrue(server.registrations().isEmpty());
        // The app also subscribes to the news topic, recorded in the topics set of the
        // firebase_local preferences.
        assertTrue(app().getSharedPreferences("firebase_local", Context.MODE_PRIVATE)
                .getStringSet("topics", null).contains("news"));
    }

    /**
     * A topic push whose message extra holds the news JSON. Its title and content carry HTML tags
     * and entities, and the image key is added only when an image URL is given.
     */
    static Intent push(String image) {
        return new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "/topics/news")
                .putExtra("message", "{\"url\":\"http://news.example/a1\",\"company_id\":3,"
                        + "\"title\":\"<b>Rain</b> &amp; wind\",\"content\":\"<p>Stay in</p>\","
                        + "\"news_date\":\"2026-12-01 10:00:00\""
                        + (image == null ? "" : ",\"image\":\"" + image + "\"") + "}");
    }

    static void settings(boolean vibrate, boolean notify, boolean popup) {
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean(app().getString(R.string.key_vibration_settings), vibrate)
                .putBoolean(app().getString(R.string.key_notification_settings), notify)
                .putBoolean(app().getString(R.string.key_dialog_notification_settings), popup).commit();
    }

    /**
     * Creates the messaging service and delivers the intent through onStartCommand, as happens for
     * an incoming message.
     */
    static void deliver(Intent intent) {
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushMessageVibratesNotifiesAndOpensPopup() throws Exception {
        settings(true, true, true);
        deliver(push("http://img.example/a1.png"));

        // Vibration is on, so the device vibrates for 100 ms.
        assertEquals(100, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The notification title is the fixed app name, and its text is the news title with tags
        // removed and &amp; decoded.
        assertEquals("PH News", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Rain & wind", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Auto cancel removes the notification once it is tapped, and its sound is the default
        // notification tone.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), n.sound);

        // With the popup setting on, the service starts PopupNewsActivity for the message.
        Intent popup = shadowOf(app()).getNextStartedActivity();
        assertEquals(PopupNewsActivity.class.getName(), popup.getComponent().getClassName());
        PopupNewsActivity activity = Robolectric.buildActivity(PopupNewsActivity.class, popup).setup().get();
        TextView title = activity.findViewById(R.id.tv_popUpTitle);
        assertEquals("Rain & wind", title.getText().toString());
        // The popup's title uses a typeface other than the default one.
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
        assertEquals("Stay in", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString().trim());
        // An image URL was sent, so the thumbnail is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_thumbnails).getVisibility());
        // The view button opens ActivityDetails for the pushed url and then closes the popup.
        click(activity.findViewById(R.id.btn_view));
        Intent details = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("http://news.example/a1", details.getStringExtra("url"));
        assertEquals(2, details.getIntExtra("companyId", -1));
        assertTrue(activity.isFinishing());

        // Sending the notification's PendingIntent acts as a tap, opening the article with its url
        // and decoded title.
        n.contentIntent.send();
        Intent tap = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityDetails.class.getName(), tap.getComponent().getClassName());
        assertEquals("http://news.example/a1", tap.getStringExtra("url"));
        assertEquals("Rain & wind", tap.getStringExtra("title"));
    }

    @Test
    public void receiverAndTokenRefreshRegisterAndErrorReplyKeepsFlagOff() throws Exception {
        // The token the app registers, used to look up the server's record.
        String token = FirebaseInstanceId.getInstance().getToken();
        // The receiver maps notifications off to "1"; once registered it sends nothing.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean(app().getString(R.string.key_notification_settings), false).commit();
        // A connectivity broadcast is what triggers the receiver's registration here, because the
        // flag is still off.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitRegistered();
        assertEquals("1", server.registrations().get(token).get("unsubscribe_flg"));
        server.registrations().clear();
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Gives any unwanted request 300 ms of looper time to show up.
        StartApp.runLooper(300);
        assertTrue(server.registrations().isEmpty());

        // A token refresh stores the token and registers it with "0".
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("isTokenRegistered", false).commit();
        // Resetting the flag first lets the refresh register again; the service also stores the
        // token under fcmToken.
        Robolectric.buildService(MyFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(app()).getString("fcmToken", null));
        awaitRegistered();
        assertEquals("0", server.registrations().get(token).get("unsubscribe_flg"));

        // The server refuses a registration without regId: the error is parsed and the flag stays off.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("isTokenRegistered", false).commit();
        // Sends one request directly with an empty string as the second argument; the loop below
        // waits up to about 5 s for the logged error.
        new TokenRegistrar(app(), "", "x").sendRegistration("0");
        for (int i = 0; i < 100 && !errorLogged(); i++) StartApp.runLooper(50);
        assertTrue(errorLogged());
        assertFalse(registered());
    }

    static boolean errorLogged() {
        // Matches the logged error by both its code 400 and its message, so only the parsed server
        // reply satisfies it.
        return ShadowLog.getLogsForTag("TokenRegistrar").stream().anyMatch(l -> l.msg.contains("error_code=400, error_msg='regId is required'"));
    }

    // Butter Knife's click debouncing re-enables clicks in a post to the main looper.
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsGateEachEffect() {
        // Each half turns off one effect and checks that only that effect is missing.
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration off, notification on, popup off: nothing vibrates, one notification is posted
        // and no activity starts.
        settings(false, true, false);
        deliver(push(null));
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Cleared so the second count starts from zero.
        nm.cancelAll();
        // Vibration on, notification off: a 100 ms vibration and no notification.
        settings(true, false, false);
        deliver(push(null));
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void pushWithoutNewsIsDropped() {
        settings(true, true, true);
        // One intent has no message extra; the other has a plain-text message that is not news
        // JSON and no sender. Neither posts a notification or starts an activity.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "/topics/news"));
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("message", "Breaking news"));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void popupWithoutImageAndItsButtons() {
        // Vibration is off so that this test checks only the popup and its buttons.
        settings(false, true, true);
        deliver(push(null));
        Intent popup = shadowOf(app()).getNextStartedActivity();
        PopupNewsActivity activity = Robolectric.buildActivity(PopupNewsActivity.class, popup).setup().get();
        // The push has no image key, so the thumbnail is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.img_thumbnails).getVisibility());
        // Settings opens SettingsActivity but leaves the popup open, while close finishes it.
        click(activity.findViewById(R.id.btn_settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.btn_close));
        assertTrue(activity.isFinishing());
    }
}
