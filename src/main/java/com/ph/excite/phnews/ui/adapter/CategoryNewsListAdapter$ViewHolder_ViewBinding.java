/*
 * Binds the news-list ViewHolder's seven fields to views in whichever row layout the holder was
 * created with, and nulls them on unbind. Every lookup is optional. Article rows, the ad row and
 * the footer row each fill only the fields whose ids appear in their layout; the other fields stay
 * null.
 */
package com.ph.excite.phnews.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.ph.excite.phnews.R;

public class CategoryNewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryNewsListAdapter.ViewHolder target;

  public CategoryNewsListAdapter$ViewHolder_ViewBinding(CategoryNewsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findOptionalViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_date = Utils.findOptionalViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.img_pic = Utils.findOptionalViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    target.progress_bar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.linSeeMore = Utils.findOptionalViewAsType(source, R.id.linSeeMore, "field 'linSeeMore'", LinearLayout.class);
    // The field mAdView is bound to the id adView, so the field name and the id name differ here.
    target.mAdView = Utils.findOptionalViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  public void unbind() {
    CategoryNewsListAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_desc = null;
    target.tv_date = null;
    target.img_pic = null;
    target.progress_bar = null;
    target.linSeeMore = null;
    target.mAdView = null;
  }
}
