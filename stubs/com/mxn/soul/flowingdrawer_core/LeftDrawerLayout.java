// Stand-in for flowingdrawer-core's LeftDrawerLayout: a FrameLayout whose first child is the content
// and whose second child is the menu container; opening/closing the drawer shows/hides the menu.
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class LeftDrawerLayout extends FrameLayout {
    public LeftDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View menu = getMenu();
        if (menu != null) menu.setVisibility(GONE);
    }

    /** The menu fragment already lives in the menu container; nothing more to keep. */
    public void setMenuFragment(MenuFragment menuFragment) {
    }

    /** No fluid animation here. */
    public void setFluidView(FlowingView flowingView) {
    }

    public boolean isShownMenu() {
        View menu = getMenu();
        return menu != null && menu.getVisibility() == VISIBLE;
    }

    public void closeDrawer() {
        View menu = getMenu();
        if (menu != null) menu.setVisibility(GONE);
    }

    public void toggle() {
        View menu = getMenu();
        if (menu != null) menu.setVisibility(isShownMenu() ? GONE : VISIBLE);
    }

    private View getMenu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }
}
