/*
 * WebView that reports each change of scroll position to a single optional listener. The callback
 * is stored through the setter and is called from onScrollChanged after the base class has handled
 * the scroll, with the new and previous horizontal and vertical offsets. Setting a new callback
 * replaces the old one, and null turns reporting off.
 */
package com.ph.excite.phnews.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

    // Scroll visibility catch
    private OnScrollChangedCallback callback;


    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the callback instance
     */
    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, final int oldl, final int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll change is written to the log before the listener runs.
        Log.i("check","l: " +l + "t: oldl: " +oldl + "oldt: " + oldt);
        if (callback != null) {
            callback.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Set callback invoked when the child has been scrolled.
     */
    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        callback = onScrollChangedCallback;
    }

    /**
     * Callback invoked when the web view is scrolled
     */
    public interface OnScrollChangedCallback {
        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
