// Stand-in for Google Mobile Ads' AdView: an empty ad slot. No ad is fetched; loadAd only sizes the
// slot to its AdSize (when one is set).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize mAdSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    /** No ad is fetched, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        if (mAdSize == null) return;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(mAdSize.getWidth() * density));
        setMinimumHeight(Math.round(mAdSize.getHeight() * density));
    }
}
