/*
 * Replays ActivityPanelKt.drawRunAverage with a stored achievement, palette and optional value
 * when invoked with a composer. Both switch branches make the same call, so the variant does not
 * affect the output.
 */
package app.chart;

import app.workout2.Achievement;

public final class StyledLayerItem implements wg.e_2 {
    public final int variant;
    public final Achievement workoutData;
    public final RoutePalette routePalette;
    public final Double value;
    public final int changedFlags;

    /**
     * variant is stored as given; changedFlags is reused on every invoke with its low bit set.
     */
    public StyledLayerItem(Achievement workoutData, RoutePalette routePalette, Double value, int changedFlags, int variant) {
        this.variant = variant;
        this.workoutData = workoutData;
        this.routePalette = routePalette;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        g1.t_2 composer = (g1.t_2) composerArg;
        ((Integer) changedArg).getClass();
        // For example, stored flags 6 become 7 before G.
        int updatedFlags = g1.u_2.G(this.changedFlags | 1);
        Achievement workoutData = this.workoutData;
        RoutePalette routePalette = this.routePalette;
        switch (variant) {
            case 0:
                ActivityPanelKt.drawRunAverage(workoutData, routePalette, this.value, composer, updatedFlags);
                break;
            default:
                ActivityPanelKt.drawRunAverage(workoutData, routePalette, this.value, composer, updatedFlags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
