/*
 * Continuation for a suspending call in TrackingFlowHandler. On resume it stores the result, sets
 * the top bit of label and re-enters owner.resume with a null first argument and itself.
 */
package app.ui4;

import app.coroutines.Continuation;
import app.coroutines.impl.ContinuationImpl;
import app.tracking.TrackingFlowHandler;

public final class ScreenContinuation extends ContinuationImpl {

    public final TrackingFlowHandler owner;

    public Object result;
    public int label;

    public ScreenContinuation(TrackingFlowHandler handler, Continuation continuation) {
        super(continuation);

        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {

        this.result = obj;
        this.label |= 0x80000000;

        return this.owner.resume(null, this);
    }

}
