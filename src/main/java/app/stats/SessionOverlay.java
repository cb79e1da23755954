/*
 * Draws an achievement as a clickable full-width surface. The surface's fill and border colors
 * depend on whether the achievement is fresh. Its content comes from an OverlayContent lambda that
 * gets the primary color. The click action is kept in the composer's slot and rebuilt only when
 * needed. The function ends by registering a lambda so the composer can run it again with the same
 * arguments.
 */
package app.stats;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.ui2.m6_2;

import ui.layout.c2_2;

import app.run.db.t_2;
import app.run.db.x2;

import kotlin.jvm.functions.Function0;

public abstract class SessionOverlay {
    /**
     * Shared default style, built once when the class loads.
     */
    public static final f3.q0_2 defaultStyle;

    static {
        f3.z_2 option = new f3.z_2();
        long c = r3.o_2.c;
        defaultStyle = new f3.q0_2(0L, 0L, null, 0L, 0, c, option, 16121855);
    }

    public static final void renderOverlay(AchievementItem achievement, Function0 onClick, t_2 composer, int i) {
        composer.d0(1518566318);
        // Builds change bits: 4 or 2 for achievement, and 32 or 16 for onClick, or-ed with the
        // incoming flags. Example: both changed and i = 0 give 36.
        int i2 = (composer.g(achievement) ? 4 : 2) | i | (composer.i(onClick) ? 32 : 16);
        // With 36, 36 & 0x13 is 0, which is not 18, so the body runs rather than W.
        if (composer.T(i2 & 1, (i2 & 0x13) != 18)) {
            View view = (View) composer.k(AndroidCompositionLocals_androidKt.f);
            x2 colorScheme = d1.r0_2.a;
            long primaryColor = ((d1.q0_2) composer.k(colorScheme)).a;
            u1.r_2 fillWidth = c2_2.e(u1.o_2.a, 1.0F);
            // The cached ViewClickAction is rebuilt when onClick is flagged as changed, when the
            // view changed, or when the slot still holds the g1.o_2.a marker.
            boolean changed = (i2 & 0x70) == 32 | composer.i(view);
            Object result = composer.Q();
            if (changed || result == g1.o_2.a) {
                result = new ViewClickAction(view, onClick, 0);
                composer.m0(result);
            }
            u1.r_2 clickable = z.n_2.k(15, null, fillWidth, (Function0) result, false);
            m0.d_2 shape = m0.e_2.a(13);
            long containerColor;
            // Fresh achievements get a fill derived from the primary color with factor 0.08 and a
            // border with factor 0.55. Others take theme colors p and B.
            if (achievement.isFresh) {
                composer.c0(-946635935);
                composer.q(false);
                containerColor = b2.v_2.b(0.08F, primaryColor);
            } else {
                composer.c0(-946634315);
                containerColor = ((d1.q0_2) composer.k(colorScheme)).p;
                composer.q(false);
            }
            // Border width passed to z.n_2.a.
            float f = 1;
            long borderColor;
            if (achievement.isFresh) {
                composer.c0(-946631263);
                composer.q(false);
                borderColor = b2.v_2.b(0.55F, primaryColor);
            } else {
                composer.c0(-946629636);
                borderColor = ((d1.q0_2) composer.k(colorScheme)).B;
                composer.q(false);
            }
            m6_2.a(clickable, shape, containerColor, 0L, 0.0F, 0.0F, z.n_2.a(f, borderColor), o1.i_2.c(856126537, new OverlayContent(achievement, 1, primaryColor), composer), composer,
                    12582912, 56);
        } else {
            composer.W();
        }
        // Restart this composable with the same arguments on recomposition
        g1.t1_2 scope = composer.u();
        // u can return null. The restart lambda is attached only when a scope exists.
        if (scope != null) {
            scope.d = new a0.f_2(achievement, onClick, i, 27);
        }
    }
}
