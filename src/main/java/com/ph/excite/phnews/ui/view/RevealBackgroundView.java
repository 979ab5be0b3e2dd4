/*
 * Paints a view with the theme background in one of two ways: a circle that grows from a tapped
 * screen point until it covers the view, or a full rectangle at once. Each state change redraws
 * the view and is reported to an optional listener, so a caller can react when the state reaches
 * STATE_FINISHED.
 */
package com.ph.excite.phnews.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Fills itself with the theme's background colour, either at once (setToFinishedFrame) or as a
 * circle growing from a point given in screen coordinates (startFromLocation).
 */
public class RevealBackgroundView extends View {
    /**
     * Draw states: NOT_STARTED draws nothing, FILL_STARTED draws the growing circle, and FINISHED
     * fills the whole rectangle.
     */
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    private static final int FILL_TIME = 400;

    private int state = STATE_NOT_STARTED;
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentRadius;
    private int startLocationX;
    private int startLocationY;
    private OnStateChangeListener onStateChangeListener;

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        // With resolveRefs true the attribute is followed to its final value, and that value's
        // data is used directly as the fill colour.
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        fillPaint.setColor(value.data);
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /**
     * Expects the tap point in screen pixels as {x, y} and turns it into view-local coordinates by
     * subtracting this view's screen origin. A tap at (500, 900) on a view whose origin is (0,
     * 200) starts the circle at (500, 700).
     */
    public void startFromLocation(int[] tapLocationOnScreen) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        startLocationX = tapLocationOnScreen[0] - location[0];
        startLocationY = tapLocationOnScreen[1] - location[1];
        currentRadius = 0;
        changeState(STATE_FILL_STARTED);
        // The end radius is the view's diagonal, and no corner lies farther than that from any
        // point inside the view, so the circle ends up covering it: 1080 by 1920 gives 2202.9,
        // cast to 2202. Before layout, width and height are 0 and the radius stays 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) Math.hypot(getWidth(), getHeight()));
        animator.setDuration(FILL_TIME);
        animator.setInterpolator(Interpolators.FAST_OUT_SLOW_IN);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentRadius = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the animation ends, later draws fill the rectangle instead of the circle.
                changeState(STATE_FINISHED);
            }
        });
        animator.start();
    }

    /**
     * Skips the animation, redrawing at once as a filled rectangle and notifying the listener with
     * STATE_FINISHED.
     */
    public void setToFinishedFrame() {
        changeState(STATE_FINISHED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_FINISHED) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        } else if (state == STATE_FILL_STARTED) {
            canvas.drawCircle(startLocationX, startLocationY, currentRadius, fillPaint);
        }
    }

    /**
     * Stores the state before notifying, so a listener that reads the view sees the new value;
     * invalidate schedules onDraw for it.
     */
    private void changeState(int state) {
        this.state = state;
        invalidate();
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(state);
        }
    }

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }
}
