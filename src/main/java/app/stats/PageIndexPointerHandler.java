/*
 * Pointer input handler for the bucket chart. Each time it runs, it builds a new PageIndexTracker
 * from its own slot width, plot offset, bucket list, view, selection callback and selected id. It
 * then hands that tracker to t3_2.d together with the pointer scope, so the tracker can turn
 * pointer positions into bucket selections.
 */
package app.stats;

import android.view.View;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.flow.t3_2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import o2.a0_2;

public final class PageIndexPointerHandler implements PointerInputEventHandler {
    public final Integer selectedId;
    public final Object buckets;
    public final float slotWidth;
    public final float plotLeft;
    public final Function1 onSelect;
    public final View view;

    public PageIndexPointerHandler(float slotWidth, float plotLeft, List buckets, View view, Function1 onSelect, Integer selectedId) {
        this.slotWidth = slotWidth;
        this.plotLeft = plotLeft;
        this.buckets = buckets;
        this.view = view;
        this.onSelect = onSelect;
        this.selectedId = selectedId;
    }

    @Override
    public final Object invoke(a0_2 $this$pointerInput, Continuation $completion) {
        // A new tracker is built on every call, so it always sees the values this handler was
        // constructed with.
        Object outcome = t3_2.d($this$pointerInput, new PageIndexTracker(this.slotWidth, this.plotLeft, (List) this.buckets, this.view, this.onSelect, this.selectedId), $completion);
        // The suspension marker is passed back unchanged so the caller knows the coroutine has
        // suspended. Any other result is reported as Unit.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }
}
