/*
 * Replays ChartComposables.NumberLabel with a stored number, colour and highlight state when
 * invoked with a composer.
 */
package app.chart;

public final class TimedToggle implements wg.e_2 {
    public final int number;
    public final long color;
    public final boolean highlighted;
    public final int changedFlags;
    public final int defaultFlags;

    public TimedToggle(int number, long color, boolean highlighted, int changedFlags, int defaultFlags) {
        this.number = number;
        this.color = color;
        this.highlighted = highlighted;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g1.t_2 composer = (g1.t_2) composerArg;
        ((Integer) changedArg).getClass();
        // changedFlags gets bit 0 forced on, so 0 becomes 1 and 1 stays 1; defaultFlags passes
        // through untouched.
        int updatedFlags = g1.u_2.G(this.changedFlags | 1);
        ChartComposables.NumberLabel(this.number, this.color, this.highlighted, composer, updatedFlags, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
