/*
 * Continuation frame for loadItemCount: on resume it saves the value, sets the sign bit of
 * stateBits and re-enters loadItemCount with itself. The target, source, count and stepIndex
 * fields are not written here.
 */
package app.onboarding;

import app.flow.SourceFlow;

import app.suspend.ContinuationImpl2;

public final class ResumeStateK extends ContinuationImpl2 {
    public final OnboardingViewModel viewModel;
    public AchievementKind target;
    public SourceFlow source;
    public int countA;
    public int countB;
    public int countC;
    public int stepIndex;
    public int stateBits;
    public Object value;

    public ResumeStateK(
            OnboardingViewModel viewModel,
            ContinuationImpl2 completion
    ) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value =
                value;
        // The lower bits stay as they were, so 2 becomes 0x80000002.
        this.stateBits |=
                Integer.MIN_VALUE;
        return viewModel.loadItemCount(
                this);
    }
}
