/*
 * Replays ActivityPanelKt.drawPaceCard with a stored achievement, value and palette when invoked
 * with a composer. Both switch branches make the same call with flags of 1, so the variant does
 * not change the output.
 */
package app.chart;

import app.workout2.Achievement;

public final class WeightedChartItem implements wg.e_2 {
    public final int variant;
    public final Achievement workoutData;
    public final double value;
    public final RoutePalette routePalette;

    /**
     * The int just before variant is dropped; only variant and the three drawing arguments are
     * kept.
     */
    public WeightedChartItem(Achievement workoutData, double value, RoutePalette routePalette, int ignored, int variant) {
        this.variant = variant;
        this.workoutData = workoutData;
        this.value = value;
        this.routePalette = routePalette;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        g1.t_2 composer = (g1.t_2) composerArg;
        ((Integer) changedArg).getClass();
        // A fixed 1 is used, not the incoming Integer, which only has to be a non-null Integer.
        int updatedFlags = g1.u_2.G(1);
        Achievement workoutData = this.workoutData;
        RoutePalette routePalette = this.routePalette;
        double value = this.value;
        switch (variant) {
            case 0:
                ActivityPanelKt.drawPaceCard(workoutData, value, routePalette, composer, updatedFlags);
                break;
            default:
                ActivityPanelKt.drawPaceCard(workoutData, value, routePalette, composer, updatedFlags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
