/*
 * Forwards a stored ActivityType, boolean, modifier and callback to an activityTypeItem
 * composable. Id 0 goes to OnboardingScreen, and any other id goes to ListScreen. The
 * constructor's fifth int is not stored, so both branches pass G(7) as flags.
 */
package app.workout;

import app.list.ListScreen;
import app.steps.OnboardingScreen;
import app.sync3.ActivityType;

public final class ScreenContentLambda implements wg.e_2 {
    public final int $r8$classId;
    public final ActivityType f$0;
    public final wg.a_2 f$1;
    public final boolean f$2;
    public final u1.r_2 f$3;

    /**
     * Parameter order differs from field order. function0 arrives fourth but is stored in f$1,
     * while the targets receive it after the modifier. i2 selects the branch.
     */
    public ScreenContentLambda(ActivityType activityType, boolean z, u1.r_2 modifier, wg.a_2 function0, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = activityType;
        this.f$2 = z;
        this.f$3 = modifier;
        this.f$1 = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                {
                    g1.t_2 composer = (g1.t_2) obj;
                    ((Integer) obj2).getClass();
                    // The flags are fixed at G(7) whatever int the constructor received.
                    int flags = g1.u_2.G(7);
                    OnboardingScreen.activityTypeItem(this.f$0, this.f$2, this.f$3, this.f$1, composer, flags);
                    break;
                }
            default:
                {
                    g1.t_2 composer2 = (g1.t_2) obj;
                    ((Integer) obj2).getClass();
                    int flags = g1.u_2.G(7);
                    ListScreen.activityTypeItem(this.f$0, this.f$2, this.f$3, this.f$1, composer2, flags);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
