/*
 * Connects the banner image and menu list of a CompanyFragment to its fields, and nulls them on
 * unbind.
 */
package com.ph.excite.phnews.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.excite.phnews.R;

public class CompanyFragment_ViewBinding implements Unbinder {
    private CompanyFragment target;

    public CompanyFragment_ViewBinding(CompanyFragment target, View source) {
        this.target = target;

        // Required lookups throw if the id is absent from the view, unlike optional ones.
        target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", ImageView.class);
        target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CompanyFragment target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_banner = null;
        target.rv_menu = null;
    }
}
