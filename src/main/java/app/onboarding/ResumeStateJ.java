/*
 * Continuation frame for loadLocation: on resume it records the result, sets the top bit of
 * labelBits and calls loadLocation again with itself as the continuation.
 */
package app.onboarding;

import app.suspend.ContinuationImpl2;

public final class ResumeStateJ extends ContinuationImpl2 {
    public final OnboardingViewModel viewModel;
    public int labelBits;
    public Object result;

    public ResumeStateJ(
            OnboardingViewModel viewModel,
            ContinuationImpl2 completion
    ) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result =
                result;
        // OR-ing Integer.MIN_VALUE keeps the lower bits, so a labelBits of 1 becomes 0x80000001.
        this.labelBits |=
                Integer.MIN_VALUE;
        return viewModel.loadLocation(
                this);
    }
}
