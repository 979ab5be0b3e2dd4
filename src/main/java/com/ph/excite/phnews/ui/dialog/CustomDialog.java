/*
 * Builds a title-less Dialog from a caller-given layout, fills in its title and message, and wires
 * two buttons that by default only dismiss it. The layout must contain txt_title, txt_message,
 * btn_positiveButton and btn_negativeButton, since each is used without a null check. Callers may
 * swap in their own button actions or relabel the buttons, then call show.
 */
package com.ph.excite.phnews.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ph.excite.phnews.R;

public class CustomDialog {
    final Dialog dialog;
    Context context;
    int layoutId;
    String title, message;
    Button positiveButton, negativeButton;
    boolean negativeHidden;

    public CustomDialog(Context context, int layoutId, String title, String message, boolean negativeHidden) {
        this.context = context;
        this.layoutId = layoutId;
        this.title = title;
        this.message = message;
        this.negativeHidden = negativeHidden;
        dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);

        TextView txt_title = dialog.findViewById(R.id.txt_title);
        TextView txt_message = dialog.findViewById(R.id.txt_message);
        txt_title.setText(title);
        txt_message.setText(message);

        positiveButton = dialog.findViewById(R.id.btn_positiveButton);
        negativeButton = dialog.findViewById(R.id.btn_negativeButton);
        // A hidden negative button keeps its default dismiss listener and can still be relabelled,
        // but setNegativeListener leaves it alone.
        if (negativeHidden) {
            negativeButton.setVisibility(View.GONE);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    public void show() {
        dialog.show();
    }

    /**
     * The new listener replaces the default dismiss, so it must call dismiss itself if the dialog
     * should close.
     */
    public void setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }
    public void setButtonTexts(String positive, String negative){
        positiveButton.setText(positive);
        negativeButton.setText(negative);
    }
    public void dismiss() {
        dialog.dismiss();
    }

    public void setNegativeListener(View.OnClickListener listener) {
        // When the negative button is hidden, the new listener is dropped.
        if (!negativeHidden) {
            negativeButton.setOnClickListener(listener);
        }

    }
}
