/*
 * Main news screen: a tabbed pager of category news fragments inside the shared drawer layout,
 * with a floating button that scrolls the current page to the top. Public static lists keyed by
 * category name are reached through getCategoryList and reset with clearAllLists. onCreate sets up
 * the pager and tabs, subscribes to the news topic, registers the messaging token when a network
 * is up, and runs the session check, which onResume repeats. Page changes log the selected tab and
 * tell that page's fragment to load its first page.
 */
package com.ph.excite.phnews.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ph.excite.phnews.R;
import com.ph.excite.phnews.fcmnotification.TokenRegistrar;
import com.ph.excite.phnews.model.api.CatArticles;
import com.ph.excite.phnews.ui.adapter.CategoryPagerAdapter;
import com.ph.excite.phnews.ui.fragment.CompanyFragment;
import com.ph.excite.phnews.ui.fragment.MainNewsFragment;
import com.ph.excite.phnews.ui.placeholder.ViewUtils;
import com.ph.excite.phnews.ui.view.ColorfulTabLayout;
import com.ph.excite.phnews.util.AppSettings;
import com.ph.excite.phnews.util.EventTracker;
import com.ph.excite.phnews.util.NetworkUtils;
import com.ph.excite.phnews.util.SessionManager;

import java.util.ArrayList;

/**
 * Show the main news.
 */

public class MainActivity extends BaseDrawerActivity implements ViewPager.OnPageChangeListener {


    private static final String TAG = "MainActivity";
    /**
     * Set in onCreate so getMainActivity can return the running screen; null before the first
     * onCreate.
     */
    static MainActivity mainInstance;

    @BindView(R.id.colorTablayout)
    ColorfulTabLayout colorfulTabLayout;

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.content)
    View rootView;


    private Context context;
    private CategoryPagerAdapter pagerAdapter;
    private MainNewsFragment currentFragment;

    /**
     * Static, so the lists outlive any one activity and every instance shares them.
     */
    public static ArrayList<CatArticles> articles = new ArrayList<>();
    public static ArrayList<String> generalList = new ArrayList<>();
    public static ArrayList<String> newsList = new ArrayList<>();
    public static ArrayList<String> entertainmentList = new ArrayList<>();
    public static ArrayList<String> sportsList = new ArrayList<>();
    public static ArrayList<String> opinionList = new ArrayList<>();
    public static ArrayList<String> businessList = new ArrayList<>();
    public static ArrayList<String> globalList = new ArrayList<>();
    public static ArrayList<String> scienceList = new ArrayList<>();
    public static ArrayList<String> motoringList = new ArrayList<>();
    public static ArrayList<String> healthList = new ArrayList<>();
    public static ArrayList<String> blogList = new ArrayList<>();
    public static ArrayList<String> otherList = new ArrayList<>();

    private EventTracker tracker = null;

    public static ArrayList<String> getCategoryList(String category) {
        // Names are matched exactly and case-sensitively: "News" with a capital returns otherList,
        // like any unknown name. A null name throws NullPointerException from the string switch.
        switch (category) {
            case "news":
                return newsList;
            case "entertainment":
                return entertainmentList;
            case "sports":
                return sportsList;
            case "opinion":
                return opinionList;
            case "business":
                return businessList;
            case "global":
                return globalList;
            case "science":
                return scienceList;
            case "motoring":
                return motoringList;
            case "health":
                return healthList;
            case "blog":
                return blogList;
            default:
                return otherList;
        }
    }

    /**
     * The first fragment found is cached, and onPageSelected replaces it on each page change. If the current
     * page has no fragment yet, this returns null and the lookup is tried again on the next call.
     */
    public MainNewsFragment getCurrentFragment() {
        if (currentFragment == null) {
            currentFragment = (MainNewsFragment) pagerAdapter.getExistingFragment(pager.getCurrentItem());
            return currentFragment;
        } else {
            return currentFragment;
        }
    }

    public static MainActivity getMainActivity() {
        return mainInstance;
    }

    public static void clearAllLists() {
        // Clears each list that getCategoryList can return.
        newsList.clear();
        entertainmentList.clear();
        sportsList.clear();
        opinionList.clear();
        businessList.clear();
        globalList.clear();
        scienceList.clear();
        motoringList.clear();
        healthList.clear();
        blogList.clear();
        otherList.clear();

    }

    private void setupTabs() {
        colorfulTabLayout.setupWithViewPager(pager);
    }

    private void animateToolbarIn() {
        // Starts the toolbar shifted by the offset from ViewUtils and slides it back to 0 over 300
        // ms, after a 300 ms delay.
        toolbar.setTranslationY(ViewUtils.getToolbarOffset(this));
        toolbar.animate().translationY(0)
                .setDuration(300L)
                .setStartDelay(300L);
    }

    private void registerFcmToken() {
        // While the flag is false or missing, the token goes to the registrar; once the flag is
        // true, only the news topic subscription is renewed.
        boolean isTokenRegistered = preferences.getBoolean("isTokenRegistered", false);
        if (!isTokenRegistered) {

            // An enabled setting sends "0", and a disabled or unset one sends "1".
            final String unsubscribeFlag = preferences.getBoolean(getString(R.string.key_notification_settings), false) ?
                    "0" : "1";

            // Get token
            String token = FirebaseInstanceId.getInstance().getToken();

            // The token can be null or empty before the messaging service has issued one. Then
            // nothing is sent, and the next onCreate with a network tries again.
            if (!TextUtils.isEmpty(token)) {
                String deviceName = AppSettings.getDeviceName();
                TokenRegistrar tokenRegistrar = new TokenRegistrar(context, token, deviceName);
                tokenRegistrar.sendRegistration(unsubscribeFlag);
                Log.d(TAG, "token value: " + token);
            }
            Log.d(TAG, "token: " + token);
        } else {
            // Subscribe to the news topic
            FirebaseMessaging.getInstance().subscribeToTopic("news");
        }

    }

    private void trackSession() {
        // Runs from both onCreate and onResume, so the rate dialog check repeats each time the
        // screen comes to the foreground.
        SessionManager.getInstance().showRateDialogIfNeeded(context);
    }

    @Override
    public void recreateActivity() {
        recreate();
    }

    @Override
    protected void setupMenuFragment() {
        super.setupMenuFragment();
        FragmentManager fm = getSupportFragmentManager();
        CompanyFragment mMenuFragment = new CompanyFragment();
        fm.beginTransaction().add(R.id.id_container_menu, mMenuFragment).commit();
        getDrawer().setMenuFragment(mMenuFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base setContentView binds this class's views, so pager, fab and the tab layout are
        // usable from here on.
        setContentView(R.layout.activity_main);
        context = this;
        mainInstance = this;
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tracker = EventTracker.getInstance(this);
        // Keeps up to ten pages on each side of the current one alive, so getExistingFragment can
        // still find their fragments.
        pager.setOffscreenPageLimit(10);
        // Converts 4 dp to pixels for the gap between pages, for example 8 px on a display with
        // density 2.0.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(dp);
        setupTabs();
        animateToolbarIn();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up on each tap instead of through currentFragment. It is null when the
                // page's fragment has not been created yet, and then the tap only logs.
                MainNewsFragment fragment = (MainNewsFragment) pagerAdapter.getExistingFragment(pager.getCurrentItem());

                if (fragment != null) {
                    Log.i(TAG, "fragment not null");
                    fragment.scrollToTop();
                } else {
                    Log.i(TAG, "fragment is null");
                }


            }
        });

        pager.addOnPageChangeListener(this);
        // Token registration is tried only with a network connection; the topic subscription above
        // runs either way.
        if (NetworkUtils.isNetworkAvailable(context)) {
            registerFcmToken();
        }
        trackSession();

    }

    @Override
    protected void onResume() {
        super.onResume();
        trackSession();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Logs the position as text together with the tab's title.
        tracker.logContentSelect(String.valueOf(position), pagerAdapter.getTitleAt(position));
        // Replaces the cached fragment so getCurrentFragment follows the new page. When the page's
        // fragment does not exist yet, this is null and nothing is loaded.
        currentFragment = (MainNewsFragment) pagerAdapter.getExistingFragment(pager.getCurrentItem());
        if (currentFragment != null) {
            currentFragment.loadInitialPage();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
