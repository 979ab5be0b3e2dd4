/*
 * Looks up the required txt_category TextView in a row view and stores it in the given ViewHolder.
 * unbind later nulls that field and the stored holder, so it can run only once.
 */
package com.ph.excite.phnews.widget.configure;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.excite.phnews.R;

public class AdapterConfiguration$ViewHolder_ViewBinding implements Unbinder {
  private AdapterConfiguration.ViewHolder target;

  public AdapterConfiguration$ViewHolder_ViewBinding(AdapterConfiguration.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterConfiguration.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_category = null;
  }
}
