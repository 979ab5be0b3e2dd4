/*
 * Counts app launches in memory and, once there are enough, offers a rating dialog. Incrementing
 * the count and asking for the dialog are separate calls. The dialog appears when the count is at
 * least five and the stored review flag is still 1. Rating or giving feedback opens a link with an
 * ACTION_VIEW intent and stores flag 0, which stops later dialogs. Declining resets the count, so
 * five more increments are needed.
 */
package com.ph.excite.phnews.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.ph.excite.phnews.R;

public class SessionManager {

    private static SessionManager instance;
    /**
     * The count lives only in the singleton, so it starts from zero in each new process.
     */
    private int launchCount = 0;
    private boolean dialogShown;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void showRateDialogIfNeeded(final Context context) {

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        // A missing flag reads as 1, so the dialog stays allowed until a rating or feedback choice
        // stores 0.
        if (launchCount >= 5 && prefs.getInt("sendReviewFlag", 1) == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setIcon(R.mipmap.ic_launcher)
                    .setTitle(R.string.rate_app)
                    .setMessage(R.string.rate_message)
                    .setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            launchCount = 0;
                            dialogShown = false;
                        }
                    }).setNeutralButton(R.string.write_feedback, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogShown = false;
                    Uri googleFormURI = Uri.parse("https://feedback.example/form");
                    Intent intent = new Intent(Intent.ACTION_VIEW, googleFormURI);
                    context.startActivity(intent);
                    editor.putInt("sendReviewFlag", 0);
                    editor.commit();
                }
            }).setPositiveButton(R.string.rate_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogShown = false;
                    Uri googlePlayURI = Uri.parse("https://play.google.com/store/apps/details?id=com.ph.excite.phnews");
                    Intent intent = new Intent(Intent.ACTION_VIEW, googlePlayURI);
                    context.startActivity(intent);
                    editor.putInt("sendReviewFlag", 0);
                    editor.commit();
                }
            });
            AlertDialog dialog = builder.create();
            // dialogShown stops a second dialog while one is open, and each button clears it.
            if (!dialogShown) {
                dialog.show();
                dialogShown = true;
            }
        }
    }

    public int incrementLaunchCount() {

        // Post-increment returns the old value: the first call returns 0 and leaves the count at
        // 1.
        return launchCount++;
    }
}
