/*
 * Draws an empty-state overlay in a parent layout: a cloud icon centred in the parent, a message
 * below it and a "Tap to retry" prompt above it. show first removes any overlay it drew before,
 * then adds all three views and returns the icon so the caller can set the retry action on it.
 * hide removes whatever views this instance has created.
 */
package com.ph.excite.phnews.ui.placeholder;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ph.excite.phnews.R;

public class PlaceholderView {
    private Context context;
    private ViewGroup parent;
    private ImageView imageView;
    private TextView messageView;
    private TextView retryView;
    private String message;

    public PlaceholderView(Context context, ViewGroup parent, String message) {
        this.context = context;
        this.parent = parent;
        this.message = message;
    }

    /**
     * The layout rules used here take effect only when parent is a RelativeLayout.
     */
    public ImageView show(int position){

        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Removes the views from any earlier show, so calling it again does not stack overlays.
        hide();

        imageView = new ImageView(context);
        // The id is set before the other views' rules read it through getId, which ABOVE and BELOW
        // use to place the text around the icon.
        imageView.setId(R.id.img_pic);
        imageView.setImageResource(R.drawable.ic_cloud);
        imageView.setLayoutParams(params);


        //tap to retry text set layout params
        RelativeLayout.LayoutParams retryParams;
        retryParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        retryParams.addRule(RelativeLayout.ABOVE, imageView.getId());
        retryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        retryView = new TextView(context);
        retryView.setText("Tap to retry");


        //message text layout set params
        RelativeLayout.LayoutParams messageParams;
        messageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.addRule(RelativeLayout.BELOW, imageView.getId());
        messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        messageView = new TextView(context);
        messageView.setText(message);
        // Below Android M only the setTextAppearance form that takes a context exists; from M on
        // the form that takes only a style is used.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            messageView.setTextAppearance(context, R.style.desc_text);
            retryView.setTextAppearance(context, R.style.retry_text);
        }else{
            messageView.setTextAppearance(R.style.desc_text);
            retryView.setTextAppearance(R.style.retry_text);
        }

        messageView.setLayoutParams(messageParams);
        retryView.setLayoutParams(retryParams);

        parent.addView(imageView);
        parent.addView(messageView);
        parent.addView(retryView);

        return imageView;

    }

    /**
     * Each view is removed only if it was created, so calling hide before show does nothing.
     */
    public void hide(){
        if (imageView != null)
            parent.removeView(imageView);

        if (messageView != null)
            parent.removeView(messageView);

        if (retryView != null)
            parent.removeView(retryView);
    }



}
