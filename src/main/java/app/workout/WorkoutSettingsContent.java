/*
 * Composable callback that calls WorkoutViews.ExpandableSelector again with its stored enabled
 * flag, toggle callback, modifier, header and body, using the composer it receives.
 */
package app.workout;

public final class WorkoutSettingsContent implements wg.e_2 {
    public final boolean enabled;
    public final wg.c_2 onToggle;
    public final u1.r_2 modifier;
    public final o1.d_2 header;
    public final o1.d_2 body;
    public final int changed;

    public WorkoutSettingsContent(final boolean enabled, final wg.c_2 onToggle, final u1.r_2 modifier, final o1.d_2 header, final o1.d_2 body, final int changed) {
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.header = header;
        this.body = body;
        this.changed = changed;
    }

    /**
     * The incoming changed argument is ignored. The stored changed, with bit 0 set and passed
     * through g1.u_2.G, is used instead, so 6 becomes 7.
     */
    @Override
    public final Object invoke(Object composer, final Object changed) {
        WorkoutViews.ExpandableSelector(this.enabled, this.onToggle, this.modifier, this.header, this.body, (g1.t_2)composer, g1.u_2.G(this.changed | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
