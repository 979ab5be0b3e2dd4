/*
 * Base for drawer screens. Its setContentView loads preferences and applies the saved day or night
 * theme. It then inflates a shared drawer layout, places the subclass layout inside that layout's
 * content view, binds views, and sets up the toolbar, drawer and menu fragment. The options menu
 * offers feedback, a night mode toggle, and screens for bookmarks, about, settings and privacy,
 * logging analytics events along the way. Subclasses supply recreateActivity, which the night mode
 * toggle calls, and the last activity to call setContentView is kept in a static field.
 */
package com.ph.excite.phnews.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mxn.soul.flowingdrawer_core.FlowingView;
import com.mxn.soul.flowingdrawer_core.LeftDrawerLayout;
import com.ph.excite.phnews.R;
import com.ph.excite.phnews.bookmark.Bookmarks;
import com.ph.excite.phnews.ui.dialog.CustomDialog;
import com.ph.excite.phnews.ui.fragment.CompanyFragment;
import com.ph.excite.phnews.util.EventTracker;

public abstract class BaseDrawerActivity extends AppCompatActivity {

  /**
   * Set at the end of setContentView; getInstance returns null before any drawer screen has set
   * its content.
   */
  static BaseDrawerActivity instance;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  SharedPreferences preferences;
  SharedPreferences.Editor preferencesEditor;

  private LeftDrawerLayout drawer;


  private Menu optionsMenu;

  private EventTracker analytics = null;

  /**
   * Saves user's preference of night mode setting.
   */
  private void saveNightModeSetting(boolean isNightMode) {
    preferencesEditor.putBoolean(getString(R.string.key_nightmode_settings), isNightMode);
    // commit writes synchronously, so isNightModeEnabled sees the new value right away.
    preferencesEditor.commit();

  }

  public static BaseDrawerActivity getInstance() {
    return instance;
  }

  private void initDrawer() {

  }

  /**
   * Applies user's preferred theme.
   */
  private void applyTheme() {
    // Reads the stored flag, writes the same value back, and picks the dark or light style.
    // setContentView runs this before the base layout is inflated, since a theme set after views
    // exist does not restyle them.
    boolean isNightMode = isNightModeEnabled();
    saveNightModeSetting(isNightMode);

    // Apply the theme.
    int theme = isNightMode ? R.style.AppTheme_Dark : R.style.AppTheme;
    setTheme(theme);
  }

  public abstract void recreateActivity();

  protected void initViews() {
    ButterKnife.bind(this);
    setupToolbar();
  }

  protected void setupToolbar() {
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
      toolbar.setNavigationIcon(R.drawable.ic_menu_white);
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // drawer is read only when the icon is tapped, so assigning it after this listener is
          // set is enough.
          drawer.toggle();
        }
      });
      initDrawer();
      // drawer must be assigned before setupMenuFragment, which uses it. When the layout has no
      // toolbar, none of this runs and drawer stays null.
      drawer = findViewById(R.id.id_drawerlayout);

      setupMenuFragment();
    }

  }

  protected void setupMenuFragment() {
    FragmentManager fm = getSupportFragmentManager();
    CompanyFragment mMenuFragment = new CompanyFragment();
    FlowingView flowingView = findViewById(R.id.sv);
    fm.beginTransaction().add(R.id.id_container_menu, mMenuFragment).commit();
    drawer.setFluidView(flowingView);
    drawer.setMenuFragment(mMenuFragment);
  }

  // getter
  public LeftDrawerLayout getDrawer() {
    return drawer;
  }


  @Override
  public void onBackPressed() {
    // An open drawer is closed instead of leaving the screen.
    if (drawer.isShownMenu()) drawer.closeDrawer();
    else {
      super.onBackPressed();
      finish();
    }
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    optionsMenu = menu;
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();
    if (id == R.id.menu_feedback) {
      final CustomDialog dialog = new CustomDialog(this, R.layout.custom_dialog,
          getString(R.string.action_feedback), getString(R.string.msg_feedback), false);
      dialog.setButtonTexts(getString(R.string.write_feedback), getString(R.string.write_review_google_play));
      dialog.setNegativeListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          // The negative button opens the store listing and the positive one opens the feedback
          // form; both dismiss the dialog afterwards.
          analytics.logEvent("Navigation_Drawer", "Feedback", "Review on Google Play");

          Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.ph.excite.phnews");
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          startActivity(intent);
          dialog.dismiss();
        }
      });
      dialog.setPositiveListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          analytics.logEvent("User_Interaction", "Feedback", "Email");

          Uri uri = Uri.parse("https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform");
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          startActivity(intent);
          dialog.dismiss();
        }
      });
      dialog.show();
    } else if (id == R.id.menu_nightmode) {
      // The check mark mirrors the stored flag (see onPrepareOptionsMenu), so checked means night
      // mode was on. The flag is flipped to the other value, and applyTheme then applies it.
      recreateActivity();
      String label;
      if (item.isChecked()) {
        saveNightModeSetting(false);
        label = "Night Mode";
        analytics.logEvent("User_Interaction", "Mode", label);
      } else {
        // Night mode is not active, we're in day time
        saveNightModeSetting(true);
        label = "Day Mode";
        analytics.logEvent("User_Interaction", "Mode", label);

      }
      applyTheme();
    } else if (id == R.id.menu_bookmark) {
      Intent intent = new Intent(this, Bookmarks.class);
      startActivity(intent);
    } else if (id == R.id.menu_about) {
      Intent intent = new Intent(this, AboutActivity.class);
      startActivity(intent);
    } else if (id == R.id.menu_settings) {
      Intent intent = new Intent(this, SettingsActivity.class);
      startActivity(intent);
    } else if (id == R.id.menu_privacy) {
      Intent intent = new Intent(this, PrivacyPolicy.class);
      startActivity(intent);
    }
    // Every branch falls through to the default handling, whose result is returned.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    boolean isNightMode = isNightModeEnabled();
    // Keeps the toggle's check mark in step with the stored preference each time the menu is
    // shown.
    menu.findItem(R.id.menu_nightmode).setChecked(isNightMode);
    return true;
  }

  /**
   * Tells whether the night mode is activated.
   *
   * @return true if night mode is enabled, false otherwise.
   */
  public boolean isNightModeEnabled() {
    // Defaults to false when the preference has never been written.
    return preferences.getBoolean(getString(R.string.key_nightmode_settings), false);
  }

  @Override
  public void setContentView(int layoutResId) {
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    preferencesEditor = preferences.edit();
    applyTheme();
    // The base drawer layout becomes the root, and the subclass layout is inflated into its
    // content view. This way findViewById finds ids from both layouts.
    super.setContentView(R.layout.activity_base_drawer);
    ViewGroup parent = findViewById(R.id.content);
    LayoutInflater.from(this).inflate(layoutResId, parent, true);
    // Binding runs after both layouts are inflated, so subclass fields bound by Butter Knife are
    // ready as soon as setContentView returns.
    initViews();
    instance = this;
    // Menu handlers use analytics, which is set only here.
    analytics = EventTracker.getInstance(this);
  }

}
