/*
 * Shows the settings screen from an XML preference resource and reacts when a stored preference
 * changes. onCreate loads the preferences, gets the shared analytics tracker and registers this
 * fragment as a change listener on the default shared preferences; onDestroy removes that
 * registration. Changes are dispatched by key, and only the night mode key leads to visible work:
 * an analytics event, a theme change and the recreation of two activities.
 */
package com.ph.excite.phnews.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.ui.BaseDrawerActivity;
import com.ph.excite.phnews.ui.MainActivity;
import com.ph.excite.phnews.util.EventTracker;

public class SettingsFragment extends PreferenceFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = "SettingsFragment";
    Context context;
    SharedPreferences preferences;
    private EventTracker analytics = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context= getActivity();
        addPreferencesFromResource(R.xml.preference_settings);
        this.analytics = EventTracker.getInstance(this.context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // React to preference value changes
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here balances the registration in onCreate, so the preferences stop
        // calling back into a destroyed fragment.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    private void handleNotificationSetting(SharedPreferences sharedPreferences) {
        sharedPreferences.getBoolean(getString(R.string.key_notification_settings), false);
    }

    private void handleNightModeSetting(SharedPreferences sharedPreferences) {
        boolean enable =sharedPreferences.
                getBoolean(getString(R.string.key_nightmode_settings), false);
        analytics.logEvent("User_Interaction", "Mode", "Night Mode");
        applyTheme(enable);
    }



    private void applyTheme(boolean enableNightMode) {

        // Picks the dark theme when night mode is on and the default theme otherwise. The
        // activities below are recreated because setTheme alone does not restyle views that are
        // already shown.
        int style = enableNightMode? R.style.AppTheme_Dark:R.style.AppTheme;
        context.setTheme(style);
        MainActivity.getMainActivity().recreate();
        BaseDrawerActivity.getInstance().recreate();
    }

    @Override
    public void onSharedPreferenceChanged(
            SharedPreferences sharedPreferences, String key) {
        // Keys are compared with the string resources, so each branch matches only the key defined
        // for that setting, and unknown keys are ignored.
        if (key.equals(getString(R.string.key_notification_settings))) {
            handleNotificationSetting(sharedPreferences);
        } else if (key.equals(getString(R.string.key_vibration_settings))) {
            // no immediate action needed
        } else if (key.equals(getString(R.string.key_dialog_notification_settings))) {
            // no immediate action needed
        } else if (key.equals(getString(R.string.key_nightmode_settings))) {
            handleNightModeSetting(sharedPreferences);
        }
    }
}
