/*
 * Shows an HTML page from the app's assets in a WebView under a toolbar whose up arrow closes the
 * screen. The public constructor picks the about layout and page. Subclasses pass their own layout
 * and asset file through the package-private constructor.
 */
package com.ph.excite.phnews.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ph.excite.phnews.R;

/**
 * Shows the about text shipped in the app's assets.
 */
public class AboutActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.disp_webview)
    WebView disp_webview;

    private final int layout;
    private final String page;

    public AboutActivity() {
        this(R.layout.activity_about, "about.html");
    }

    /**
     * Lets a subclass reuse onCreate with another layout and asset name; that layout must hold the
     * toolbar and disp_webview ids bound above.
     */
    AboutActivity(int layout, String page) {
        this.layout = layout;
        this.page = page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflated.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        disp_webview.loadUrl("file:///android_asset/" + page);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
