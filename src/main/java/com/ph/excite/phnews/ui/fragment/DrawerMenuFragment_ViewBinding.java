/*
 * Connects the menu list and banner image of a DrawerMenuFragment to its fields, and nulls them on
 * unbind.
 */
package com.ph.excite.phnews.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.excite.phnews.R;

public class DrawerMenuFragment_ViewBinding implements Unbinder {
    private DrawerMenuFragment target;

    public DrawerMenuFragment_ViewBinding(DrawerMenuFragment target, View source) {
        this.target = target;

        // Required lookups throw if the id is absent from the view.
        target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
        target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", ImageView.class);
    }

    @Override
    public void unbind() {
        DrawerMenuFragment target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_menu = null;
        target.img_banner = null;
    }
}
