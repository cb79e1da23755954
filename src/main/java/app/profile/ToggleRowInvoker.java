/*
 * Redraws either a ProUpgradeCard or a stats FilterChip from text, selected, enabled and click
 * values captured at construction, into the composer passed as the first argument. Modes 0 and 1
 * call ThemeSections.ProUpgradeCard. Mode 2 and any other value call StatsScreenKt.FilterChip. The
 * five-argument constructor always sets mode 2; the six-argument one takes the mode.
 */
package app.profile;

import app.stats.StatsScreenKt;

public final class ToggleRowInvoker implements wg.e_2 {
    public final wg.a_2 $onClick;
    public final boolean $selected;
    public final String $text;
    public final int mode;
    public final boolean $enabled;

    /**
     * The changed argument is dropped, as in the other constructor.
     */
    public ToggleRowInvoker(String text, boolean selected, boolean enabled, wg.a_2 onClick, int changed) {
        this.mode = 2;
        this.$text = text;
        this.$selected = selected;
        this.$enabled = enabled;
        this.$onClick = onClick;
    }

    @Override // wg.e_2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only type-checked. Each branch passes G(1), the composer, text,
        // click action, selected and enabled, in that order.
        switch (this.mode) {
            case 0:
                g1.t_2 composer = (g1.t_2) obj;
                ((Integer) obj2).getClass();
                ThemeSections.ProUpgradeCard(g1.u_2.G(1), composer, this.$text, this.$onClick, this.$selected, this.$enabled);
                return kotlin.Unit.INSTANCE;
            case 1:
                g1.t_2 composer2 = (g1.t_2) obj;
                ((Integer) obj2).getClass();
                ThemeSections.ProUpgradeCard(g1.u_2.G(1), composer2, this.$text, this.$onClick, this.$selected, this.$enabled);
                return kotlin.Unit.INSTANCE;
            default:
                g1.t_2 composer3 = (g1.t_2) obj;
                ((Integer) obj2).getClass();
                StatsScreenKt.FilterChip(g1.u_2.G(1), composer3, this.$text, this.$onClick, this.$selected, this.$enabled);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Differs from the other constructor only by the explicit mode and its argument order
     * (selected before text).
     */
    public ToggleRowInvoker(boolean selected, String text, boolean enabled, wg.a_2 onClick, int changed, int mode) {
        this.mode = mode;
        this.$selected = selected;
        this.$text = text;
        this.$enabled = enabled;
        this.$onClick = onClick;
    }
}
