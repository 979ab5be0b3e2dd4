/*
 * Connects a MainNewsFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up three views in the source view and stores them in the fragment's fields.
 * unbind clears those fields and the stored target, and it can run only once for each binding.
 */
package com.ph.excite.phnews.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.excite.phnews.R;

public class MainNewsFragment_ViewBinding implements Unbinder {
    private MainNewsFragment target;

    public MainNewsFragment_ViewBinding(MainNewsFragment target, View source) {
        this.target = target;
        target.rel_content= Utils.findRequiredViewAsType(source, R.id.rel_content,"field 'rel_content'", RelativeLayout.class);
        // The rv_randomNews field is filled from the view whose id is rv_newsCompany.
        target.rv_randomNews = Utils.findRequiredViewAsType(source, R.id.rv_newsCompany,"field 'rv_randomNews'", RecyclerView.class);
        target.swipe_refreshRandomList= Utils.findRequiredViewAsType(source, R.id.swipe_refreshRandomList,"field 'swipe_refreshRandomList'", SwipeRefreshLayout.class);


    }

    @Override
    public void unbind() {
        MainNewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rel_content = null;
        target.rv_randomNews = null;
        target.swipe_refreshRandomList=null;


    }
}
