/*
 * Coroutine body that starts background work in the view model's scope in one of two forms chosen
 * by kind. Kind 0 launches a LoadUserTask each time it runs. Any other kind launches a
 * CoroutineBlock only when the view model has no job yet, and stores the returned job. invoke
 * copies itself through create and runs the copy's invokeSuspend at once, so each call runs the
 * body on a fresh instance.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelKt;

import app.chat.util.ChatUtils;

import app.continuation.Continuation2;

import app.dispatch.CoroutineLauncher;
import app.dispatch.CoroutineScope;

import app.coroutine.CoroutineSingletons;

import app.lazy.UnitValue;

import app.suspend.SuspendLambda2;

import app.workout.CoroutineBlock;

public final class LoadCoroutine extends SuspendLambda2 implements app.function.Function2 {
    public final int kind;
    public final OnboardingViewModel viewModel;

    public LoadCoroutine(OnboardingViewModel viewModel, Continuation2 completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        switch (this.kind) {
            case 0:
                return new LoadCoroutine(viewModel, completion, 0);
            default:
                return new LoadCoroutine(viewModel, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int kind = this.kind;
        CoroutineScope s = (CoroutineScope) scope;
        Continuation2 c = (Continuation2) continuation;
        switch (kind) {
            case 0: {
                LoadCoroutine created = (LoadCoroutine) create(s, c);
                UnitValue unit = UnitValue.instance;
                // The result of invokeSuspend is discarded and unit is returned; both branches of
                // invokeSuspend return unit and never suspend.
                created.invokeSuspend(unit);
                return unit;
            }
            default: {
                LoadCoroutine created = (LoadCoroutine) create(s, c);
                UnitValue unit = UnitValue.instance;
                created.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object value) {
        int kind = this.kind;
        UnitValue unit = UnitValue.instance;
        OnboardingViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwIfFailed is applied to the resumed value before anything is launched.
                ChatUtils.throwIfFailed(value);
                // getClass throws on a null view model before the launch.
                viewModel.getClass();
                CoroutineLauncher.launch(
                        ViewModelKt.getViewModelScope(viewModel),
                        null,
                        new LoadUserTask(viewModel, null, 0),
                        3);
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ChatUtils.throwIfFailed(value);
                // Start the job only once
                if (viewModel.job == null) {
                    // This block never clears job, so once it is set, later runs of kind 1 launch
                    // nothing, even if that job has finished.
                    viewModel.job = CoroutineLauncher.launch(
                            ViewModelKt.getViewModelScope(viewModel),
                            null,
                            new CoroutineBlock(viewModel, null, 1),
                            3);
                }
                return unit;
            }
        }
    }
}
