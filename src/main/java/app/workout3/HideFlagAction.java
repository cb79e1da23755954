/*
 * Hides a settings prompt by setting the view model's promptVisible state to false; both modes do
 * exactly this and return the unit value.
 */
package app.workout3;

import app.lazy.UnitValue;
import function.Function0;

public final class HideFlagAction implements Function0 {

    public final int mode;
    public final WorkoutSettingsViewModel state;

    public HideFlagAction(WorkoutSettingsViewModel state, int mode) {
        super();
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        if (this.mode == 0) {
            this.state.promptVisible.setValue(false);
            return UnitValue.INSTANCE;
        } else {
            this.state.promptVisible.setValue(false);
            return UnitValue.INSTANCE;
        }
    }
}
