/*
 * Connects the row views of a NewsListAdapter.ViewHolder to its fields and clears them again on
 * unbind.
 */
package com.ph.excite.phnews.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.excite.phnews.R;

public class NewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewsListAdapter.ViewHolder target;

    public NewsListAdapter$ViewHolder_ViewBinding(NewsListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Optional lookups leave a field null when its id is absent from the inflated view, so one
        // holder class can serve both the article row and the footer layout.
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findOptionalViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_date = Utils.findOptionalViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.progress_bar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        NewsListAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target was cleared to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_desc = null;
        target.tv_date = null;
        target.progress_bar = null;
    }
}
