/*
 * Replays ActivityPanelKt.SplitList with the stored sections, the bh.f_2 value and the toggle
 * callback on the composer passed to invoke. Both switch branches make the same call with the mask
 * g1.u_2.G(1), so $classId does not change the outcome.
 */
package app.chart;

import java.util.List;

public final class SwitchingContentLambda implements wg.e_2 {

    public final int $classId;
    public final List $sections;
    public final bh.f_2 $flat;
    public final wg.c_2 $onToggle;

    public SwitchingContentLambda(List sections, bh.f_2 flat, wg.c_2 onToggle, int i, int classId) {
        this.$classId = classId;
        this.$sections = sections;
        this.$flat = flat;
        this.$onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final int classId = this.$classId;
        final g1.t_2 composer = (g1.t_2) p1;
        switch (classId) {
            case 0: {
                final int changed2 = g1.u_2.G(1);
                ActivityPanelKt.SplitList(this.$sections, this.$flat, this.$onToggle, composer, changed2);
                break;
            }
            default: {
                final int changed2 = g1.u_2.G(1);
                ActivityPanelKt.SplitList(this.$sections, this.$flat, this.$onToggle, composer, changed2);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
