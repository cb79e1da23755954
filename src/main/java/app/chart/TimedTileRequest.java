/*
 * Replays ActivityPanelKt.showDivider with a stored colour and size. It passes changedFlags, with
 * bit 0 set, through G and passes defaultFlags as stored.
 */
package app.chart;

public final class TimedTileRequest implements wg.e_2 {
    public final long color;
    public final int size;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The parameter order differs from the field order: size and both flags come first, and the
     * colour comes last.
     */
    public TimedTileRequest(int size, int changedFlags, int defaultFlags, long color) {
        this.color = color;
        this.size = size;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g1.t_2 composer = (g1.t_2) composerArg;
        ((Integer) changedArg).getClass();
        ActivityPanelKt.showDivider(this.color, this.size, composer, g1.u_2.G(this.changedFlags | 1), this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
