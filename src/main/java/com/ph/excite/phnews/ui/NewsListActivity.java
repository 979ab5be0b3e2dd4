/*
 * Shows the article list for one news source inside a collapsing app bar with a banner image and a
 * side drawer menu. The source is picked by the companyId index from the intent. onCreate resolves
 * the feed URL and banner from that index, then showLoading and loadNews fetch on a background
 * task. On success showNews hands the articles to the adapter; otherwise showError lays a tappable
 * placeholder over the list that retries the same URL. Drawer category picks, pull-to-refresh and
 * the placeholder tap all go back through loadNews with newsUrl, and the loading flag keeps a pull
 * from starting a second fetch.
 */
package com.ph.excite.phnews.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.activeandroid.Cache;
import com.ph.excite.phnews.R;
import com.ph.excite.phnews.model.NewsArticle;
import com.ph.excite.phnews.ui.adapter.NewsListAdapter;
import com.ph.excite.phnews.ui.fragment.DrawerMenuFragment;
import com.ph.excite.phnews.ui.placeholder.PlaceholderView;
import com.ph.excite.phnews.ui.view.manager.LinearLayoutManagerWithSmoothScroller;
import com.ph.excite.phnews.util.EventTracker;
import com.ph.excite.phnews.util.NetworkUtils;
import com.ph.excite.phnews.util.NewsFetcher;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.FadeInAnimator;

public class NewsListActivity extends BaseDrawerActivity implements SwipeRefreshLayout.OnRefreshListener,
        DrawerMenuFragment.OnCategoryListener {

    public static final String TAG = "NewsListActivity";

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.rv_news)
    RecyclerView rv_news;

    @BindView(R.id.content)
    View rootView;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.swipe_refreshList)
    SwipeRefreshLayout swipe_refreshList;

    /**
     * Set in onCreate to progress_bar's parent; error placeholders are drawn into this container.
     */
    RelativeLayout progressContainer;

    private NewsListAdapter adapter;
    private Context context;
    /**
     * Index into both DrawerMenuFragment.NewsSource and NewsBanner, read from the intent in
     * setupMenuFragment; it is 0 when the extra is absent.
     */
    private int companyId;
    private String companyName;
    /**
     * True from the start of a fetch's background work until its onPostExecute; onRefresh ignores
     * pulls while it is set.
     */
    boolean loading;
    private PlaceholderView errorView;
    /**
     * The feed currently shown; the placeholder retry and pull-to-refresh both reuse it.
     */
    String newsUrl;
    private ArrayList<NewsArticle> newsList;
    private EventTracker tracker = null;

    /**
     * Builds a fresh placeholder with the given message on every call and hides both list and
     * spinner. Tapping it removes the placeholder and re-enables swipe refresh, which callers turn
     * off on failure. It then shows the spinner and fetches newsUrl again.
     */
    private void showError(String message) {

        errorView = new PlaceholderView(context, progressContainer, message);
        errorView.show(1)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        errorView.hide();
                        swipe_refreshList.setEnabled(true);
                        showLoading();
                        loadNews(newsUrl);

                    }
                });
        rv_news.setVisibility(View.GONE);
        progress_bar.setVisibility(View.GONE);

    }

    /**
     * The adapter itself is not set on the RecyclerView; a new AlphaInAnimationAdapter wrapper around it is
     * built and installed on every load.
     */
    private void showNews(ArrayList<NewsArticle> newsList) {

        adapter.setArticles(newsList);
        AlphaInAnimationAdapter animatedAdapter = new AlphaInAnimationAdapter(adapter);
        animatedAdapter.setFirstOnly(false);
        animatedAdapter.setDuration(1000);
        animatedAdapter.setInterpolator(new OvershootInterpolator(.5f));
        rv_news.setAdapter(animatedAdapter);
    }

    /**
     * With a network connection, the feed is parsed off the main thread using the current
     * companyId and companyName. Without one, a Snackbar and the error placeholder appear at once
     * and nothing is fetched.
     */
    private void loadNews(final String url) {

        if(NetworkUtils.isNetworkAvailable(context)){

            new AsyncTask<String, Void, Boolean>(){
                NewsFetcher fetcher;
                @Override
                protected Boolean doInBackground(String... strings) {

                    fetcher = new NewsFetcher();
                    loading = true;
                    // The fetcher's boolean result picks between showNews and showError in
                    // onPostExecute, which also reads the items from this same fetcher instance.
                    return fetcher.parse(url, companyId, companyName);
                }

                @Override
                protected void onPostExecute(Boolean success) {

                    super.onPostExecute(success);
                    // Runs on the main thread, so the spinner, the refresh indicator and the list
                    // visibility are reset here whichever way the fetch went.
                    loading = false;
                    progress_bar.setVisibility(View.GONE);
                    swipe_refreshList.setRefreshing(false);
                    if(success){
                        rv_news.setVisibility(View.VISIBLE);
                        newsList = fetcher.getItems();
                        showNews(newsList);
                    } else {
                        // Swipe refresh stays off while the error shows; the placeholder's click
                        // handler or a drawer pick turns it back on.
                        swipe_refreshList.setEnabled(false);
                        showError("File Not Found");
                    }
                }
            }.execute();

            // Returning here keeps the offline handling below from also running after a fetch has
            // started.
            return;
        }

        Snackbar.make(rootView, getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG).show();
        swipe_refreshList.setRefreshing(false);
        // With refresh disabled, tapping the placeholder or picking a feed from the drawer retries
        // once connectivity returns.
        swipe_refreshList.setEnabled(false);
        showError(getString(R.string.no_internet_connection));

    }

    /**
     * INVISIBLE rather than GONE keeps the list's layout space while the spinner is shown.
     */
    private void showLoading() {

        progress_bar.setVisibility(View.VISIBLE);
        rv_news.setVisibility(View.INVISIBLE);

    }

    /**
     * Casts the banner drawable to BitmapDrawable, so the image must hold a bitmap-backed
     * drawable; onCreate sets the banner right before calling this. The callback sets the
     * collapsing toolbar's scrim colors to the theme's primary and primary-dark colors.
     */
    private void applyPalette(){

        BitmapDrawable bitmapDrawable = (BitmapDrawable) image.getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();

        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {

                int default_primaryDark =
                        getResources().getColor(R.color.colorPrimaryDark);

                int default_primary =
                        getResources().getColor(R.color.colorPrimary);

                collapsingToolbarLayout.setContentScrimColor(default_primary);
                collapsingToolbarLayout.setStatusBarScrimColor(default_primaryDark);

            }
        });

    }

    /**
     * Switches the shown feed to the selected URL and title, while companyId keeps its value from
     * the intent and is still passed to the fetcher.
     */
    @Override
    public void onCategorySelected(String url, String companyName) {

        newsUrl = url;
        collapsingToolbarLayout.setTitle(companyName);
        if (errorView != null)
            errorView.hide();
        swipe_refreshList.setEnabled(true);
        showLoading();
        loadNews(newsUrl);

        getDrawer().closeDrawer();

    }

    /**
     * Recreates this activity and the activity returned by MainActivity.getMainActivity().
     */
    @Override
    public void recreateActivity() {

        recreate();
        MainActivity.getMainActivity().recreate();

    }

    /**
     * Reads companyId and companyName from the intent after the superclass setup. It then adds a
     * DrawerMenuFragment, with this activity as listener and companyId as its position, into
     * id_container_menu and registers it with the drawer.
     */
    @Override
    protected void setupMenuFragment() {

        super.setupMenuFragment();

        companyId = getIntent().getIntExtra("companyId",
                0);

        companyName = getIntent().getStringExtra("companyName");

        FragmentManager fragmentManager = getSupportFragmentManager();

        DrawerMenuFragment fragment = new DrawerMenuFragment();
        fragment.setListener(this);
        fragment.setPosition(companyId);
        fragmentManager.beginTransaction()
                .add(R.id.id_container_menu, fragment)
                .commit();

        getDrawer().setMenuFragment(fragment);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_list);

        tracker = EventTracker.getInstance(this);
        context = this;

        // The feed URL is the first FeedSource of the NewsSource entry at companyId. companyId
        // must be in range for both NewsSource and NewsBanner; for example, 2 selects the third
        // NewsSource entry and NewsBanner.Gma.
        newsUrl = DrawerMenuFragment.NewsSource
                .values()[companyId].getSources()
                .get(0).getUrl();

        Log.i(TAG, "url link newslist: " + newsUrl);

        collapsingToolbarLayout.setTitle(companyName);

        // A transparent expanded-title color means the title text is only visible once the toolbar
        // collapses.
        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.
                getColor(this, android.R.color.transparent));

        image.setImageResource(NewsBanner
                .values()[companyId].getDrawableRes());

        applyPalette();

        // The cast requires progress_bar's parent in the layout to be a RelativeLayout.
        progressContainer = (RelativeLayout) progress_bar.getParent();

        rv_news.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(context));
        rv_news.setItemAnimator(new FadeInAnimator());

        //initialize adapter
        adapter = new NewsListAdapter(NewsListActivity.this,
                newsList, true);

        // The adapter already exists before the first fetch starts, so showNews always has it to
        // fill.
        showLoading();
        loadNews(newsUrl);

        // The FAB expands the app bar and logs a tracker event each time it is pressed.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rv_news.smoothScrollToPosition(0);
                app_bar_layout.setExpanded(true);
                tracker.logEvent("User_Interaction",
                        "FAB_Button", "Press Up");

            }
        });

        swipe_refreshList.setOnRefreshListener(this);
        // The refresh indicator uses colorAccent, resolved through Cache.getContext() rather than
        // this activity.
        swipe_refreshList.setColorSchemeColors(ContextCompat.getColor(Cache.getContext(), R.color.colorAccent));

    }

    /**
     * A pull only fetches when no fetch is running and the list is visible; during an error or the
     * initial spinner it does nothing.
     */
    @Override
    public void onRefresh() {

        if(!loading)
            if(rv_news.getVisibility() == View.VISIBLE){

                loadNews(newsUrl);

            }

    }

    /**
     * One banner drawable per source, looked up by ordinal with companyId, so this order must
     * match the order of DrawerMenuFragment.NewsSource.
     */
    enum NewsBanner {

        Balita(R.drawable.ban_balita),
        BusinessWorld(R.drawable.ban_busworld),
        Gma(R.drawable.ban_gma),
        PhilDailyInq(R.drawable.ban_inquirer),
        Rappler(R.drawable.ban_rappler),
        TechCrunch(R.drawable.ban_techcrunch),
        FeedBurner(R.drawable.ban_feedburner),
        PinoyMoneyTalk(R.drawable.ban_pinoymoneytalk),
        PinoyParazzi(R.drawable.ban_pinoyparazzi),
        PhilInfoAgency(R.drawable.ban_pia),
        Starmometer(R.drawable.ban_starmometer);

        private int drawableRes;

        NewsBanner(int drawableRes) {

            this.drawableRes = drawableRes;

        }

        public int getDrawableRes(){
            return drawableRes;
        }

    }
}
