/*
 * Stores a point list, the $yMin/$yMax pair, $xMin, a selection, a content lambda and an index
 * callback, and replays ActivityPanelKt.SampleChart with them on the composer passed to invoke.
 * The stored mask has its low bit set before going through g1.u_2.G, so a stored 4 is passed as
 * G(5).
 */
package app.chart;

import workout.TimelineSelection;

import java.util.List;

public final class RangeContentLambda implements wg.e_2 {
    public final List $pts;
    public final double $yMin;
    public final double $yMax;
    public final double $xMin;
    public final TimelineSelection $selection;
    public final wg.e_2 $content;
    public final wg.c_2 $onSelectIndex;
    public final int $$changed;

    public RangeContentLambda(List pts, double yMin, double yMax, double xMin, TimelineSelection selection, wg.e_2 content, wg.c_2 onSelectIndex, int i) {
        this.$pts = pts;
        this.$yMin = yMin;
        this.$yMax = yMax;
        this.$xMin = xMin;
        this.$selection = selection;
        this.$content = content;
        this.$onSelectIndex = onSelectIndex;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final g1.t_2 composer = (g1.t_2) p1;
        final int changed = g1.u_2.G(this.$$changed | 1);
        ActivityPanelKt.SampleChart(this.$pts, this.$yMin, this.$yMax, this.$xMin, this.$selection, this.$content, this.$onSelectIndex, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
