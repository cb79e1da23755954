/*
 * Replays a call to WorkoutScreens.GoalProgress as a composable body, passing the stored goal,
 * index, progress and elapsed time. Both modes make the same call with flags from
 * updateChangedFlags(1), and the integer given to invoke is only cast.
 */
package app.workout3;

import app.lazy.UnitValue;
import app.run.db.Composer;
import app.run.db.ComposeUpdater;
import workout.WorkoutGoal;
import function.Function2;

public final class ValueContent implements Function2 {

    public final int mode;
    public final WorkoutGoal source;
    public final int index;
    public final double progress;
    public final long elapsedMillis;

    /**
     * The fifth argument, i, is not kept; mode is the last argument and only picks between two
     * branches that make the same call.
     */
    public ValueContent(WorkoutGoal target, int index, double progress,
                        long elapsedMillis, int i, int mode) {
        this.mode = mode;
        this.source = target;
        this.index = index;
        this.progress = progress;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        if (this.mode == 0) {
            Composer composer = (Composer) p1;
            ((Integer) p2).getClass();
            Composer composer2 = composer;
            int i = ComposeUpdater.updateChangedFlags(1);
            WorkoutScreens.GoalProgress(this.source, this.index, this.progress,
                    this.elapsedMillis, composer2, i);
            return UnitValue.INSTANCE;
        } else {
            Composer composer = (Composer) p1;
            ((Integer) p2).getClass();
            Composer composer2 = composer;
            int i = ComposeUpdater.updateChangedFlags(1);
            WorkoutScreens.GoalProgress(this.source, this.index, this.progress,
                    this.elapsedMillis, composer2, i);
            return UnitValue.INSTANCE;
        }
    }
}
