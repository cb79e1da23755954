/*
 * Replays ActivityPanelKt.MapTapHint with the stored count. It passes changedFlags, with the low
 * bit set, through g1.u_2.G and passes defaultFlags unchanged.
 */
package app.chart;

public final class IndexedCounter implements wg.e_2 {
    public final int count;
    public final int changedFlags;
    public final int defaultFlags;

    public IndexedCounter(int count, int changedFlags, int defaultFlags) {
        this.count = count;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g1.t_2 composer = (g1.t_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = g1.u_2.G(this.changedFlags | 1);
        int defaults = this.defaultFlags;
        ActivityPanelKt.MapTapHint(this.count, composer, updatedFlags, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
