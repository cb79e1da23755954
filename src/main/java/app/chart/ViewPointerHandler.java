/*
 * Pointer-input handler that, for each scope it receives, calls the scope's a() three times to
 * build thresholds. It then runs a TapGestureBlock through u3_2.d with those thresholds, the root
 * view, the touch slop, the tap callback and the tap slop.
 */
package app.chart;

import android.view.View;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.flow.u3_2;

public final class ViewPointerHandler implements PointerInputEventHandler {
    public final View $rootView;
    public final wg.e_2 $onTap;
    public final float $tapSlopPx;
    public final float $touchSlopPx;

    /**
     * The constructor order (view, touch slop, callback, tap slop) differs from the field
     * declaration order, so callers must follow this signature rather than the field list.
     */
    public ViewPointerHandler(View view, float touchSlopPx, wg.e_2 onTap, float tapSlopPx) {
        this.$rootView = view;
        this.$touchSlopPx = touchSlopPx;
        this.$onTap = onTap;
        this.$tapSlopPx = tapSlopPx;
    }

    @Override
    public final Object invoke(o2.a0_2 p1, kotlin.coroutines.Continuation p2) {
        // The cast assumes the incoming scope is an o2.o0_2; any other type throws
        // ClassCastException before a gesture block starts.
        final o2.o0_2 scope = (o2.o0_2) p1;
        // Gesture thresholds scaled by the scope's density
        final float tapSlopSq = scope.a() * 8;
        final float dismissSlopSq = scope.a() * 9;
        final float pressSlopSq = scope.a() * 6;
        // The block receives the 6× value first, then the 8× and 9× values. For example, if a()
        // returns 2, it gets 12, 16 and 18.
        Object d = u3_2.d(scope, new TapGestureBlock(pressSlopSq, tapSlopSq, dismissSlopSq, this.$rootView, this.$touchSlopPx, this.$onTap, this.$tapSlopPx, null), p2);
        return d == ng.a_2.COROUTINE_SUSPENDED ? d : kotlin.Unit.INSTANCE;
    }
}
