/*
 * Shared interpolator instances for the animations in this view package, plus an integer
 * interpolation helper.
 */
package com.ph.excite.phnews.ui.view;

import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

class Interpolators {
    static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    static final Interpolator FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();
    static final Interpolator FAST_OUT_LINEAR_IN = new FastOutLinearInInterpolator();
    static final Interpolator LINEAR_OUT_SLOW_IN = new LinearOutSlowInInterpolator();
    static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Simple linear interpolation between two values.
     */
    static int lerp(int a, int b, float t) {
        // Rounds the scaled distance and adds it to the start. For example, a=10, b=20 and t=0.25
        // give 10 + round(2.5) = 13. A t outside 0 to 1 extrapolates past a or b.
        return a + Math.round(t * (b - a));
    }
}
