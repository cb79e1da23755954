/*
 * Holds the suspended state of a handle call on TrackingFlowHandler. Resuming stores the result,
 * sets the label's sign bit and keeps its lower bits, then calls handler.handle again with null
 * and this continuation so the call goes on from the saved state.
 */
package app.profile;

import app.tracking.TrackingFlowHandler;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final TrackingFlowHandler handler;

    public SuspendContinuation(TrackingFlowHandler trackingFlowHandler, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.handler = trackingFlowHandler;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.handle(null, this);
    }
}
