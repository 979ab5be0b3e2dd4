/*
 * Wires a CategoryMenuAdapter.ViewHolder's four view fields to children of its row view, and nulls
 * them again in unbind. Each lookup is optional. A row layout without one of these ids leaves that
 * field null instead of failing, which lets the category and subcategory layouts share one holder
 * type.
 */
package com.ph.excite.phnews.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.excite.phnews.R;

public class CategoryMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryMenuAdapter.ViewHolder target;

  public CategoryMenuAdapter$ViewHolder_ViewBinding(CategoryMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_category = Utils.findOptionalViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_subCategory = Utils.findOptionalViewAsType(source, R.id.tv_subCategory, "field 'tv_subCategory'", TextView.class);
    // divider is looked up as a plain View, so no type cast is involved; if the id is absent the
    // field stays null.
    target.divider = source.findViewById(R.id.divider);
    target.linearCat = Utils.findOptionalViewAsType(source, R.id.linearCat, "field 'linearCat'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryMenuAdapter.ViewHolder target = this.target;
    // unbind works only once, because the first call clears target and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_category = null;
    target.tv_subCategory = null;
    target.divider = null;
    target.linearCat = null;
  }
}
