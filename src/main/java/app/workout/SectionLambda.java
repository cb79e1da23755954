/*
 * Draws a top bar for one of three screens, chosen by $r8$classId. Id 0 uses the my_workouts title
 * and subtitle keys, id 1 uses language_choose with no subtitle, and any other id uses the
 * permissions title and subtitle keys. Each branch wraps f$0 in a ComposableContent whose first
 * argument is specific to the branch (4, 10 or 14). o1.i_2.c turns that into an actions slot,
 * which is passed with the stored x1_2 to TopBarKt.topBar.
 */
package app.workout;

import app.level.ComposableContent;
import app.billing.ui.TopBarKt;
import app.ui2.x1_2;
import localization.Localization;

public final class SectionLambda implements wg.e_2 {
    public final int $r8$classId;
    public final x1_2 f$1;
    public final wg.a_2 f$0;

    /**
     * f$0 is the callback handed to the actions content, f$1 goes to topBar as its third argument,
     * and i selects the screen.
     */
    public SectionLambda(x1_2 scrollBehavior, wg.a_2 function0, int i) {
        this.$r8$classId = i;
        this.f$1 = scrollBehavior;
        this.f$0 = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit j = kotlin.Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                {
                    g1.t_2 composer = (g1.t_2) obj;
                    int changed = (Integer) obj2;
                    // The bar is built only when T returns true. T receives the low bit of changed
                    // and a flag that is false exactly when the low two bits equal 2. For example,
                    // changed 2 gives false for that flag, while 3 or 0 gives true. When T returns
                    // false, W is called instead.
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        Localization localization = Localization.instance;
                        String string2 = Localization.getString2("my_workouts_title");
                        String subtitle = Localization.getString2("my_workouts_sub");
                        o1.d_2 actions = o1.i_2.c(2127453746, new ComposableContent(4, this.f$0), composer);
                        TopBarKt.topBar(string2, subtitle, this.f$1, actions, null, composer, 3072, 16);
                    } else {
                        composer.W();
                    }
                    return j;
                }
            case 1:
                {
                    g1.t_2 composer2 = (g1.t_2) obj;
                    int changed = (Integer) obj2;
                    if (composer2.T(changed & 1, (changed & 3) != 2)) {
                        Localization localization = Localization.instance;
                        String string22 = Localization.getString2("language_choose");
                        o1.d_2 actions = o1.i_2.c(-235235435, new ComposableContent(10, this.f$0), composer2);
                        // No subtitle is passed, and the flags argument is 3120 instead of the
                        // 3072 used by the other two screens.
                        TopBarKt.topBar(string22, null, this.f$1, actions, null, composer2, 3120, 16);
                    } else {
                        composer2.W();
                    }
                    return j;
                }
            default:
                {
                    g1.t_2 composer3 = (g1.t_2) obj;
                    int changed = (Integer) obj2;
                    if (composer3.T(changed & 1, (changed & 3) != 2)) {
                        Localization localization = Localization.instance;
                        String header = Localization.getString2("permissions_title");
                        String subtitle = Localization.getString2("permissions_sub");
                        // The third branch differs from the first only in its string keys, slot
                        // key and ComposableContent id.
                        o1.d_2 content = o1.i_2.c(-506084787, new ComposableContent(14, this.f$0), composer3);
                        TopBarKt.topBar(header, subtitle, this.f$1, content, null, composer3, 3072, 16);
                    } else {
                        composer3.W();
                    }
                    return j;
                }
        }
    }
}
