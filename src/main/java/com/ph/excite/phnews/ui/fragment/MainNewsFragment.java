/*
 * Shows one category's articles in a list that loads pages of 15 as the user scrolls, with
 * pull-to-refresh and a retry placeholder. The page position comes from the arguments and selects
 * the category name from a string array resource. loadPage sends a request through
 * CategoryNewsFetcher, and the fragment itself receives the reply through onArticles or onError.
 * Those callbacks append to the shared articles list, update the adapter's footer state and clear
 * the loading flag that the scroll listener checks before asking for the next page.
 */
package com.ph.excite.phnews.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.model.api.CatArticles;
import com.ph.excite.phnews.rest.CategoryNewsFetcher;
import com.ph.excite.phnews.ui.MainActivity;
import com.ph.excite.phnews.ui.adapter.CategoryNewsListAdapter;
import com.ph.excite.phnews.ui.placeholder.PlaceholderView;
import com.ph.excite.phnews.ui.view.manager.LinearLayoutManagerWithSmoothScroller;
import com.ph.excite.phnews.util.DateUtil;
import com.ph.excite.phnews.util.HashUtil;
import com.ph.excite.phnews.util.NetworkUtils;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class MainNewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, CategoryNewsFetcher.ArticlesListener {
    private final static String TAG = "MainNewsFragment";

    @BindView(R.id.swipe_refreshRandomList)
    SwipeRefreshLayout swipe_refreshRandomList;
    @BindView(R.id.rv_newsCompany)
    RecyclerView rv_randomNews;
    @BindView(R.id.rel_content)
    RelativeLayout rel_content;

    /**
     * Read from the arguments in onCreate; it indexes both the categories array and the
     * placeholder call.
     */
    private int position;
    private String currentCategory;
    /**
     * The same list object is handed to the adapter in setupList, and onArticles appends to it;
     * setupList replaces it with a new empty list.
     */
    private ArrayList<CatArticles> articles = new ArrayList<>();
    private CategoryNewsFetcher articleClient;
    private CategoryNewsListAdapter adapter;
    private Context context;
    LinearLayoutManagerWithSmoothScroller layoutManager;
    private PlaceholderView placeholder;
    private String[] categories;

    /**
     * True from the moment the scroll listener asks for a page until onArticles or onError resets
     * it, so only one page is asked for at a time by scrolling.
     */
    private boolean loading;
    private int offset;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;


    /**
     * The position goes into the arguments Bundle, so it survives the fragment being recreated by
     * the FragmentManager.
     */
    public static MainNewsFragment newInstance(int position) {
        Log.i("test", "pos: " + position);
        MainNewsFragment fragment = new MainNewsFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.content_main, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        categories = getResources().getStringArray(R.array.categories);
        // Depends on onCreate having set position, which the fragment lifecycle runs before
        // onCreateView.
        currentCategory = categories[position];
        setupList();
        // Only the first page loads at once; other pages wait for loadInitialPage or a scroll.
        if (position == 0)
            loadPage(0);
        swipe_refreshRandomList.setOnRefreshListener(this);
        swipe_refreshRandomList.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position", 0);
        // Created here, before any view, because setupList installs it on each newly built list.
        layoutManager =  new LinearLayoutManagerWithSmoothScroller(getContext());


    }

    private void fetchArticles(String cat, int offset) {
        // The lowercased category is both sent and hashed with SHA-1 after a fixed prefix; if
        // hashing throws, hashed keeps its empty value.
        String category = cat.toLowerCase();
        String hashed = "";
        try {
            hashed = HashUtil.sha1("YOUR_API_SALT_" + category);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "DateToday: " + DateUtil.currentHourStamp());
        // A reply still pending for the list being replaced must not land in the new one.
        if (articleClient != null)
            articleClient.cancel();
        articleClient = new CategoryNewsFetcher();
        // Asks for 15 articles, the same size onArticles uses to decide that a short page is the
        // last one.
        articleClient.loadPage(category, hashed, 15, offset, DateUtil.currentHourStamp());

        // The listener is set after loadPage is called.
        articleClient.setArticlesListener(this);
    }

    private void setupList() {
        // A fresh list and a fresh adapter are built on every call, so refresh and retry start
        // from an empty list.
        articles = new ArrayList<>();
        rv_randomNews.setLayoutManager(layoutManager);

        Log.i("Size nia", "Article size: " + articles.size());
        adapter = new CategoryNewsListAdapter(getActivity(), articles, currentCategory, false);

        AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(adapter);
        // Every row fades in when bound, not only the first time, over one second with a slight
        // overshoot.
        animationAdapter.setFirstOnly(false);
        animationAdapter.setDuration(1000);
        Interpolator interpolator = new OvershootInterpolator(0.5f);
        animationAdapter.setInterpolator(interpolator);
        rv_randomNews.setAdapter(animationAdapter);
        rv_randomNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls and layout passes with no movement never trigger a load.
                if (dy > 0) //check for scroll down
                {
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.getChildCount();


                    // Fires when the last visible row reaches the end of the list, e.g. first
                    // visible 10 plus 6 visible against 16 total.
                    if (!loading && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        loading = true;

                        Log.v(TAG, "bottom of list");
                        // The adapter is switched back to loading only if it had been marked as
                        // finished adding.
                        if (adapter.isFinishedAdding()) {
                            Log.d(TAG, "loading hidden");
                            adapter.markLoading();
                        }
                        // The offset is one less than the loaded count of articles (ad rows are
                        // not counted), e.g. 15 articles gives 14; an empty list gives -1.
                        int loaded = 0;
                        for (CatArticles article : articles)
                            if (!article.getTitle().equals("ad"))
                                loaded++;
                        offset = loaded > 0 ? loaded  : 0;
                        if (offset >= loaded)
                            offset = offset - 1;

                        Log.i(TAG, "this offset1: " + offset + " articlesize: " + articles.size());
                        loadPage(offset);
                    }

                }
            }
        });
    }

    @Override
    public void onArticles(ArrayList<CatArticles> articles) {
        // Cleared first so the next scroll can ask for another page whatever the result.
        loading = false;
        swipe_refreshRandomList.setRefreshing(false);

        Log.i("Another:", "article size:" + this.articles.size());
        if (articles != null) {
            this.articles.addAll(articles);
            adapter.onPageLoaded(this.articles.size(), false);
            adapter.hideSeeMore();
            // A page shorter than 15 means there are no more, e.g. 9 articles mark the list
            // finished.
            if (articles.size() < 15)
                adapter.markFinished();


        } else {
            // A null reply ends loading; an empty list then shows the placeholder, otherwise a
            // snackbar says there are no more.
            adapter.markFinished();

            if (this.articles.size() == 0) {
                Log.d(TAG, "NoResult");
                showPlaceholder("No Results");
            } else
                Snackbar.make(rel_content, "No more results.", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(String message) {

        // As in onArticles, scrolling may ask again and the refresh indicator stops.
        loading = false;
        swipe_refreshRandomList.setRefreshing(false);
        Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
        adapter.showSeeMore();

        // The placeholder replaces the list only when nothing has loaded yet; otherwise the toast
        // and see-more footer stay as they are.
        if (articles.size() == 0)
            showPlaceholder(message);
        Log.e(TAG, "Request Failed: " + message);
    }

    @Override
    public void onRefresh() {

        // The shared lists are cleared through MainActivity before this page's list is rebuilt and
        // page 0 is asked for.
        MainActivity.clearAllLists();
        setupList();
        loadPage(0);
        Log.d(TAG, "refresh");
        // This runs right after loadPage returns.
        adapter.markFinished();
    }

    private void showPlaceholder(String message) {


        // Pull-to-refresh stays disabled while the placeholder is shown, until the user taps to
        // retry.
        swipe_refreshRandomList.setEnabled(false);
        swipe_refreshRandomList.setRefreshing(false);
        adapter.hideSeeMore();
        placeholder = new PlaceholderView(context, rel_content, message);
        // show returns the image view, so the whole retry action is set on that image.
        placeholder.show(getArguments().getInt("position"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swipe_refreshRandomList.setEnabled(true);
                        placeholder.hide();
                        setupList();
                        // The retry rebuilds the list and asks for page 0 again.
                        loadPage(0);
                    }
                });

    }

    public void loadInitialPage() {
        // Asks for the first page only if no request has been made yet, so repeated calls on the
        // same page do not reload it.
        if (articleClient == null)
            loadPage(0);
    }

    public int getOffset() {
        return offset;
    }

    public void scrollToTop() {
        rv_randomNews.smoothScrollToPosition(0);
    }

    public void loadPage(int offset) {
        // Both branches fetch; offline, the adapter is also marked finished.
        if (NetworkUtils.isConnected(getActivity())) {
            fetchArticles(categories[position], offset);
        } else {
            fetchArticles(categories[position], offset);
            adapter.markFinished();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

    }



    @Override
    public void onDestroyView() {

        // Any pending fetch is cancelled before the view and its bound fields are released.
        if (articleClient != null)
            articleClient.cancel();
        super.onDestroyView();
    }


}
