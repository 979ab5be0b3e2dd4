/*
 * Shows one news article's link in a web view, with a reveal background and a floating button that
 * bookmarks the article. The static launch methods pack the link, title, description, date,
 * company and reveal origin into intent extras. onCreate reads them back, checks the bookmark
 * table, computes expiry dates and loads the page. savedBookmark stores a NewsDB record built from
 * those fields, and the bookmarked flag it leaves behind keeps the scroll callback from showing
 * the button again. The up arrow and the back key both go through navigateBack, which reads a
 * from_widget extra to decide whether to reopen MainActivity.
 */
package com.ph.excite.phnews.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.databaseHelper.NewsDB;
import com.ph.excite.phnews.ui.view.ObservableWebView;
import com.ph.excite.phnews.ui.view.RevealBackgroundView;
import com.ph.excite.phnews.util.EventTracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Show the specific news details.
 */

public class ActivityDetails extends AppCompatActivity implements RevealBackgroundView.OnStateChangeListener {
    public static final String TAG = "ActivityDetails";

    @BindView(R.id.vRevealBackgroundView)
    RevealBackgroundView vRevealBackgroundView;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.webView)
    ObservableWebView webView;

    @BindView(R.id.prg_webviewProgress)
    ProgressBar prg_webviewProgress;

    private String url;
    private String title;
    private String description;
    private String date;
    /**
     * Today plus one week, one month and one year in MM-dd-yyyy, computed once in onCreate and
     * saved as a bookmark's expiry dates.
     */
    private String nextWeekDate;
    private String nextMonthDate;
    private String nextYearDate;

    /**
     * True while the article is in the bookmark table; only updateBookmarkState sets it, and the
     * scroll callback reads it.
     */
    boolean bookmarked;
    /**
     * Screen position the reveal grows from, read from the reveal_start_location extra only on a
     * fresh start.
     */
    int[] revealStartLocation;

    private int companyId;
    private String companyName;
    NewsDB newsDB;
    /**
     * Top scroll offset remembered from the previous scroll event, starting at 0.
     */
    private int scrollY;

    private EventTracker analytics = null;


    public static void launch(int[] revealStartLocation, Activity activity,
                              String url, int companyId, String title, String description,
                              String date) {
        Intent intent = new Intent(activity, ActivityDetails.class);
        intent.putExtra("reveal_start_location", revealStartLocation);
        intent.putExtra("url", url);
        intent.putExtra("companyId", companyId);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("date", date);
        // Unlike launchWithCompanyName, this clears the caller's task and starts the details
        // screen in a new one. It sends no companyName extra, so onCreate reads null for the
        // toolbar title and for any saved bookmark.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void launchWithCompanyName(int[] revealStartLocation, Activity activity,
                                             String url, int companyId, String title, String description,
                                             String date, String companyName) {
        Intent intent = new Intent(activity, ActivityDetails.class);
        intent.putExtra("reveal_start_location", revealStartLocation);
        intent.putExtra("url", url);
        intent.putExtra("companyId", companyId);
        intent.putExtra("companyName", companyName);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("date", date);
        activity.startActivity(intent);
    }

    /**
     * Check if bookmarked
     */
    private void updateBookmarkState() {
        // Matches on both title and link, so onCreate must read both extras before calling this.
        // When a match is found, the button's anchor is cleared before it is set GONE.
        if (newsDB.existsByTitleAndLink(title, url)) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
            layoutParams.setAnchorId(View.NO_ID);
            fab.setLayoutParams(layoutParams);
            fab.setVisibility(View.GONE);
            bookmarked = true;
        } else {
            fab.setVisibility(View.VISIBLE);
            bookmarked = false;
        }
    }

    private void setupRevealBackground(Bundle savedInstanceState) {
        vRevealBackgroundView.setOnStateChangeListener(this);
        if (savedInstanceState == null) {
            revealStartLocation = getIntent().getIntArrayExtra("reveal_start_location");
            if (revealStartLocation != null) {
                // Waits for the first pre-draw so the view has its size before the reveal starts;
                // the listener removes itself so it fires once.
                vRevealBackgroundView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                vRevealBackgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
                                vRevealBackgroundView.startFromLocation(revealStartLocation);
                                return true;
                            }
                        });
            } else vRevealBackgroundView.setToFinishedFrame();
        } else {
            vRevealBackgroundView.setToFinishedFrame();
        }
        vRevealBackgroundView.setToFinishedFrame();
    }

    @OnClick(R.id.fab)
    public void savedBookmark() {
        // A fresh record, separate from the newsDB field, which this file uses only for the
        // lookup. Its values come from onCreate, including the expiry dates computed there.
        NewsDB newsDB = new NewsDB();
        newsDB.title = title;
        newsDB.description = description;
        newsDB.date = date;
        newsDB.newsLink = url;
        newsDB.companyId = companyId;
        newsDB.companyName = companyName;
        newsDB.expireDateWeekly = nextWeekDate;
        newsDB.expireDateMonthly = nextMonthDate;
        newsDB.expireDateYearly = nextYearDate;
        newsDB.save();
        // The Dismiss action's handler is empty; tapping an action closes the Snackbar by itself.
        Snackbar.make(findViewById(android.R.id.content).getRootView(), "Successfully saved", Snackbar.LENGTH_LONG)
                .setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
        // Re-querying now finds the new record, which hides the button and sets bookmarked.
        updateBookmarkState();

        analytics.logEvent("User_Interaction", "Bookmark", "Add Bookmark");

    }

    @Override
    public void onStateChange(int state) {
    }

    @Override
    public void onBackPressed() {
        navigateBack();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        analytics = EventTracker.getInstance(this);
        newsDB = new NewsDB();
        // Binding must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Missing extras give 0 for companyId and null for companyName.
        companyId = getIntent().getIntExtra("companyId", 0);
        companyName = getIntent().getStringExtra("companyName");
        getSupportActionBar().setTitle(companyName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setupRevealBackground(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            title = extras.getString("title");
            description = extras.getString("description");
            date = extras.getString("date");
        }
        // Each Calendar starts at the current time; adding 1 to WEEK_OF_MONTH moves the date
        // forward seven days, rolling into the next month or year as needed.
        SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");

        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.WEEK_OF_MONTH, 1);
        nextWeekDate = df.format(nextWeek.getTime());

        Calendar nextMonth = Calendar.getInstance();
        nextMonth.add(Calendar.MONTH, 1);
        nextMonthDate = df.format(nextMonth.getTime());

        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        nextYearDate = df.format(nextYear.getTime());

        // Runs only after url and title are read, since the lookup matches on both.
        updateBookmarkState();
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // This client keeps followed links inside this web view and drives the progress bar.
        webView.setWebViewClient(new DetailsWebViewClient());
        Log.i(TAG, "link url: " + url);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {


                // Hides while the previous offset keeps growing, that is, while scrolling down.
                // Example: with 100 stored and oldt 150, 100 < 150 holds, so the button hides and
                // 150 is stored. A next oldt of 120 gives 150 < 120, which is false, so the button
                // shows unless bookmarked.
                if ((scrollY < oldt)) {
                    fab.hide();


                } else {
                    // Keep the button hidden once the article is bookmarked
                    if (!bookmarked) {
                        fab.show();
                    }

                }
                scrollY = oldt;


            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail_page, menu);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_share:
                // Shares only the link, with a hashtag on the next line, through the system
                // chooser.
                String shareBody = url + System.lineSeparator() + "#PHNews";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
                return true;
            // The toolbar's up arrow takes the same path as the back key.
            case android.R.id.home:
                navigateBack();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private class DetailsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the new URL here and returning true keeps followed links in this web view
            // instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hidden once loading ends; onPageStarted resets it to 0 and shows it again for the
            // next page.
            prg_webviewProgress.setVisibility(View.GONE);
            prg_webviewProgress.setProgress(100);

            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            prg_webviewProgress.setVisibility(View.VISIBLE);
            prg_webviewProgress.setProgress(0);
            super.onPageStarted(view, url, favicon);
        }
    }

    private void navigateBack() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // MainActivity is started after finishing only when the from_widget extra is true; a
        // missing extra counts as false.
        boolean fromWidget = extras.getBoolean("from_widget", false);
        if (fromWidget) {
            finish();
            Intent mainActivity = new Intent(this, MainActivity.class);
            startActivity(mainActivity);

        } else {
            finish();
        }

    }

}
