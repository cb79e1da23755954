/*
 * Suspension frame for TrackingFlowHandler.handle. When resumed it stores the delivered value,
 * then calls handle again with itself as the continuation, so that method can continue from the
 * step saved in label.
 */
package app.level;

import app.tracking.TrackingFlowHandler;

public final class ContinuationState extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final TrackingFlowHandler handler;

    public ContinuationState(TrackingFlowHandler handler, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed rather than freshly created; the lower
        // bits still hold the step to resume at.
        this.label |= Integer.MIN_VALUE;
        return this.handler.handle(null, this);
    }
}
