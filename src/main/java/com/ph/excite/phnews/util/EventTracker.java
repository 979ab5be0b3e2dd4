/*
 * Sends analytics events through Firebase Analytics using one lazily created shared instance.
 * Callers get the instance from getInstance. They then log either a content selection with an id,
 * a name and a text content type, or a custom event with an action and a label.
 */
package com.ph.excite.phnews.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class EventTracker {
    private static EventTracker instance = null;
    private FirebaseAnalytics analytics;

    private EventTracker(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance.
     */
    public static EventTracker getInstance(Context c) {
        if (instance == null) {
            instance = new EventTracker(c);
        }
        return EventTracker.instance;
    }

    public void logContentSelect(String id, String name) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        this.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void logEvent(String event, String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("name", action);
        bundle.putString("label", label);
        this.analytics.logEvent(event, bundle);
    }
}
