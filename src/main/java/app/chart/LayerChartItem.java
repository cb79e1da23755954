/*
 * Replays one of two ActivityPanelKt calls with a stored workout, timeline, value and palette when
 * invoked with a composer. Variants 0 and 1 both call showZoneSummary, while variant 2 and every
 * other value call drawPhaseRow. All of them receive the same arguments and flags of 1.
 */
package app.chart;

import app.workout2.WorkoutData;
import workout.TimelineData;

public final class LayerChartItem implements wg.e_2 {
    public final int variant;
    public final WorkoutData workoutData;
    public final TimelineData timelineData;
    public final double value;
    public final RoutePalette routePalette;

    /**
     * The int just before variant is not kept; only the variant number selects between the zone
     * summary and the phase row.
     */
    public LayerChartItem(WorkoutData workoutData, TimelineData timelineData, double value, RoutePalette routePalette, int ignored, int variant) {
        this.variant = variant;
        this.workoutData = workoutData;
        this.timelineData = timelineData;
        this.value = value;
        this.routePalette = routePalette;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        g1.t_2 composer = (g1.t_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = g1.u_2.G(1);
        WorkoutData workoutData = this.workoutData;
        RoutePalette routePalette = this.routePalette;
        double value = this.value;
        TimelineData timelineData = this.timelineData;
        switch (variant) {
            case 0:
                ActivityPanelKt.showZoneSummary(workoutData, timelineData, value, routePalette, composer, updatedFlags);
                break;
            case 1:
                ActivityPanelKt.showZoneSummary(workoutData, timelineData, value, routePalette, composer, updatedFlags);
                break;
            case 2:
                ActivityPanelKt.drawPhaseRow(workoutData, timelineData, value, routePalette, composer, updatedFlags);
                break;
            default:
                ActivityPanelKt.drawPhaseRow(workoutData, timelineData, value, routePalette, composer, updatedFlags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
