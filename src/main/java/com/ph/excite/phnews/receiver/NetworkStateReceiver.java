/*
 * Reacts to connectivity broadcasts once the device is online. If a stored preference says the
 * Firebase messaging token is not yet registered, it sends the token to the backend; otherwise it
 * subscribes to the "news" topic. The notification setting in the preferences decides the
 * unsubscribe flag sent with the registration.
 */
package com.ph.excite.phnews.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ph.excite.phnews.R;
import com.ph.excite.phnews.fcmnotification.TokenRegistrar;
import com.ph.excite.phnews.util.AppSettings;
import com.ph.excite.phnews.util.NetworkUtils;

public class NetworkStateReceiver extends BroadcastReceiver {

	public static final String TAG = NetworkStateReceiver.class.getSimpleName();
	Context context;

	@Override
    public void onReceive(final Context context, final Intent intent) {
		this.context = context;
		if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			Log.d(TAG, "CONNECTION_STATE");
			if (NetworkUtils.isConnected(context)) {

				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
				Log.d(TAG, "isRegistered: " + pref.getBoolean("isTokenRegistered", false));

				// The flag defaults to false, so a fresh install takes the registration branch.
				if(!pref.getBoolean("isTokenRegistered", false)) {

					String unsubscribeFlag = "1";

					// Notifications default to on, which gives flag "0"; only an explicit off
					// setting sends "1".
					if (pref.getBoolean(context.getString(R.string.key_notification_settings), true)) {
						unsubscribeFlag = "0";
					} else {
						unsubscribeFlag = "1";
					}

					String token = FirebaseInstanceId.getInstance().getToken();

					// getToken returns null until Firebase has produced a token. In that case
					// nothing is sent, and a later connectivity change takes this branch again.
					if (!TextUtils.isEmpty(token)) {
						TokenRegistrar tokenRegistrar = new TokenRegistrar(context, token, AppSettings.getDeviceName());
						tokenRegistrar.sendRegistration(unsubscribeFlag);
						Log.d(TAG, "token value: " + token);
					}

					Log.d(TAG, "token: " + token);


				} else {

					FirebaseMessaging.getInstance().subscribeToTopic("news");
				}
			}
		}
    }

}
