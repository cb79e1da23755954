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

/**
 * Pointer-input handler that gives t3_2.d a fresh PageIndexTracker, built from the captured
 * values, on every invocation.
 */
public final class PageIndexPointerHandler implements PointerInputEventHandler {
    public final Integer size;
    public final Object listeners;
    public final float maximumVelocity;
    public final float minimumVelocity;
    public final Function1 state;
    public final View view;

    public PageIndexPointerHandler(float f, float f2, List list, View view, Function1 function1, Integer num) {
        this.maximumVelocity = f;
        this.minimumVelocity = f2;
        this.listeners = list;
        this.view = view;
        this.state = function1;
        this.size = num;
    }

    @Override
    public final Object invoke(a0_2 $this$pointerInput, Continuation $completion) {
        Object outcome = t3_2.d($this$pointerInput, new PageIndexTracker(this.maximumVelocity, this.minimumVelocity, (List) this.listeners, this.view, this.state, this.size), $completion);
        // A suspended result is passed back unchanged so the coroutine can resume later; any other
        // result is reported as Unit.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }
}
