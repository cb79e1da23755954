/*
 * Callback that clears a state and starts a RepoDelayCoroutine through hh.f0_2.y. The coroutine is
 * built from the view model and the workout, and the view model is first passed through
 * androidx.lifecycle.t0_2.g. Kind 0 gives the coroutine 0, and any other kind gives it 1.
 */
package app.workout;

import app.sync3.MyWorkout;

public final class ViewModelAction implements wg.a_2 {
    public final int kind;
    public final ProViewModel viewModel;
    public final MyWorkout workout;
    public final g1.z0 state;

    public ViewModelAction(final ProViewModel viewModel, final MyWorkout workout, final g1.z0 state, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.workout = workout;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                hh.f0_2.y(androidx.lifecycle.t0_2.g(this.viewModel), null, new RepoDelayCoroutine(this.viewModel, this.workout, null, 0), 3);
                // The order differs by kind. Kind 0 starts the coroutine before setting the state
                // to null, while the other kind clears the state first.
                this.state.setValue(null);
                break;
            }
            default: {
                this.state.setValue(null);
                hh.f0_2.y(androidx.lifecycle.t0_2.g(this.viewModel), null, new RepoDelayCoroutine(this.viewModel, this.workout, null, 1), 3);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
