/*
 * Connects a NewsCompanyAdapter.ViewHolder's name, type and logo fields to views in its row, and
 * clears them on unbind. Lookups are optional, so a missing id leaves its field null instead of
 * failing. A second unbind throws, because the first one clears target.
 */
package com.ph.excite.phnews.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.excite.phnews.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsCompanyAdapter.ViewHolder target;

  public NewsCompanyAdapter$ViewHolder_ViewBinding(NewsCompanyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_companyName = Utils.findOptionalViewAsType(source, R.id.tv_companyName, "field 'tv_companyName'", TextView.class);
    target.tv_companyType = Utils.findOptionalViewAsType(source, R.id.tv_companyType, "field 'tv_companyType'", TextView.class);
    // The logo lookup casts to CircleImageView, so a view of another type under that id makes the
    // lookup fail.
    target.circleView = Utils.findOptionalViewAsType(source, R.id.circleView, "field 'circleView'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    NewsCompanyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_companyName = null;
    target.tv_companyType = null;
    target.circleView = null;
  }
}
