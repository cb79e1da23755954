/*
 * Replays ActivityPanelKt.LapComparison with the two stored WorkoutSummary values, $accent, $index
 * and $count, using the composer passed to invoke. Both branches of the $classId test make the
 * same call with the fixed value g1.u_2.G(196609), so no stored mask reaches the call.
 */
package app.chart;

import workout.WorkoutSummary;

public final class ModeContentLambda implements wg.e_2 {
    public final int $classId;
    public final WorkoutSummary $without;
    public final WorkoutSummary $with;
    public final long $accent;
    public final int $index;
    public final int $count;

    /**
     * $without and $with are passed to LapComparison in the order given here; swapping them swaps
     * the first two arguments of the call.
     */
    public ModeContentLambda(WorkoutSummary without, WorkoutSummary with, long accent, int index, int count, int changed, int classId) {
        this.$classId = classId;
        this.$without = without;
        this.$with = with;
        this.$accent = accent;
        this.$index = index;
        this.$count = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final int classId = this.$classId;
        if (classId == 0) {
            g1.t_2 composer = (g1.t_2) p1;
            final int changed2 = g1.u_2.G(196609);
            ActivityPanelKt.LapComparison(this.$without, this.$with, this.$accent, this.$index, this.$count, composer, changed2);
        } else {
            g1.t_2 composer2 = (g1.t_2) p1;
            final int changed3 = g1.u_2.G(196609);
            ActivityPanelKt.LapComparison(this.$without, this.$with, this.$accent, this.$index, this.$count, composer2, changed3);
        }
        return kotlin.Unit.INSTANCE;
    }
}
