package com.ph.excite.phnews.ui.view.manager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.au;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // 1 = vertical orientation
        super(context, 1, false);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void a(RecyclerView recyclerView, RecyclerView.t state, int position) {
        RecyclerView.s smoothScroller = new SmoothScroller(recyclerView.getContext());
        smoothScroller.d(position);
        a(smoothScroller);
    }

    private class SmoothScroller extends au {

        public SmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF c(int targetPosition) {
            return LinearLayoutManagerWithSmoothScroller.this.d(targetPosition);
        }

        @Override
        protected int d() {
            // snap the target to the start of the list
            return -1;
        }
    }
}
