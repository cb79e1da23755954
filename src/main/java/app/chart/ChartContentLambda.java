/*
 * Holds every argument of one ActivityPanelKt.ChartWithTicks call so that the call can be repeated
 * later with the same values. The constructor stores the values, and invoke replays them with the
 * composer it receives as its first argument. The second argument is not read. All fields are
 * final, so every replay uses the same inputs.
 */
package app.chart;

import workout.TimelineSelection;

import java.util.List;

public final class ChartContentLambda implements wg.e_2 {
    public final int $$changed;
    public final b2.v_2 $color;
    public final int $$changed1;
    public final double $label;
    public final double $modifier;
    public final double $footer;
    public final float $title;
    public final wg.e_2 $alpha;
    public final wg.e_2 $trailing;
    public final wg.e_2 $overlay;
    public final List $block;
    public final TimelineSelection $content;
    public final wg.c_2 $onDraw;

    public ChartContentLambda(float title, double label, double modifier, double footer, List block, wg.c_2 onDraw, TimelineSelection content, wg.e_2 alpha, b2.v_2 color, wg.e_2 trailing, wg.e_2 overlay, int changed, int changed1) {
        this.$title = title;
        this.$label = label;
        this.$modifier = modifier;
        this.$footer = footer;
        this.$block = block;
        this.$onDraw = onDraw;
        this.$content = content;
        this.$alpha = alpha;
        this.$color = color;
        this.$trailing = trailing;
        this.$overlay = overlay;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final g1.t_2 composer = (g1.t_2) p1;
        // The low bit of the stored first mask is forced on before the mask goes through g1.u_2.G,
        // so a stored 0 becomes G(1). The second mask is forwarded exactly as stored.
        final int changed = g1.u_2.G(this.$$changed | 1);
        ActivityPanelKt.ChartWithTicks(this.$title, this.$label, this.$modifier, this.$footer, this.$block, this.$onDraw, this.$content, this.$alpha, this.$color, this.$trailing, this.$overlay, composer, changed, this.$$changed1);
        return kotlin.Unit.INSTANCE;
    }
}
