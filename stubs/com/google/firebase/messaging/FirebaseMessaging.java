// Stand-in for Firebase's FirebaseMessaging: subscribeToTopic only records the topic on the device
// (string set "topics" in the SharedPreferences "firebase_local" of ActiveAndroid's Cache.getContext()).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.activeandroid.Cache;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribeToTopic(String topic) {
        Context context = Cache.getContext();
        if (context == null) return;
        SharedPreferences prefs = context.getSharedPreferences("firebase_local", Context.MODE_PRIVATE);
        Set<String> topics = new HashSet<>(prefs.getStringSet("topics", new HashSet<String>()));
        topics.add(topic);
        prefs.edit().putStringSet("topics", topics).apply();
    }
}
