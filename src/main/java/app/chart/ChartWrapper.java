/*
 * Captures a workout, timeline, value, zone mode and palette and, when invoked with a composer,
 * replays them into ActivityPanelKt.PhaseRow. Both switch branches make the identical call, so the
 * stored variant does not change what is drawn.
 */
package app.chart;

import app.workout2.WorkoutData;
import workout.TimelineData;
import workout.ZoneMode;

public final class ChartWrapper implements wg.e_2 {
    public final int variant;
    public final WorkoutData workoutData;
    public final TimelineData timelineData;
    public final Double value;
    public final ZoneMode zoneMode;
    public final RoutePalette routePalette;

    /**
     * The int just before variant is not stored; variant is kept as given.
     */
    public ChartWrapper(WorkoutData workoutData, TimelineData timelineData, Double value, ZoneMode zoneMode, RoutePalette routePalette, int ignored, int variant) {
        this.variant = variant;
        this.workoutData = workoutData;
        this.timelineData = timelineData;
        this.value = value;
        this.zoneMode = zoneMode;
        this.routePalette = routePalette;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        g1.t_2 composer = (g1.t_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flags passed on are a fixed 1, not anything taken from the incoming Integer. The
        // cast and getClass call only check that argument for type and null.
        int updatedFlags = g1.u_2.G(1);
        WorkoutData workoutData = this.workoutData;
        Double value = this.value;
        switch (variant) {
            case 0:
                ActivityPanelKt.PhaseRow(workoutData, this.timelineData, value, this.zoneMode, this.routePalette, composer, updatedFlags);
                break;
            default:
                ActivityPanelKt.PhaseRow(workoutData, this.timelineData, value, this.zoneMode, this.routePalette, composer, updatedFlags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
