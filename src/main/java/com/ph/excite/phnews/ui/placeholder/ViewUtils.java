package com.ph.excite.phnews.ui.placeholder;

import android.content.Context;
import android.util.TypedValue;

import com.ph.excite.phnews.R;

public class ViewUtils {

    /**
     * The toolbar's height as a negative offset, so a toolbar translated by it sits just above the
     * screen. It is 0 when the theme names no action bar size.
     */
    public static int getToolbarOffset(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, value, true)) {
            return -TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
