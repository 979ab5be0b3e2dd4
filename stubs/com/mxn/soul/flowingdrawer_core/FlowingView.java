// Stand-in for flowingdrawer-core's FlowingView: the drawer's background view (a plain View here,
// no fluid animation).
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FlowingView extends View {
    public FlowingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
