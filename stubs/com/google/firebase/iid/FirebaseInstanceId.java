// Stand-in for Firebase's FirebaseInstanceId: getToken() gives a random token made once and kept on
// the device in the SharedPreferences "firebase_local" of the app context (taken from ActiveAndroid's
// Cache.getContext(), which the app's Application sets). Nothing leaves the device; before a context
// is known there is no token (null), as with the real service before registration.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.activeandroid.Cache;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        Context context = Cache.getContext();
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences("firebase_local", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
