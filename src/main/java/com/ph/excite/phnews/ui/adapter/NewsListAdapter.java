/*
 * Shows a list of NewsArticle rows followed by a single footer row with a progress bar. The item
 * count is one more than the article count, and the view type tells the footer (0) from an article
 * (1). That type is stored on each ViewHolder when it is created and checked again when binding.
 * Tapping an article row opens the details screen with that article's fields and the tap point.
 */
package com.ph.excite.phnews.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.model.NewsArticle;
import com.ph.excite.phnews.ui.ActivityDetails;
import com.ph.excite.phnews.util.DateFormatter;

import java.util.ArrayList;

public class NewsListAdapter extends RecyclerView.Adapter {
    /**
     * Loaded once from the assets in the constructor and applied to every title.
     */
    Typeface typeface;
    public Context context;
    /**
     * Replaced as a whole by setArticles; a null list would fail in getItemCount.
     */
    private ArrayList<NewsArticle> articles;
    private boolean hideProgress;

    public NewsListAdapter(Context context, ArrayList<NewsArticle> articles, boolean hideProgress) {
        this.context = context;
        this.articles = articles;
        this.hideProgress = hideProgress;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/belgrano.ttf");
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer, e.g. 3 articles give 4 items.
        return articles.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position one past the last article is the footer, e.g. position 3 when there
        // are 3 articles.
        if (position == articles.size()) {
            return 0;
        } else
            return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // Relies on the view type stored by inflateViewHolder rather than on the position, so the
        // holder and the layout it holds stay matched.
        if (holder.viewType == 1) {
            String title = articles.get(position).getTitle();
            String desc = articles.get(position).getDescription();
            String dates = articles.get(position).getPubDate();

            //setting formatted date
            String date;
            // The article's company id picks the date parser, 0 and 1 get their own formats
            // and any other value falls back to the general one.
            if (articles.get(position).getCompanyId() == 0)
                date = new DateFormatter().formatRfc822(dates);
            else if (articles.get(position).getCompanyId() == 1)
                date = new DateFormatter().formatHttpDate(dates);
            else
                date = new DateFormatter().formatZonedDate(dates);

            holder.tv_title.setText(title);
            holder.tv_desc.setText(desc);
            holder.tv_title.setTypeface(typeface);
            holder.tv_date.setText(date); //sets formatted date

        } else {
            // When hideProgress is false the footer's progress bar is left as the layout sets it.
            if (hideProgress)
                holder.progress_bar.setVisibility(View.GONE);
        }
    }

    public void setArticles(ArrayList<NewsArticle> articles) {
        this.articles = articles;
        // Redraws every row, including the footer, because the item count changes with the list.
        notifyDataSetChanged();

    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_list_item, parent, false);
            return new ViewHolder(view, 1);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_progress, parent, false);
            return new ViewHolder(view, 0);
        }
    }

    /**
     * Inner class, so it reads the adapter's articles and context directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int viewType;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.progress_bar)
        ProgressBar progress_bar;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Binding runs before the view type is set, and the optional lookups leave fields
            // missing from a layout null.
            ButterKnife.bind(this, itemView);
            this.viewType = viewType;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Adapter position of this row; the footer (one past the list) has no article behind
            // it, and a row being rebound has no position, so a tap on either does nothing.
            int i = getAdapterPosition();
            if (i < 0 || i >= articles.size())
                return;
            int companyId = articles.get(i).getCompanyId();
            String url = articles.get(i).getUrl();
            String title = articles.get(i).getTitle();
            String description = articles.get(i).getDescription();
            String date = articles.get(i).getPubDate();
            String companyName = articles.get(i).getCompanyName();


            int[] startingLocation = new int[2];
            v.getLocationOnScreen(startingLocation);
            // Only x is moved, to the horizontal centre of the row; y stays at its top edge, e.g.
            // a row at x 0 and width 1080 gives 540.
            startingLocation[0] += v.getWidth() /  2;
            // The cast needs the adapter's context to be an Activity, or it throws
            // ClassCastException.
            ActivityDetails.launchWithCompanyName(startingLocation, (Activity) context, url, companyId, title, description, date, companyName);
            ((Activity)context).overridePendingTransition(0,0);
        }
    }

}
