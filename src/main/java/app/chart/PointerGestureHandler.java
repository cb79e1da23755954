/*
 * Pointer-input handler for the chart. Each time it is invoked with a pointer scope, it runs a
 * ChartGestureBlock through u3_2.d with the chart width, hit slop, distance array, selection
 * callback, root view and f1_2 state captured at construction. The same captured values are handed
 * over on every invocation.
 */
package app.chart;

import android.view.View;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.flow.u3_2;

import app.run.db.f1_2;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final float $chartWidthPx;
    public final double $hitSlop;
    public final double[] $distances;
    public final wg.e_2 $onSelect;
    public final View $rootView;
    public final f1_2 $state;

    public PointerGestureHandler(float chartWidthPx, double hitSlop, double[] distances, wg.e_2 onSelect, View rootView, f1_2 state) {
        this.$chartWidthPx = chartWidthPx;
        this.$hitSlop = hitSlop;
        this.$distances = distances;
        this.$onSelect = onSelect;
        this.$rootView = rootView;
        this.$state = state;
    }

    @Override
    public final Object invoke(o2.a0_2 p1, kotlin.coroutines.Continuation p2) {
        final o2.a0_2 scope = p1;
        f1_2 state = this.$state;
        float chartWidthPx = this.$chartWidthPx;
        double hitSlop = this.$hitSlop;
        double[] distances = this.$distances;
        wg.e_2 onSelect = this.$onSelect;
        View rootView = this.$rootView;
        // A new ChartGestureBlock is created on each invocation, so no block object is shared
        // between invocations. The f1_2 state and the distance array are passed by reference.
        Object d2 = u3_2.d(scope, new ChartGestureBlock(chartWidthPx, hitSlop, distances, onSelect, rootView, state, null), p2);
        // A suspended result is returned as-is; anything else becomes kotlin.Unit.INSTANCE.
        return d2 == ng.a_2.COROUTINE_SUSPENDED ? d2 : kotlin.Unit.INSTANCE;
    }
}
