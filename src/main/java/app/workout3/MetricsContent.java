/*
 * Stores the arguments for WorkoutScreensKt.OsmMapView and replays them in the same order when
 * invoked with a g1.t_2.
 */
package app.workout3;

public final class MetricsContent implements wg.e_2 {

    public final double weight;

    public final double radius;

    public final double strokeWidth;

    public final long durationMillis;

    public final boolean isActive;

    public final u1.r_2 modifier;

    /**
     * The caller's change flags; invoke sets bit 0 on them before passing them through g1.u_2.G.
     */
    public final int changedFlags;

    public MetricsContent(double weight, double radius, double strokeWidth, long durationMillis, boolean isActive, u1.r_2 modifier, int changedFlags) {
        this.weight = weight;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.durationMillis = durationMillis;
        this.isActive = isActive;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        g1.t_2 composer = (g1.t_2) obj;
        ((Number) changedObj).intValue();
        // For changedFlags 6 the value handed to g1.u_2.G is 6 | 1 = 7; a value that is already
        // odd stays unchanged.
        int flags = g1.u_2.G(this.changedFlags | 1);
        WorkoutScreensKt.OsmMapView(this.weight, this.radius, this.strokeWidth, this.durationMillis, this.isActive, this.modifier, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
