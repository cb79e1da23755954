/*
 * Continuation frame for a suspending run on SessionSuspendable. When resumed it records the
 * incoming result, sets the sign bit of label, and calls delegate.run(false, this) again with
 * itself as the continuation, returning whatever that call returns.
 */
package app.billing.ui;

import app.continuation.Continuation2;
import app.sessions.SessionSuspendable;
import app.suspend.ContinuationImpl;

public final class SuspendWrapper extends ContinuationImpl {

    public final SessionSuspendable delegate;
    public Object result;
    public int label;
    public boolean resumed;

    public SuspendWrapper(SessionSuspendable sessionSuspendable, Continuation2 continuation2) {
        super(continuation2);
        this.delegate = sessionSuspendable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return delegate.run(false, this);
    }
}
