/*
 * Handles incoming data pushes by parsing the JSON under the "message" key into a NewsMessage and
 * dropping the push if parsing fails. Vibration and the system notification each default to on.
 * The notification opens ActivityDetails with the article's URL, adjusted company id, plain-text
 * title and description, and date. When the pop-up setting, off by default, is also on,
 * PopupNewsActivity starts at once with the same extras plus the image URL.
 */
package com.ph.excite.phnews.fcmnotification.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ph.excite.phnews.R;
import com.ph.excite.phnews.fcmnotification.model.NewsMessage;
import com.ph.excite.phnews.ui.ActivityDetails;
import com.ph.excite.phnews.ui.PopupNewsActivity;
import com.ph.excite.phnews.util.HtmlUtil;
import com.ph.excite.phnews.util.VibrationHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";
    NewsMessage newsMessage;
    SharedPreferences prefs;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        String message = remoteMessage.getData().get("message");

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Notification Message Body: " + message);

        Gson gson = new Gson();
        try {
            newsMessage = gson.fromJson(message, NewsMessage.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        // A push without a "message" entry has no news to show.
        if (newsMessage == null)
            return;
        Log.i(TAG, "newsMessage: " + newsMessage.getContent());

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        boolean vibrateMode = prefs.getBoolean(getString(R.string.key_vibration_settings), true);
        // Vibration does not depend on the notification setting, so a message can vibrate even
        // when nothing is shown.
        if (vibrateMode) {
            VibrationHelper vibrationHelper = new VibrationHelper(this);
            vibrationHelper.vibrate();
        }

        boolean isNotificationOn = prefs.getBoolean(getString(R.string.key_notification_settings), true);
        // The pop-up check is inside showNotification, so turning notifications off also stops the
        // pop-up, even when that setting is on.
        if (isNotificationOn) {
            showNotification(newsMessage);
        }
    }

    private void showNotification(NewsMessage message) {

        String url = message.getUrl();
        // The server's company id is shifted down by one before both intents carry it. For
        // example, a message with company_id 3 opens the screens with companyId 2.
        int companyId = message.getCompany_id() - 1;
        String title = HtmlUtil.htmlToText(message.getTitle());
        String description = HtmlUtil.htmlToText(message.getContent());
        String date = message.getNews_date();
        String img = message.getImage();

        Intent intent = new Intent(this, ActivityDetails.class);
        intent.putExtra("url", url);
        intent.putExtra("companyId", companyId);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("date", date);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0 is reused for every message. FLAG_CANCEL_CURRENT cancels the earlier
        // pending intent, so a tap delivers this message's extras, and ONE_SHOT lets it fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT
                        | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(title)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);


        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Because the id is always 0, each new message replaces the previous notification instead
        // of adding another.
        notificationManager.notify(0, notificationBuilder.build());

        boolean isPopUpOn = prefs.getBoolean(getString(R.string.key_dialog_notification_settings), false);
        if (isPopUpOn) {
            Intent newsIntent = new Intent(this, PopupNewsActivity.class);
            // NEW_TASK is required to start an activity from a service. NO_HISTORY and
            // EXCLUDE_FROM_RECENTS keep the pop-up out of the back stack and the recent apps list.
            newsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            newsIntent.putExtra("url", url);
            newsIntent.putExtra("companyId", companyId);
            newsIntent.putExtra("title", title);
            newsIntent.putExtra("description", description);
            newsIntent.putExtra("date", date);
            newsIntent.putExtra("imageUrl", img);
            startActivity(newsIntent);
        }
    }


}
