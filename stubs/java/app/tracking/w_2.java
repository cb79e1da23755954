// Stand-in for Material's side-sheet settle runnable under its obfuscated name (kind 2, the one the
// code builds): when run it moves the SideSheetBehavior to the asked state.
package app.tracking;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class w_2 implements Runnable {
    private final SideSheetBehavior behavior;
    private final int state;

    public w_2(SideSheetBehavior behavior, int state, int kind) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public void run() {
        View view = behavior.viewRef == null ? null : behavior.viewRef.get();
        behavior.startSettling(view, state, false);
    }
}
