/*
 * Applies a preset integer to the workout settings after a short vibration on the given view. Mode
 * 0 writes the value to the distance goal state; any other mode writes it to the minute goal
 * state.
 */
package app.workout3;

import android.view.View;

import app.chart.ActivityPanelKt;
import app.lazy.UnitValue;
import function.Function0;

public final class ViewAction implements Function0 {

    public final int mode;
    public final View view;
    public final WorkoutSettingsViewModel owner;
    public final int value;

    public ViewAction(View view, WorkoutSettingsViewModel viewModel, int n, int mode) {
        this.mode = mode;
        this.view = view;
        this.owner = viewModel;
        this.value = n;
    }

    @Override
    public final Object invoke() {
        if (this.mode == 0) {
            // Example: mode 1 with value 30 first vibrates the view, then sets goalMinState to 30.
            ActivityPanelKt.vibrateShort(this.view);
            this.owner.goalDistState.setIntValue(this.value);
            return UnitValue.INSTANCE;
        } else {
            ActivityPanelKt.vibrateShort(this.view);
            this.owner.goalMinState.setIntValue(this.value);
            return UnitValue.INSTANCE;
        }
    }
}
