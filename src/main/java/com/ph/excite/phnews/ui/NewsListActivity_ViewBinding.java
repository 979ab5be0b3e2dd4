/*
 * Wires NewsListActivity's bound fields to views in the inflated layout and clears them again. The
 * constructor lets BaseDrawerActivity_ViewBinding bind inherited fields first, then looks up each
 * required id. The quoted field name is used in the error raised for a missing or mistyped view.
 * unbind nulls the target before clearing fields and calls the superclass last.
 */
package com.ph.excite.phnews.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.ph.excite.phnews.R;

public class NewsListActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  private NewsListActivity target;

  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
    // Bound as a plain View with no type check, so any view at R.id.content fits this field.
    target.rootView = Utils.findRequiredView(source, R.id.content, "field 'rootView'");
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.swipe_refreshList = Utils.findRequiredViewAsType(source, R.id.swipe_refreshList, "field 'swipe_refreshList'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    // The target is cleared on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.rv_news = null;
    target.rootView = null;
    target.progress_bar = null;
    target.coordinatorLayout = null;
    target.collapsingToolbarLayout = null;
    target.app_bar_layout = null;
    target.image = null;
    target.swipe_refreshList = null;

    // Superclass fields are cleared only after this class's own fields.
    super.unbind();
  }
}
