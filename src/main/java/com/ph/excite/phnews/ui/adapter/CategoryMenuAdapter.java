/*
 * Feeds a RecyclerView drawer list of category entries, where each FeedItem's level picks both its
 * view type and its layout. The constructor scans items once to note whether any level-1 entry
 * exists. bindViewHolder uses that flag to restyle top-level rows as gray headers. A tap on a row
 * logs a tracking event and hands the item's url and name to the listener given to
 * setCategoryListener.
 */
package com.ph.excite.phnews.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.model.FeedItem;
import com.ph.excite.phnews.ui.fragment.DrawerMenuFragment;
import com.ph.excite.phnews.util.EventTracker;

import java.util.ArrayList;

public class CategoryMenuAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Holds 1 once any item has level 1, else 0. It is computed only in the constructor, so items
     * added later do not update it.
     */
    private int hasSubCategories = 0;
    private EventTracker tracker = null;
    private ArrayList<FeedItem> items;
    private DrawerMenuFragment.OnCategoryListener categoryListener;

    public CategoryMenuAdapter(Context context, ArrayList<FeedItem> items) {
        this.context = context;
        this.items = items;
        tracker = EventTracker.getInstance(context);

        // Stops at the first level-1 item; for levels [0, 0, 1, 0] the flag is set at index 2 and
        // the rest are skipped.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getLevel() == 1) {
                hasSubCategories = 1;
                break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The level doubles as the view type, so onCreateViewHolder receives 0 for a top-level
        // entry and the raw level for anything else.
        return items.get(position).getLevel();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int pos) {
        // Level-0 rows fill tv_category and all others fill tv_subCategory, which matches the
        // layout chosen for that type in inflateViewHolder.
        if (items.get(pos).getLevel() == 0) {
            holder.tv_category.setText(items.get(pos).getName());
            // When any subcategory exists, top-level rows become white 15sp text on gray with the
            // divider removed, so they read as section headers. With the flag at 0 they keep the
            // layout's own styling.
            if (hasSubCategories == 1) {
                holder.tv_category.setBackgroundResource(R.drawable.ripple_bg_gray);
                holder.tv_category.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.tv_category.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                holder.linearCat.setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
                holder.divider.setVisibility(View.GONE);
            }
        } else
            holder.tv_subCategory.setText(items.get(pos).getName());
    }

    public void setCategoryListener(DrawerMenuFragment.OnCategoryListener listener) {
        this.categoryListener = listener;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        View view;

        // Only type 0 gets the category layout; every other level shares the subcategory layout.
        if (viewType == 0) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category, parent, false);
            holder = new ViewHolder(view, viewType);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_subcategory, parent, false);
            holder = new ViewHolder(view, viewType);
        }

        return holder;
    }

    /**
     * Is an inner (non-static) class so its click handler can read the adapter's items, tracker
     * and categoryListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_category)
        TextView tv_category;
        @BindView(R.id.tv_subCategory)
        TextView tv_subCategory;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.linearCat)
        LinearLayout linearCat;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The current adapter position picks the item, so the tap follows where the row sits
            // now rather than where it was first bound.
            int position = getAdapterPosition();
            String url = items.get(position).getUrl();
            String categoryName = items.get(position).getName();
            tracker.logEvent("Navigation_Drawer", "Categories", categoryName);
            // The listener is called without a null check, so setCategoryListener must run before
            // the first tap.
            categoryListener.onCategorySelected(url, categoryName);


        }
    }
}
