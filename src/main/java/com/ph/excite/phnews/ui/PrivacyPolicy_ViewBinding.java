/*
 * Binds PrivacyPolicy's toolbar and web view fields from the layout and clears them on unbind. The
 * disp_webview field comes from the disp_webviewPrivacy id, not an id of the same name.
 */
package com.ph.excite.phnews.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.excite.phnews.R;

public class PrivacyPolicy_ViewBinding implements Unbinder {
  private PrivacyPolicy target;

  public PrivacyPolicy_ViewBinding(PrivacyPolicy target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.disp_webview = Utils.findRequiredViewAsType(source, R.id.disp_webviewPrivacy, "field 'disp_webview'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicy target = this.target;
    // A second unbind throws here because the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.disp_webview = null;
  }
}
