/*
 * Dispatches on $r8$classId, which the caller passes as the constructor's last int. Ids 0 and 1
 * run identical code: each calls WorkoutViews.itemsSection with the boolean, f$1 cast to wg.a_2
 * and f$2 cast to List. Any other id calls DragScrollers.content with f$1 cast to q3.j_2 and f$2
 * cast to y0.n0_2. f$1 and f$2 are plain Objects, so a mismatch between the id and the stored
 * types shows up only at invoke, as a ClassCastException.
 */
package app.workout;

import app.drag.DragScrollers;
import java.util.List;

public final class ListContentLambda implements wg.e_2 {
    public final int $r8$classId;
    public final boolean f$0;
    public final Object f$1;
    public final Object f$2;
    public final int f$3;

    /**
     * The fourth parameter i is the flags int, and the fifth, i2, selects the branch. Passing them
     * in the wrong order picks the wrong target.
     */
    public ListContentLambda(boolean z, Object obj, Object obj2, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = z;
        this.f$1 = obj;
        this.f$2 = obj2;
        this.f$3 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit j;
        switch (this.$r8$classId) {
            case 0:
                {
                    g1.t_2 composer = (g1.t_2) obj;
                    ((Integer) obj2).intValue();
                    // The flags are f$3 with its low bit forced on, passed through G. For example,
                    // a stored 4 becomes 5, and a stored 5 stays 5.
                    int updateChangedFlags = g1.u_2.G(this.f$3 | 1);
                    WorkoutViews.itemsSection(this.f$0, (wg.a_2) this.f$1, (List) this.f$2, composer, updateChangedFlags);
                    j = kotlin.Unit.INSTANCE;
                    break;
                }
            case 1:
                {
                    g1.t_2 composer2 = (g1.t_2) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags2 = g1.u_2.G(this.f$3 | 1);
                    WorkoutViews.itemsSection(this.f$0, (wg.a_2) this.f$1, (List) this.f$2, composer2, updateChangedFlags2);
                    j = kotlin.Unit.INSTANCE;
                    break;
                }
            default:
                {
                    g1.t_2 composer3 = (g1.t_2) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags3 = g1.u_2.G(this.f$3 | 1);
                    // The third branch uses the same flag derivation but different casts, so f$1
                    // and f$2 must hold the drag types here.
                    DragScrollers.content(this.f$0, (q3.j_2) this.f$1, (y0.n0_2) this.f$2, composer3, updateChangedFlags3);
                    j = kotlin.Unit.INSTANCE;
                    break;
                }
        }
        return j;
    }
}
