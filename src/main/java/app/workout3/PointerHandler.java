/*
 * One shared instance serves as the pointer input handler: each call hands a new TimerCoroutine(2,
 * null, 0) to M0 on the scope.
 */
package app.workout3;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerHandler implements PointerInputEventHandler {

    public static final PointerHandler INSTANCE = new PointerHandler();

    @Override
    public final Object invoke(o2.a0_2 pointerInputScope, kotlin.coroutines.Continuation continuation) {
        TimerCoroutine transformableNodeElement = new TimerCoroutine(2, null, 0);
        Object runSuspendHandler = ((o2.o0_2) pointerInputScope).M0(transformableNodeElement, continuation);
        // The suspension marker is returned untouched so the caller suspends; any other result
        // becomes Unit.
        if (runSuspendHandler == ng.a_2.COROUTINE_SUSPENDED) {
            return runSuspendHandler;
        }
        return kotlin.Unit.INSTANCE;
    }
}
