/*
 * Converts an integer input into the distance goal by halving it, scaling it and rounding it to an
 * int.
 */
package app.workout3;

import app.lazy.UnitValue;
import function.Function1;
import mathutil.MathRounding;

public final class ScaledIntSetter implements Function1 {

    public final WorkoutSettingsViewModel owner;
    public final double scale;

    public ScaledIntSetter(WorkoutSettingsViewModel viewModel, double d) {
        this.owner = viewModel;
        this.scale = d;
    }

    @Override
    public final Object invoke(Object value) {
        // Example: an input of 10 with scale 2.0 gives 10 * 0.5 * 2.0 = 10.0, which is stored as
        // 10.
        int i = MathRounding.roundToInt(((Integer) value).intValue() * 0.5 * this.scale);
        owner.goalDistState.setIntValue(i);
        return UnitValue.INSTANCE;
    }
}
