/*
 * Replays ActivityPanelKt.drawZoneBars with the stored $cfgB and $nowIdx on the composer given to
 * invoke. $classId selects a switch branch, but both branches make the same call with the mask
 * g1.u_2.G(1), so the output does not depend on $classId.
 */
package app.chart;

public final class IndexedContentLambda implements wg.e_2 {
    public final int $classId;
    public final l8.i_2 $cfgB;
    public final int $nowIdx;

    public IndexedContentLambda(l8.i_2 cfgB, int nowIdx, int i, int classId) {
        this.$classId = classId;
        this.$cfgB = cfgB;
        this.$nowIdx = nowIdx;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final int classId = this.$classId;
        final g1.t_2 composer = (g1.t_2) p1;
        switch (classId) {
            case 0: {
                final int changed2 = g1.u_2.G(1);
                ActivityPanelKt.drawZoneBars(this.$cfgB, this.$nowIdx, composer, changed2);
                break;
            }
            default: {
                final int changed2 = g1.u_2.G(1);
                ActivityPanelKt.drawZoneBars(this.$cfgB, this.$nowIdx, composer, changed2);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
