/*
 * Composable function object that calls WorkoutScreens.MotionStats with the session, label and
 * modifier captured at construction, passing freshly computed update flags.
 */
package app.workout3;

import app.lazy.UnitValue;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;

import functions.Function2;

import workout.WorkoutSession;

public final class ScreenSlot implements Function2 {
    public final WorkoutSession states;
    public final int label;
    public final int modifier;

    public ScreenSlot(WorkoutSession states, int label, int modifier, int changed) {
        this.states = states;
        this.label = label;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags come from updateFlags(1) rather than from the incoming changed value, which is
        // only unboxed.
        int flags = ComposeUpdater.updateFlags(1);
        WorkoutScreens.MotionStats(states, label, this.modifier, composer, flags);
        return UnitValue.instance;
    }
}
