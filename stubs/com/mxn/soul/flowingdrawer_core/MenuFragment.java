// Stand-in for flowingdrawer-core's MenuFragment: base of the drawer's menu fragments; setupReveal
// takes the menu's root view (no reveal animation here) and returns it for onCreateView.
package com.mxn.soul.flowingdrawer_core;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract class MenuFragment extends Fragment {
    public View setupReveal(View root) {
        return root;
    }
}
