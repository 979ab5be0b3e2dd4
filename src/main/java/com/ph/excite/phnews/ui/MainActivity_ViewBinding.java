/*
 * Binds MainActivity's view fields to views in the inflated layout and clears them again. The
 * superclass binds its own fields first, then each required view is looked up by id. unbind nulls
 * the fields and then defers to the superclass, and it may run only once.
 */
package com.ph.excite.phnews.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.ui.view.ColorfulTabLayout;

public class MainActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.content, "field 'rootView'");
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.colorfulTabLayout = Utils.findRequiredViewAsType(source, R.id.colorTablayout, "field 'colorfulTabLayout'", ColorfulTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.fab = null;
    target.colorfulTabLayout = null;
    target.pager = null;

    super.unbind();
  }
}
