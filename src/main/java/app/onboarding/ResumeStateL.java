/*
 * Continuation frame that, when resumed, stores the result, sets the sign bit of stateBits and
 * calls the static OnboardingViewModel.refreshAll with the same view model and itself, returning
 * whatever refreshAll returns.
 */
package app.onboarding;

import app.continuation.Continuation2;

import app.suspend.ContinuationImpl2;

public final class ResumeStateL extends ContinuationImpl2 {
    public final OnboardingViewModel viewModel;
    public int stateBits;
    public Object result;

    public ResumeStateL(
            OnboardingViewModel viewModel,
            Continuation2 completion
    ) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result =
                result;
        this.stateBits |=
                Integer.MIN_VALUE;
        return OnboardingViewModel.refreshAll(viewModel, this);
    }
}
