/*
 * Runs one of three outcomes when invoked, chosen by two flags fixed at construction and by the
 * session's current goal.
 */
package app.workout3;

import app.lazy.UnitValue;
import app.run.db.ErrorHandler;
import workout.WorkoutSession;
import workout.NoGoal;
import function.Function0;

public final class ConditionalAction implements Function0 {

    public final boolean enabled;
    public final WorkoutSession state;
    public final Function0 action;
    public final boolean flag;
    public final ErrorHandler flagState;

    public ConditionalAction(boolean enabled, WorkoutSession state, Function0 action,
                             boolean flag, ErrorHandler flagState) {
        this.enabled = enabled;
        this.state = state;
        this.action = action;
        this.flag = flag;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        // When enabled, the session timer advances first and the wrapped action runs second. When
        // not enabled, the timer ticks only if flag is set and the session has no goal; otherwise
        // flagState is set to true.
        if (this.enabled) {
            this.state.onTimerTick();
            this.action.invoke();
        } else if (this.flag && this.state.currentGoal().equals(NoGoal.INSTANCE)) {
            this.state.onTimerTick();
        } else {
            flagState.setValue(true);
        }
        return UnitValue.INSTANCE;
    }
}
