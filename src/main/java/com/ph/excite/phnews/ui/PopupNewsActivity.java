/*
 * Shows one article in a popup activity without a title bar, filled from intent extras. onCreate
 * inflates the layout, binds views and loads the font before populateViews, which needs extras and
 * the typeface already set. The three buttons close the popup, open SettingsActivity, or log an
 * event and open the full article through ActivityDetails.
 */
package com.ph.excite.phnews.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ph.excite.phnews.R;
import com.ph.excite.phnews.util.EventTracker;

public class PopupNewsActivity extends Activity {

    @BindView(R.id.btn_close)
    Button btn_close;

    @BindView(R.id.btn_settings)
    Button btn_settings;

    @BindView(R.id.btn_view)
    Button btn_view;

    @BindView(R.id.tv_popUpTitle)
    TextView tv_popUpTitle;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.img_thumbnails)
    ImageView img_thumbnails;

    String title;
    String description;
    String articleUrl;
    String imageUrl;
    String publishedDate;
    /**
     * Must be non-null by the time populateViews runs, since every field is read from it.
     */
    Bundle extras;
    int companyId;
    EventTracker tracker;
    Typeface typeface;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_popup_news);

        tracker = EventTracker.getInstance(this);

        // Binding must happen before populateViews, or the view fields it writes to are still
        // null.
        ButterKnife.bind(this);

        context = this;

        extras = getIntent().getExtras();

        typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/belgrano.ttf");

        populateViews();

    }

    public void populateViews() {

        title = extras.getString("title");
        description = extras.getString("description");
        articleUrl = extras.getString("url");
        imageUrl = extras.getString("imageUrl");
        publishedDate = extras.getString("date");
        // getInt yields 0 when the companyId extra is missing.
        companyId = extras.getInt("companyId");

        tv_popUpTitle.setText(title);
        tv_popUpTitle.setTypeface(typeface);
        tv_content.setText(description);

        // With an image URL the thumbnail is loaded through Glide with the placeholder drawable;
        // without one the thumbnail is removed from the layout.
        if(imageUrl != null){

            Glide
                    .with(context)
                    .load(imageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .into(img_thumbnails);

        } else {
            img_thumbnails.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.btn_close)
    public void close() {

        this.finish();

    }

    @OnClick(R.id.btn_settings)
    public void settings() {

        startActivity(new Intent(this, SettingsActivity.class));

    }

    @OnClick(R.id.btn_view)
    public void viewArticle() {

        tracker.logEvent("User_Interaction",
                "Dialog_Notification",
                "Dialog View Article");

        // Passes the fields populateViews read from the extras, so viewArticle depends on
        // populateViews having run.
        ActivityDetails.launch(null, this, articleUrl,
                companyId, title, description, publishedDate);

        // Finishing after the launch keeps the popup from staying behind the article screen.
        this.finish();

    }

}
