/*
 * Wires an AboutActivity's toolbar and web view fields from the given root view, failing if either
 * view is missing, and unbind sets them back to null. One binding can be unbound only once.
 */
package com.ph.excite.phnews.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.excite.phnews.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.disp_webview = Utils.findRequiredViewAsType(source, R.id.disp_webview, "field 'disp_webview'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.disp_webview = null;
  }
}
