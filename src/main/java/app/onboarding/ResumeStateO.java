/*
 * Continuation frame for a TrackingFlowHandler emit: on resume it stores the result, sets the sign
 * bit of stateBits and calls emit on the same handler with a null value and itself as the
 * continuation.
 */
package app.onboarding;

import app.continuation.Continuation2;

import app.suspend.ContinuationImpl2;

import app.tracking.TrackingFlowHandler;

public final class ResumeStateO extends ContinuationImpl2 {
    public final TrackingFlowHandler repository;
    public int stateBits;
    public Object result;

    public ResumeStateO(
            TrackingFlowHandler repository,
            Continuation2 completion
    ) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result =
                result;
        this.stateBits |=
                Integer.MIN_VALUE;
        return repository.emit(null, this);
    }
}
