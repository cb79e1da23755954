/*
 * Replays ActivityPanelKt.drawLabel with the stored string, the $bg and $contentColor longs, the
 * j3.t_2 value and the size on the composer given to invoke. The mask is always the fixed
 * g1.u_2.G(25009).
 */
package app.chart;

public final class TextContentLambda implements wg.e_2 {
    public final String $icon;
    public final long $bg;
    public final j3.t_2 $weight;
    public final long $contentColor;
    public final float $size;

    public TextContentLambda(String icon, long bg, j3.t_2 weight, long contentColor, float size, int i) {
        this.$icon = icon;
        this.$bg = bg;
        this.$weight = weight;
        this.$contentColor = contentColor;
        this.$size = size;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        g1.t_2 composer = (g1.t_2) p1;
        final int changed = g1.u_2.G(25009);
        ActivityPanelKt.drawLabel(this.$icon, this.$bg, this.$weight, this.$contentColor, this.$size, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
