/*
 * Replays ActivityPanelKt.drawZoneChart with the stored origin, index, colour, elapsed value,
 * selection and body lambda on the composer passed to invoke. The mask is always the fixed
 * g1.u_2.G(1).
 */
package app.chart;

import workout.TimelineSelection;

public final class ValueContentLambda implements wg.e_2 {

    public final l8.i_2 $origin;
    /**
     * $nowIdx is a boxed Integer, so a null can be stored here and is passed on as-is to
     * drawZoneChart.
     */
    public final Integer $nowIdx;
    public final long $color;
    public final double $elapsed;
    public final TimelineSelection $selection;
    public final wg.e_2 $body;

    public ValueContentLambda(l8.i_2 origin, Integer nowIdx, long color, double elapsed, TimelineSelection selection, wg.e_2 body, int changed) {
        this.$origin = origin;
        this.$nowIdx = nowIdx;
        this.$color = color;
        this.$elapsed = elapsed;
        this.$selection = selection;
        this.$body = body;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final g1.t_2 composer = (g1.t_2) p1;
        final int changed = g1.u_2.G(1);
        ActivityPanelKt.drawZoneChart(this.$origin, this.$nowIdx, this.$color, this.$elapsed, this.$selection, this.$body, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
