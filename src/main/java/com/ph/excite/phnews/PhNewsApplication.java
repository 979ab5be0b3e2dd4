/*
 * Keeps the running Application in a static field set in onCreate, starts ActiveAndroid's database
 * there, and answers network checks by passing that instance to NetworkUtils.isConnected.
 */
package com.ph.excite.phnews;

import android.app.Application;
import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.ph.excite.phnews.util.NetworkUtils;

public class PhNewsApplication extends Application {

    private static PhNewsApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ActiveAndroid.initialize(this);
    }

    /**
     * Returns null until onCreate has run, because the field is only assigned there.
     */
    public static Context getContext() {
        return instance;
    }

    public static boolean hasNetwork() {
        return NetworkUtils.isConnected(instance);
    }
}
