/*
 * View that holds an icon, a title and a count in fields; it defines only the single-context
 * constructor.
 */
package com.ph.excite.phnews.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class TextIconView extends View {
    Drawable icon;
    CharSequence title;

    int count;

    public TextIconView(Context context) {
        super(context);
    }

}
