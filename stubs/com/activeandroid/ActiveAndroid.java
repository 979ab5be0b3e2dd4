// Stand-in for ActiveAndroid's entry point: initialize(Context) opens the app's one SQLite database.
package com.activeandroid;

import android.content.Context;

public final class ActiveAndroid {
    private ActiveAndroid() {
    }

    public static void initialize(Context context) {
        Cache.initialize(context);
    }
}
