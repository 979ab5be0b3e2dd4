/*
 * Binds PopupNewsActivity's fields and routes clicks on its three buttons to close, settings and
 * viewArticle. Each button is looked up once and then serves both as a field and as a click
 * source. The button views are also kept here so unbind can detach their listeners after clearing
 * the activity's fields.
 */
package com.ph.excite.phnews.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.excite.phnews.R;

public class PopupNewsActivity_ViewBinding implements Unbinder {
  private PopupNewsActivity target;

  private View closeView;
  private View settingsView;
  private View viewArticleView;

  public PopupNewsActivity_ViewBinding(final PopupNewsActivity target, View source) {
    this.target = target;

    target.tv_popUpTitle = Utils.findRequiredViewAsType(source, R.id.tv_popUpTitle, "field 'tv_popUpTitle'", TextView.class);
    View view;
    // A single lookup is cast for the field and reused for the listener, so the error message
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'close'");
    target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", Button.class);
    closeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings, "field 'btn_settings' and method 'settings'");
    target.btn_settings = Utils.castView(view, R.id.btn_settings, "field 'btn_settings'", Button.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settings();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_view, "field 'btn_view' and method 'viewArticle'");
    target.btn_view = Utils.castView(view, R.id.btn_view, "field 'btn_view'", Button.class);
    viewArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewArticle();
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.img_thumbnails = Utils.findRequiredViewAsType(source, R.id.img_thumbnails, "field 'img_thumbnails'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopupNewsActivity target = this.target;
    // The target is cleared on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_popUpTitle = null;
    target.btn_close = null;
    target.btn_settings = null;
    target.btn_view = null;
    target.tv_content = null;
    target.img_thumbnails = null;

    // Removing the listeners stops the button views from keeping a reference to the finished
    // activity.
    closeView.setOnClickListener(null);
    closeView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    viewArticleView.setOnClickListener(null);
    viewArticleView = null;
  }
}
