/*
 * Composable content lambdas chosen by kind, all reading one hasError flag. Kind 0 draws an icon
 * whose tint is softened when the flag is set. Kind 1 delegates to StatsScreenKt.LegendRow. Kind 2
 * builds a row holding an icon and a column of title and hint texts, with the string keys picked
 * by the flag. Any other kind draws one of two icons. In kinds 0, 2 and the default, the body runs
 * only when the composer's T check passes on the changed bits; otherwise W is called.
 */
package app.stats;

import app.support.AppUtils;
import app.support.TextSizes;
import app.sync3.ActivityType;
import app.run.db.t_2;
import app.run.db.u_2;
import app.run.db.x2;
import glyphs.ErrorHandler;
import icons.Checks;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import localization.Localization;
import theme.CursorUtil;

public final class ResultCardContent implements Function2 {
    public final int kind;
    public final boolean hasError;

    /**
     * The byte argument only gives this constructor a different signature. Kind comes from i.
     */
    public ResultCardContent(boolean z, int i, byte b) {
        this.kind = i;
        this.hasError = z;
    }

    /**
     * Kind is always 1 here, whatever the int argument holds.
     */
    public ResultCardContent(int i, boolean z) {
        this.kind = 1;
        this.hasError = z;
    }

    @Override
    public final Object invoke(Object $composer, Object p1) {
        Object p0 = $composer;
        t_2 $composer2 = (t_2) p0;
        Object $this$Row = p1;
        u1.o_2 modifierCompanion = u1.o_2.a;
        boolean z = this.hasError;
        switch (this.kind) {
            case 0:
                int num = ((Integer) $this$Row).intValue();
                // T gets bit 0 of the flags and whether the low two bits differ from 2. Example:
                // flags 2 give (0, false), and the skip branch with W may follow.
                if ($composer2.T(num & 1, (num & 3) != 2)) {
                    h2.f_2 imageVector = p7.f_2.B();
                    long tint;
                    if (z) {
                        // Each tint branch opens a group with its own key through c0 and closes it
                        // with q(false), so the two branches are kept apart.
                        $composer2.c0(454608352);
                        // The tint is derived from theme color s with factor 0.3. The else branch
                        // uses s as it is.
                        tint = b2.v_2.b(0.3f, ((d1.q0_2) $composer2.k(d1.r0_2.a)).s);
                        $composer2.q(false);
                    } else {
                        $composer2.c0(454713907);
                        tint = ((d1.q0_2) $composer2.k(d1.r0_2.a)).s;
                        $composer2.q(false);
                    }
                    d1.b2_2.b(imageVector, null, null, tint, $composer2, 48, 4);
                } else {
                    $composer2.W();
                }
                break;
            case 1:
                ((Number) $this$Row).intValue();
                // The flags come from u_2.G(1) rather than from the incoming number.
                int iUpdateChangedFlags = u_2.G(1);
                StatsScreenKt.LegendRow(z, $composer2, iUpdateChangedFlags);
                break;
            case 2:
                int num2 = ((Integer) $this$Row).intValue();
                if ($composer2.T(num2 & 1, (num2 & 3) != 2)) {
                    u1.i_2 verticalAlignment = u1.c_2.D;
                    // Row layout with spacing 10 and vertical alignment D.
                    f0.x1_2 rowPolicy = f0.v1_2.a(f0.j_2.g(10), verticalAlignment, $composer2, 54);
                    int hashCode = Long.hashCode($composer2.T);
                    g1.n1_2 localMap = $composer2.m();
                    u1.r_2 rowModifier = u1.a_2.c($composer2, modifierCompanion);
                    u2.f_2 constructor = u2.g_2.b;
                    $composer2.f0();
                    // S selects between creating the node with the constructor and reusing the
                    // existing one through p0. In both cases the measure policy, locals, hash and
                    // modifier are set afterwards, in that order.
                    if ($composer2.S) {
                        $composer2.l(constructor);
                    } else {
                        $composer2.p0();
                    }
                    u2.e_2 setMeasurePolicy = u2.g_2.f;
                    u_2.D($composer2, rowPolicy, setMeasurePolicy);
                    u2.e_2 setLocalMap = u2.g_2.e;
                    u_2.D($composer2, localMap, setLocalMap);
                    Integer hashKey = hashCode;
                    u2.e_2 setHash = u2.g_2.g;
                    u_2.v($composer2, hashKey, setHash);
                    u2.d_2 applyHash = u2.g_2.h;
                    u_2.z($composer2, applyHash);
                    u2.e_2 setModifier = u2.g_2.d;
                    u_2.D($composer2, rowModifier, setModifier);
                    h2.f_2 icon = ErrorHandler.getIcon();
                    long iconTint = CursorUtil.colorFor(ActivityType.Walk, $composer2);
                    // An 18-unit icon tinted with the Walk activity color.
                    d1.b2_2.b(icon, null, f0.c2_2.k(modifierCompanion, 18), iconTint, $composer2, 432, 0);
                    // The nested column, with spacing 2, repeats the same node steps as the row.
                    f0.x_2 columnPolicy = f0.w_2.a(f0.j_2.g(2), u1.c_2.F, $composer2, 6);
                    int hashCode1 = Long.hashCode($composer2.T);
                    g1.n1_2 localMap1 = $composer2.m();
                    u1.r_2 columnModifier = u1.a_2.c($composer2, modifierCompanion);
                    $composer2.f0();
                    if ($composer2.S) {
                        $composer2.l(constructor);
                    } else {
                        $composer2.p0();
                    }
                    u_2.D($composer2, columnPolicy, setMeasurePolicy);
                    u_2.D($composer2, localMap1, setLocalMap);
                    j6.a_2.u(hashCode1, $composer2, setHash, $composer2, applyHash);
                    u_2.D($composer2, columnModifier, setModifier);
                    Localization localization = Localization.instance;
                    // When the flag is set, the free_goal_not_reached keys are used; otherwise the
                    // workout_not_counted keys.
                    String title = Localization.getString(z ? "free_goal_not_reached" : "workout_not_counted");
                    long titleSize = TextSizes.ofInt(14);
                    j3.t_2 titleWeight = j3.t_2.g;
                    x2 colors = d1.r0_2.a;
                    d1.y6_2.b(title, null, ((d1.q0_2) $composer2.k(colors)).q, null, titleSize, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                            $composer2, 1597440, 0, 262058);
                    String hint = Localization.getString(z ? "free_goal_not_reached_hint" : "workout_not_counted_hint");
                    long hintSize = TextSizes.ofDouble(11.5);
                    d1.y6_2.b(hint, null, ((d1.q0_2) $composer2.k(colors)).s, null, hintSize, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, $composer2, 24576, 0, 262122);
                    // The first q(true) closes the column and the second closes the row. Each node
                    // opened through f0 needs one of them, in this order.
                    $composer2.q(true);
                    $composer2.q(true);
                } else {
                    $composer2.W();
                }
                break;
            default:
                int num3 = ((Integer) $this$Row).intValue();
                if (!$composer2.T(num3 & 1, (num3 & 3) != 2)) {
                    $composer2.W();
                    break;
                } else {
                    // When the flag is set, the Checks icon is drawn; otherwise the public icon.
                    // Either is drawn at size 17 in theme color q.
                    h2.f_2 icon = z ? Checks.getIcon() : AppUtils.getPublicIcon();
                    d1.b2_2.b(icon, null, f0.c2_2.k(modifierCompanion, 17), ((d1.q0_2) $composer2.k(d1.r0_2.a)).q, $composer2, 432, 0);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
