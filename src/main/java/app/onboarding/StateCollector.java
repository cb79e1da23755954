/*
 * Flow collector whose emit ignores the unit it receives and runs a view model step instead: kind
 * 0 calls completeOnboarding, and any other kind calls refreshAll.
 */
package app.onboarding;

import app.continuation.Continuation2;

import app.flow.ValueCollector;

import app.lazy.UnitValue;

import app.coroutine.CoroutineSingletons;

public final class StateCollector implements ValueCollector {
    public final int kind;
    public final OnboardingViewModel viewModel;

    public StateCollector(OnboardingViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        switch (this.kind) {
            case 0: {
                // The cast throws if a non-unit value is emitted.
                UnitValue unit = (UnitValue) value;
                Object result = OnboardingViewModel.completeOnboarding(viewModel, continuation);
                // The suspended marker is passed through so that the caller suspends; any other
                // result is replaced by unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED
                        ? UnitValue.instance : result;
            }
            default: {
                UnitValue unit = (UnitValue) value;
                Object result = OnboardingViewModel.refreshAll(viewModel, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED
                        ? UnitValue.instance : result;
            }
        }
    }
}
