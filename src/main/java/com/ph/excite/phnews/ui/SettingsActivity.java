/*
 * Hosts SettingsFragment as the activity's entire content. While resumed, the fragment is
 * registered as a listener on its preference screen's shared preferences, and it is removed again
 * on pause. As a result, preference changes reach it only while the screen is in the foreground.
 */
package com.ph.excite.phnews.ui;

import android.app.Activity;
import android.os.Bundle;

import com.ph.excite.phnews.ui.fragment.SettingsFragment;
import com.ph.excite.phnews.util.EventTracker;

public class SettingsActivity extends Activity {

	EventTracker tracker;

	SettingsFragment settingsFragment;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		tracker = EventTracker.getInstance(this);

		//Fragment placed into activity
		settingsFragment = new SettingsFragment();
		// The fragment replaces android.R.id.content directly, so no layout is inflated with
		// setContentView.
		getFragmentManager()
				.beginTransaction()
				.replace(android.R.id.content, settingsFragment)
				.commit();
	}

	// Stop listening for preference changes
	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {

		super.onPause();

		// Must unregister the same fragment instance that onResume registered, or the listener
		// stays attached.
		settingsFragment
				.getPreferenceScreen()
				.getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(settingsFragment);
	}

	// Set up a listener whenever a key changes
	@SuppressWarnings({ "deprecation", })
	@Override
	protected void onResume() {

		super.onResume();

		settingsFragment
				.getPreferenceScreen()
				.getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(
						settingsFragment);
	}

}
