/*
 * A continuation that can be finished by cancelling it with a throwable, and awaited by passing
 * the caller's continuation to awaitResult.
 */
package app.dispatch;

import continuation.Continuation2;
import app.coroutine.CoroutineSingletons;

public final class CancelableContinuation extends GpsPointRow implements RunLockedContinuation {
    /**
     * Wraps the cause in a TimeRange and returns whatever tryComplete reports.
     */
    public final boolean cancelWith(Throwable th) {
        return tryComplete(new TimeRange(th, false));
    }

    public CancelableContinuation(boolean active) {
        super(active);
    }

    @Override
    public final Object await(Continuation2 continuation2) {
        Object o = awaitResult(continuation2);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return o;
    }
}
