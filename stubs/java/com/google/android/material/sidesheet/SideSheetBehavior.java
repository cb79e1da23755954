// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior (Material, not served): keeps the
// sheet's view and its state; a settle moves the state at once (no animation). The code names the view
// reference both o and viewRef, and the state change both r and startSettling.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    public WeakReference<View> viewRef;
    public WeakReference<View> o;
    public int state = STATE_HIDDEN;

    public void attach(View view) {
        viewRef = new WeakReference<>(view);
        o = viewRef;
    }

    public void r(int newState) {
        state = newState;
        View view = viewRef == null ? null : viewRef.get();
        if (view != null) {
            view.setVisibility(newState == STATE_HIDDEN ? View.GONE : View.VISIBLE);
        }
    }

    public void startSettling(View view, int newState, boolean animate) {
        r(newState);
    }
}
