/*
 * Shows bookmarked articles in a RecyclerView and lets the user open or delete them. The adapter
 * keeps the list it was handed and reads it for the row count, for binding and for clicks. Each
 * row holder sends a tap to the details screen and a long press to a confirm dialog that removes
 * the article from NewsDB and from the list. When a delete empties the list, the adapter calls the
 * EmptyListListener given to setListener, so setListener must be called before the last row can be
 * deleted.
 */
package com.ph.excite.phnews.bookmark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.databaseHelper.NewsDB;
import com.ph.excite.phnews.model.NewsArticle;
import com.ph.excite.phnews.ui.ActivityDetails;
import com.ph.excite.phnews.ui.dialog.CustomDialog;
import com.ph.excite.phnews.util.DateFormatter;
import com.ph.excite.phnews.util.DateValidator;
import com.ph.excite.phnews.util.EventTracker;

import java.util.ArrayList;

public class BookmarkAdapter extends RecyclerView.Adapter {

    /**
     * Used both for assets and, in clicks, cast to Activity, so it must be an Activity.
     */
    public Context context;
    /**
     * This is the caller's own list, not a copy, so removals here change it too.
     */
    private ArrayList<NewsArticle> items;
    EmptyListListener listener;
    Typeface typeface;
    private EventTracker tracker = null;

    public BookmarkAdapter(Context context,ArrayList<NewsArticle> items){
        this.context = context;
        this.items=items;
        tracker = EventTracker.getInstance(context);
        // Loaded once here and applied to each row's title in bindItem.
        typeface = Typeface.createFromAsset(context.getAssets(),"fonts/belgrano.ttf");
    }

    public interface EmptyListListener {

        void onListEmpty();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent,viewType);

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;

        bindItem(viewHolder,position);
    }



    /**
     * Fills one row from items at the given position; the date shown depends on the article's
     * company id and the stored date's shape.
     */
    public void bindItem(ViewHolder viewHolder,int position){

        viewHolder.tv_title.setText(items.get(position).getTitle());
        viewHolder.tv_title.setTypeface(typeface);
        viewHolder.tv_desc.setText(items.get(position).getDescription());
        String postDate = items.get(position).getPubDate();

        // Dates already in full timestamp form share one formatter; others depend on the item's company id
        switch (items.get(position).getCompanyId()){
            case 0:
                if(DateValidator.isValidFormat(postDate,"yyyy-MM-dd HH:mm:ss")){
                    postDate = new DateFormatter().formatIsoDate(postDate);
                }else{
                    postDate = new DateFormatter().formatRfc822(postDate);
                }
                break;
            case 1:
                if(DateValidator.isValidFormat(postDate,"yyyy-MM-dd HH:mm:ss")){
                    postDate = new DateFormatter().formatIsoDate(postDate);
                }else{
                    postDate = new DateFormatter().formatHttpDate(postDate);
                }
                break;
            default:
                if(DateValidator.isValidFormat(postDate,"yyyy-MM-dd HH:mm:ss")){
                    postDate = new DateFormatter().formatIsoDate(postDate);
                }else{
                    postDate = new DateFormatter().formatZonedDate(postDate);
                }
                break;
        }

        viewHolder.tv_date.setText(postDate);

    }

    public void setListener(EmptyListListener eListListener){
        this.listener = eListListener;
    }

    public void removeItem(NewsArticle item){

        // Finds the first element equal to item, removes it and reports only that position, so
        // RecyclerView animates one row out without rebinding the rest.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);

    }


    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType){

        // Every viewType gets the same layout; attachToRoot is false because RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_list_item,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_desc)
        TextView tv_desc;

        @BindView(R.id.tv_date)
        TextView tv_date;



        public ViewHolder(View view) {
            super(view);

            // Fills the three @BindView fields through BookmarkAdapter$ViewHolder_ViewBinding; the
            // holder then listens for taps and long presses on the whole row.
            ButterKnife.bind(this,view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {

            int position = getAdapterPosition();
            // A row that is being removed has no position any more.
            if (position == RecyclerView.NO_POSITION)
                return;
            String url = items.get(position).getUrl();
            int companyId = items.get(position).getCompanyId();
            String title = items.get(position).getTitle();
            String description = items.get(position).getDescription();
            String date = items.get(position).getPubDate();
            String companyName = items.get(position).getCompanyName();

            int[] screenLocation = new int[2];
            view.getLocationOnScreen(screenLocation);

            // x becomes the row's horizontal center while y stays at its top edge; ActivityDetails
            // gets this point as the launch origin.
            screenLocation[0]   += view.getWidth()/2;

            // Starts the details screen with the tapped article's fields; the
            // overridePendingTransition(0, 0) call that follows turns off the default window
            // animation.
            ActivityDetails.launchWithCompanyName(screenLocation, (Activity) context, url, companyId, title, description, date, companyName);

            ((Activity) context).overridePendingTransition(0, 0);

        }

        @Override
        public boolean onLongClick(View view) {

            int position = getAdapterPosition();
            // Same guard as in onClick; returning false leaves the long press unconsumed.
            if (position == RecyclerView.NO_POSITION)
                return false;
            // Keeps the article itself rather than its position, so the dialog deletes the right
            // article even if rows shift before the user confirms.
            final NewsArticle article = items.get(position);
            final String title = article.getTitle();

            final CustomDialog dialog = new CustomDialog(context,R.layout.custom_dialog,"Delete", "Are you sure you want to remove this article?", false);
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the bookmark from NewsDB by title and then from the list, so the two
                    // stay in step.
                    NewsDB.deleteByTitle(title);
                    removeItem(article);
                    tracker.logEvent("User_Interaction", "Bookmark", "Delete Bookmark");
                    dialog.dismiss();
                    // Only the delete that empties the list notifies the listener, which in
                    // Bookmarks swaps in the no-bookmarks message.
                    if(getItemCount()==0){
                        listener.onListEmpty();
                    }
                }
            });
            dialog.show();
            // Returning true consumes the long press, so no tap is delivered after it.
            return true;
        }
    }


}
