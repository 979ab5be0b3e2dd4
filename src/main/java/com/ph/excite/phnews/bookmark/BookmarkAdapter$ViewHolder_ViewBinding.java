/*
 * Connects a row ViewHolder to its three TextViews: the constructor finds each one by id inside
 * the row view and stores it in the holder, and unbind later clears those fields and the link to
 * the holder.
 */
package com.ph.excite.phnews.bookmark;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.excite.phnews.R;

public class BookmarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookmarkAdapter.ViewHolder target;

  public BookmarkAdapter$ViewHolder_ViewBinding(BookmarkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind call throw instead of doing nothing.
    BookmarkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_desc = null;
    target.tv_date = null;
  }
}
