/*
 * A single shared pointer-input handler. For each pointer scope it receives, it runs a new
 * TimerCoroutine(2, null, 1) block through u3_2.d and reports back either suspension or
 * completion.
 */
package app.chart;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.workout3.TimerCoroutine;

import app.flow.u3_2;

public final class DefaultPointerHandler implements PointerInputEventHandler {

    public static final DefaultPointerHandler INSTANCE = new DefaultPointerHandler();

    @Override
    public final Object invoke(o2.a0_2 scope, kotlin.coroutines.Continuation continuation) {
        Object result = u3_2.d(scope, new TimerCoroutine(2, null, 1), continuation);

        // A suspension marker is returned untouched so the caller can resume later. Any other
        // result is reported as kotlin.Unit.INSTANCE.
        return result == ng.a_2.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
