/*
 * Holds the arguments of one chart entry and, when invoked with a composer and an Integer, draws
 * that entry again by passing them all back to ActivityPanelKt.drawChartEntry.
 */
package app.chart;

import app.workout2.WorkoutData;
import workout.EntryKind;

public final class ChartEntry implements wg.e_2 {
    public final EntryKind entryKind;
    public final double value;
    public final int index;
    public final WorkoutData workoutData;
    public final RoutePalette routePalette;
    public final int changedFlags;

    public ChartEntry(EntryKind entryKind, double value, int index, WorkoutData workoutData, RoutePalette routePalette, int changedFlags) {
        this.entryKind = entryKind;
        this.value = value;
        this.index = index;
        this.workoutData = workoutData;
        this.routePalette = routePalette;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g1.t_2 composer = (g1.t_2) composerArg;
        ((Integer) changedArg).intValue();
        ActivityPanelKt.drawChartEntry(this.entryKind, this.value, this.index, this.workoutData, this.routePalette, composer, g1.u_2.G(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
