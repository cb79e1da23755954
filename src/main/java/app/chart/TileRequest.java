/*
 * Replays ChartComposables.IndexedItemContent with a stored modifier, index and content when
 * invoked with a composer. It passes changedFlags, with bit 0 set, through G and passes
 * defaultFlags unchanged.
 */
package app.chart;

public final class TileRequest implements wg.e_2 {
    public final u1.r_2 modifier;
    public final int index;
    public final o1.d_2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public TileRequest(u1.r_2 modifier, int index, o1.d_2 content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.index = index;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g1.t_2 composer = (g1.t_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = g1.u_2.G(this.changedFlags | 1);
        ChartComposables.IndexedItemContent(this.modifier, this.index, this.content, composer, updatedFlags, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
