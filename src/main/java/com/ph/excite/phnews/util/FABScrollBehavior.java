/*
 * Accepts only purely vertical nested scrolls in onStartNestedScroll. onNestedScroll then receives
 * the consumed distance of each step and toggles the button's visibility by its sign.
 */
package com.ph.excite.phnews.util;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * A custom {@link FloatingActionButton.Behavior} class that hides the
 * {@link android.support.design.widget.FloatingActionButton} when scrolling down
 * and shows it again when scrolling up.
 */
public class FABScrollBehavior extends FloatingActionButton.Behavior {

    /**
     * The two-argument constructor lets a layout attribute create the behavior, which the
     * coordinator layout does by reflection.
     */
    public FABScrollBehavior(Context context,AttributeSet attrs){

    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout,child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A positive consumed dy means the content moved toward its end, and a negative one toward
        // its start. Zero changes nothing.
        if(dyConsumed>0&&child.getVisibility()==View.VISIBLE){
            child.hide();
        }
        else if(dyConsumed<0&&child.getVisibility()==View.GONE){
            child.show();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // only react to vertical scrolling
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

}
