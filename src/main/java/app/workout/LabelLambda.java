/*
 * Holds the arguments for a label composable and passes them on when invoked with a composer and
 * an Integer. $r8$classId 0 goes to WorkoutViews.optionLabel, and any other id goes to
 * ComposeHelpers.label. The two constructors differ only in parameter order, and each fixes the
 * id: the (str, modifier, z, function0) order gives 1, and the (str, z, function0, modifier) order
 * gives 0. Callers therefore choose the target only by which overload they call.
 */
package app.workout;

import app.support.ComposeHelpers;

public final class LabelLambda implements wg.e_2 {
    public final int $r8$classId;
    public final int f$0;
    public final int f$1;
    public final String f$2;
    public final boolean f$3;
    public final wg.a_2 f$4;
    public final u1.r_2 f$5;

    public LabelLambda(String str, u1.r_2 modifier, boolean z, wg.a_2 function0, int i, int i2) {
        this.$r8$classId = 1;
        this.f$2 = str;
        this.f$5 = modifier;
        this.f$3 = z;
        this.f$4 = function0;
        this.f$0 = i;
        this.f$1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                {
                    g1.t_2 composer = (g1.t_2) obj;
                    ((Integer) obj2).getClass();
                    String str = this.f$2;
                    boolean z = this.f$3;
                    wg.a_2 function0 = this.f$4;
                    u1.r_2 modifier = this.f$5;
                    // The target's argument order differs from the field order. The flags int from
                    // f$0 with its low bit set goes first, then f$1 unchanged, then composer,
                    // text, modifier, callback, and the boolean last. For example, a stored 6
                    // becomes 7 before G.
                    WorkoutViews.optionLabel(g1.u_2.G(this.f$0 | 1), this.f$1, composer, str, modifier, function0, z);
                    break;
                }
            default:
                {
                    g1.t_2 composer2 = (g1.t_2) obj;
                    ((Integer) obj2).getClass();
                    String str2 = this.f$2;
                    boolean z2 = this.f$3;
                    wg.a_2 function02 = this.f$4;
                    u1.r_2 modifier2 = this.f$5;
                    ComposeHelpers.label(g1.u_2.G(this.f$0 | 1), this.f$1, composer2, str2, modifier2, function02, z2);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Selects the optionLabel branch. Swapping the boolean and modifier positions at a call site
     * silently switches to ComposeHelpers.label.
     */
    public LabelLambda(String str, boolean z, wg.a_2 function0, u1.r_2 modifier, int i, int i2) {
        this.$r8$classId = 0;
        this.f$2 = str;
        this.f$3 = z;
        this.f$4 = function0;
        this.f$5 = modifier;
        this.f$0 = i;
        this.f$1 = i2;
    }
}
