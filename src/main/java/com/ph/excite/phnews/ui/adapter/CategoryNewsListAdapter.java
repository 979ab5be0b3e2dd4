/*
 * Shows a category's articles in a RecyclerView, with one extra footer row after the last article.
 * getItemViewType sorts each position into one of four row kinds: footer, article with text,
 * article with empty text, or ad. inflateViewHolder then picks a layout for each kind.
 * bindViewHolder fills article and ad rows, or for the footer shows the progress bar and the
 * see-more row according to two flags. The owner grows the shared list and calls onPageLoaded,
 * markLoading, markFinished, showSeeMore or hideSeeMore to update those flags and trigger a
 * rebind.
 */
package com.ph.excite.phnews.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ph.excite.phnews.R;
import com.ph.excite.phnews.model.api.CatArticles;
import com.ph.excite.phnews.ui.ActivityDetails;
import com.ph.excite.phnews.ui.MainActivity;
import com.ph.excite.phnews.util.DateFormatter;
import com.ph.excite.phnews.util.EventTracker;
import com.ph.excite.phnews.util.HtmlUtil;
import com.ph.excite.phnews.util.SessionManager;

import java.util.ArrayList;

public class CategoryNewsListAdapter extends RecyclerView.Adapter {

    private static final String TAG = CategoryNewsListAdapter.class.getSimpleName();
    EventTracker tracker = null;
    public Context context;
    Typeface typeface;
    private ArrayList<CatArticles> articles;
    /**
     * finishedAdding hides the footer spinner when true, and seeMoreShown reveals the footer's
     * see-more row; both are read only when the footer is bound.
     */
    private boolean finishedAdding, seeMoreShown;
    private int headerCount = 1;
    private ViewHolder lastHolder;
    private String categoryName = "";


    public CategoryNewsListAdapter(Context context, ArrayList<CatArticles> articles, String categoryName, boolean finishedAdding) {
        this.context = context;
        this.articles = articles;
        this.finishedAdding = finishedAdding;
        this.categoryName = categoryName;
        // The font is loaded from assets once here and reused for every article title.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/belgrano.ttf");
        tracker = EventTracker.getInstance(context);
        Log.i("Articles Titles", "Hello");
        for (int x = 0; x < articles.size(); x++) {
            Log.i("Articles Titles", "title: " + articles.get(x).getTitle());
        }
    }

    @Override
    public int getItemCount() {
        Log.i("ORDER", "item count");
        // Returns one more than the article count to make room for the footer, so an empty list
        // still shows the footer row.
        return articles.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        Log.i("ORDER", "itemtype");
        Log.i("Item", "position :" + position);
        // The footer check must come first, because position articles.size() has no article to
        // read; with 10 articles, position 10 is the footer. After that, a title of exactly "ad"
        // marks an ad slot, and content that is empty once HTML is stripped gives type 2.
        if (position == articles.size()) {
            return 0;
        } else if (articles.get(position).getTitle().equals("ad")) {
            return 3;
        } else if (HtmlUtil.htmlToText(articles.get(position).getContent()).isEmpty()) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void onPageLoaded(int positionStart, boolean finishedAdding) {
        // Reports a page of 15 rows inserted at positionStart.
        notifyItemRangeInserted(positionStart, 15);
        // The flag is stored after the insert notice; the footer picks up the new value the next
        // time it is bound.
        this.finishedAdding = finishedAdding;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int pos) {
        // holder.viewType is fixed when the holder is created and decides what gets bound; type 0
        // is the footer.
        if (holder.viewType != 0) {
            // On every bind, ad rows load a new banner request into the AdView taken from the ad
            // layout.
            if (holder.viewType == 3) {
                AdView mAdView = new AdView(context);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                holder.mAdView.loadAd(adRequest);
            } else {
                // Title, content and date are stripped of HTML before display, and the date is
                // then reformatted by DateFormatter.formatIsoDate.
                String title = HtmlUtil.htmlToText(articles.get(pos).getTitle());
                String content = HtmlUtil.htmlToText(articles.get(pos).getContent());
                String date = HtmlUtil.htmlToText(articles.get(pos).getNews_date());
                date = new DateFormatter().formatIsoDate(date);
                holder.tv_title.setText(title);
                holder.tv_title.setTypeface(typeface);
                holder.tv_date.setText(date);
                holder.tv_desc.setText(content);
                // Empty content hides the description and anything else shows it again, so a
                // recycled holder does not keep an earlier row's hidden state.
                if (content.isEmpty() || content == null) {
                    holder.tv_desc.setVisibility(View.GONE);
                } else
                    holder.tv_desc.setVisibility(View.VISIBLE);

                // A row gets a center-cropped image with a placeholder unless its image is null or
                // equals the one URL compared here; otherwise the image view is hidden.
                // Glide.clear runs in both branches so a recycled holder drops any earlier request
                // before taking new content.
                if (articles.get(pos).getImage() != null && !articles.get(pos).getImage().equals("http://balita.net.ph/wp-content/uploads/2015/08/image-pending.gif")) {
                    Glide.clear(holder.img_pic);
                    holder.img_pic.setVisibility(View.VISIBLE);
                    Glide.with(context).load(articles.get(pos).getImage()).centerCrop().placeholder(R.drawable.placeholder).into(holder.img_pic);
                } else {
                    Glide.clear(holder.img_pic);
                    holder.img_pic.setVisibility(View.GONE);
                }
            }
        } else {
            // In the footer, the spinner shows while more pages are expected, and the see-more row
            // shows only after showSeeMore.
            if (finishedAdding) {
                holder.progress_bar.setVisibility(View.GONE);
            } else
                holder.progress_bar.setVisibility(View.VISIBLE);

            if (seeMoreShown) {
                holder.linSeeMore.setVisibility(View.VISIBLE);
            } else
                holder.linSeeMore.setVisibility(View.GONE);
        }

    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_list, parent, false);
            holder = new ViewHolder(view, 1);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_list_double, parent, false);
            holder = new ViewHolder(view, 2);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ad, parent, false);
            holder = new ViewHolder(view, 3);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_progress, parent, false);
            holder = new ViewHolder(view, 0);
        }
        // lastHolder keeps only the most recently created holder and is replaced on every call.
        lastHolder = holder;
        return lastHolder;
    }

    /**
     * Each flag setter calls notifyDataSetChanged so the footer rebinds with the new state; this
     * also rebinds every article row.
     */
    public void markFinished() {
        finishedAdding = true;
        Log.i(TAG, "isFinishAdding " + finishedAdding);
        notifyDataSetChanged();
    }

    public void showSeeMore() {
        seeMoreShown = true;
        Log.i(TAG, "showSeeMore" + seeMoreShown);
        notifyDataSetChanged();
    }

    public void hideSeeMore() {
        seeMoreShown = false;
        Log.i(TAG, "showSeeMore " + seeMoreShown);
        notifyDataSetChanged();
    }

    public void markLoading() {
        finishedAdding = false;
        Log.i(TAG, "isFinishAdding " + finishedAdding);
        notifyDataSetChanged();
    }

    public boolean isFinishedAdding() {
        return finishedAdding;
    }

    /**
     * One class serves all four layouts. Each holder records the type it was created for, and
     * fields with no matching view in its layout stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.progress_bar)
        ProgressBar progress_bar;
        @BindView(R.id.img_pic)
        ImageView img_pic;
        @BindView(R.id.linSeeMore)
        LinearLayout linSeeMore;
        @BindView(R.id.adView)
        AdView mAdView;
        int viewType;


        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.viewType = viewType;

            // A footer tap reads the current fragment's offset and loads that page, so context
            // must be a MainActivity.
            if (viewType == 0) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = ((MainActivity) context).getCurrentFragment().getOffset();
                        Log.i(TAG, "" + index);
                        ((MainActivity) context).getCurrentFragment().loadPage(index);
                    }
                });
            } else
                itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps do nothing while the article list is empty.
            if (articles.size() > 0) {
                int position = getAdapterPosition();
                // A row being rebound after a page arrives has no position yet.
                if (position == RecyclerView.NO_POSITION)
                    return;
                // company_id is parsed and shifted down by one before being passed on, so "3"
                // becomes id 2; a non-numeric value throws NumberFormatException.
                int id = Integer.parseInt(articles.get(position).getCompany_id()) - 1;
                String url = articles.get(position).getUrl();
                String title = HtmlUtil.htmlToText(articles.get(position).getTitle());
                String content = HtmlUtil.htmlToText(articles.get(position).getContent());
                String date = HtmlUtil.htmlToText(articles.get(position).getNews_date());
                String company = articles.get(position).getCompany();
                // The launch point is the row's screen position moved to its horizontal center; a
                // row at x=0 that is 1080 wide gives x=540.
                int[] startingLocation = new int[2];
                v.getLocationOnScreen(startingLocation);
                startingLocation[0] += v.getWidth() / 2;
                // context must be an Activity; right after the launch the default window
                // transition is turned off.
                ActivityDetails.launchWithCompanyName(startingLocation, (Activity) context, url, id, title, content, date, company);
                ((Activity) context).overridePendingTransition(0, 0);
                // Each opened article adds to the session's launch count and logs an event tagged
                // with this adapter's category name.
                SessionManager.getInstance().incrementLaunchCount();
                tracker.logEvent("Navigation_Drawer", "Categories", categoryName);
            }

        }
    }

}
