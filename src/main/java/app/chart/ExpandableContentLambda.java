/*
 * Captures the sixteen arguments and three int masks of an ActivityPanelKt.drawSegmentedPolyline
 * call, and replays the call in invoke with the composer supplied as the first argument. Only the
 * two change masks are reprocessed on each replay; the default mask is forwarded as stored. The
 * fields are final and never reassigned, so repeated invocations draw with identical inputs.
 */
package app.chart;

import workout.ChartStyle;

import java.util.List;

public final class ExpandableContentLambda implements wg.e_2 {

    public final List $segs;
    public final List $values;
    public final List $labels;
    public final long $startC;
    public final List $ends;
    public final ChartStyle $style;
    public final long $phase;
    public final long $endC;
    public final long $waveColor;
    public final boolean $animated;
    public final wg.c_2 $onFinish;
    public final u1.r_2 $modifier;
    public final boolean $enabled;
    public final boolean $checked;
    public final float $elevation;
    public final boolean $smooth;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * The parameter order matches the drawSegmentedPolyline call in invoke, so each constructor
     * argument lands in the same position of the replayed call. The last parameter, defaultMask,
     * is kept in $$default.
     */
    public ExpandableContentLambda(List segs, List values, List labels, long startC, List ends, ChartStyle style, long phase, long endC, long waveColor, boolean animated, wg.c_2 onFinish, u1.r_2 modifier, boolean enabled, boolean checked, float elevation, boolean smooth, int changed, int changed1, int defaultMask) {
        this.$segs = segs;
        this.$values = values;
        this.$labels = labels;
        this.$startC = startC;
        this.$ends = ends;
        this.$style = style;
        this.$phase = phase;
        this.$endC = endC;
        this.$waveColor = waveColor;
        this.$animated = animated;
        this.$onFinish = onFinish;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$checked = checked;
        this.$elevation = elevation;
        this.$smooth = smooth;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final g1.t_2 composer = (g1.t_2) p1;
        // The first mask gets its low bit set before g1.u_2.G, so a stored 6 becomes G(7). The
        // second mask goes through g1.u_2.G as stored, and $$default is forwarded raw.
        final int changed = g1.u_2.G(this.$$changed | 1);
        final int changed2 = g1.u_2.G(this.$$changed1);
        ActivityPanelKt.drawSegmentedPolyline(this.$segs, this.$values, this.$labels, this.$startC, this.$ends, this.$style, this.$phase, this.$endC, this.$waveColor, this.$animated, this.$onFinish, this.$modifier, this.$enabled, this.$checked, this.$elevation, this.$smooth, composer, changed, changed2, this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
