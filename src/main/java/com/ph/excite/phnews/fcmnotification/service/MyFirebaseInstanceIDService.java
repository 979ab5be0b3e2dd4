/*
 * Handles a refreshed messaging token by saving it as fcmToken in default shared preferences and
 * then registering it with the app server through TokenRegistrar, using unsubscribe flag "0".
 */
package com.ph.excite.phnews.fcmnotification.service;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.ph.excite.phnews.fcmnotification.TokenRegistrar;
import com.ph.excite.phnews.util.AppSettings;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseInstanceIDService";
    SharedPreferences prefs;

    private void registerToken(String regId) {
        TokenRegistrar registrar = new TokenRegistrar(this, regId, AppSettings.getDeviceName());
        registrar.sendRegistration("0");

    }


    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        // The token is saved before registration starts, so it stays stored even if the
        // asynchronous registration later fails. TokenRegistrar records a successful registration
        // separately.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("fcmToken", refreshedToken);
        editor.commit();

        registerToken(refreshedToken);
    }

}
