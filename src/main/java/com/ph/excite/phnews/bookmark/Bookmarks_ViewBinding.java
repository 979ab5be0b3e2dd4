/*
 * Connects the bookmarks screen to its list and its empty-list message: the constructor looks up
 * both views by id in source and assigns them to the activity's fields, and unbind sets them back
 * to null.
 */
package com.ph.excite.phnews.bookmark;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.excite.phnews.R;

public class Bookmarks_ViewBinding implements Unbinder {
  private Bookmarks target;

  public Bookmarks_ViewBinding(Bookmarks target, View source) {
    this.target = target;

    target.rv_bookmarkNews = Utils.findRequiredViewAsType(source, R.id.rv_bookmarkNews, "field 'rv_bookmarkNews'", RecyclerView.class);
    target.tv_noBookmarks = Utils.findRequiredViewAsType(source, R.id.tv_noBookmarks, "field 'tv_noBookmarks'", TextView.class);
  }

  @Override
  public void unbind() {
    Bookmarks target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_bookmarkNews = null;
    target.tv_noBookmarks = null;
  }
}
