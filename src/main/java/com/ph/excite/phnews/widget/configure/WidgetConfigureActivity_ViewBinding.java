/*
 * Wires the activity's category ListView. The view is looked up, cast to ListView into
 * lv_categoryList, and given an item-click listener that passes only the row position to the
 * activity's onItemClick. The view is also kept in categoryListView so unbind can remove that
 * listener after clearing the field. A second unbind throws.
 */
package com.ph.excite.phnews.widget.configure;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.excite.phnews.R;

public class WidgetConfigureActivity_ViewBinding implements Unbinder {
  private WidgetConfigureActivity target;

  private View categoryListView;

  public WidgetConfigureActivity_ViewBinding(final WidgetConfigureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_categoryList, "field 'lv_categoryList' and method 'onItemClick'");
    target.lv_categoryList = Utils.castView(view, R.id.lv_categoryList, "field 'lv_categoryList'", ListView.class);
    categoryListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    WidgetConfigureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_categoryList = null;

    ((AdapterView<?>) categoryListView).setOnItemClickListener(null);
    categoryListView = null;
  }
}
