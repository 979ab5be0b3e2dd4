/*
 * Drawer layout that closes its open menu when a touch lands outside the menu's area on screen.
 * While the menu is shown, down, up and cancel events recompute whether the touch falls outside
 * the second child, which is treated as the menu. If that flag is set, the drawer is closed before
 * the event goes on to the parent's interception logic. Other events go straight to the parent.
 */
package com.ph.excite.phnews.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mxn.soul.flowingdrawer_core.LeftDrawerLayout;

public class FlowingLeftDrawerLayout extends LeftDrawerLayout {

    boolean touchOutside;

    public FlowingLeftDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isShownMenu()) {
                    View menu = getChildAt(1);
                    int[] xy = new int[2];
                    menu.getLocationOnScreen(xy);
                    // Raw event coordinates are measured on the screen, so the menu bounds are
                    // built from its position on screen to compare both in the same space.
                    Rect menuRect = new Rect(xy[0], xy[1], xy[0] + menu.getWidth(), xy[1] + menu.getHeight());
                    if (!menuRect.contains((int) event.getRawX(), (int) event.getRawY()))
                        touchOutside = true;
                    else touchOutside = false;
                }

                break;
            default:
                return super.onInterceptTouchEvent(event);
        }
        if (touchOutside)
            closeDrawer();
        return super.onInterceptTouchEvent(event);
    }
}
