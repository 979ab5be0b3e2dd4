/*
 * A TabLayout with only the XML-inflation constructor and no behaviour of its own.
 */
package com.ph.excite.phnews.ui.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class ColorfulTabLayout extends TabLayout {

    public ColorfulTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
