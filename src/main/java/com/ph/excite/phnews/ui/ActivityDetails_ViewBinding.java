/*
 * Binds ActivityDetails' reveal background, bookmark button, web view and progress bar from the
 * given root view, failing on any missing view, and routes button clicks to savedBookmark. unbind
 * nulls those fields and removes the click listener, and it can run only once per binding.
 */
package com.ph.excite.phnews.ui;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.excite.phnews.R;
import com.ph.excite.phnews.ui.view.ObservableWebView;
import com.ph.excite.phnews.ui.view.RevealBackgroundView;

public class ActivityDetails_ViewBinding implements Unbinder {
  private ActivityDetails target;

  private View fabView;

  public ActivityDetails_ViewBinding(final ActivityDetails target, View source) {
    this.target = target;

    target.vRevealBackgroundView = Utils.findRequiredViewAsType(source, R.id.vRevealBackgroundView, "field 'vRevealBackgroundView'", RevealBackgroundView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'savedBookmark'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // Kept so unbind can detach the click listener after the target's fab field is cleared.
    fabView = view;
    // Butter Knife's debouncing listener calls doClick, which forwards to the target captured at
    // construction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savedBookmark();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ObservableWebView.class);
    target.prg_webviewProgress = Utils.findRequiredViewAsType(source, R.id.prg_webviewProgress, "field 'prg_webviewProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActivityDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRevealBackgroundView = null;
    target.fab = null;
    target.webView = null;
    target.prg_webviewProgress = null;

    // Removing the listener drops the target reference held by the anonymous listener.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
