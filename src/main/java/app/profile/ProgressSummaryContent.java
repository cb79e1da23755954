/*
 * Draws the total-progress summary in one of two ways, fixed by which constructor was used. Mode 0
 * builds a row around the stored action and emits three InfoRows: workout count, total distance
 * with its unit, and total time as h:mm:ss or m:ss. Mode 1 hands the same progress and action to
 * ThemeSections.StatisticsTab. Both read the Integer argument only as flags or a type check, and
 * both return Unit.
 */
package app.profile;

import format.FormatsKt;
import localization.Localization;

import ui.layout.b1;
import ui.layout.c2_2;
import ui.layout.v1_2;
import ui.layout.x1_2;
import ui.layout.z1_2;

import app.run.db.n1_2;

import java.util.Arrays;

public final class ProgressSummaryContent implements wg.e_2 {
    public final TotalProgress $progress;
    public final wg.a_2 $onAction;
    public final int mode;

    @Override // wg.e_2
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        final TotalProgress totalProgress = this.$progress;
        final wg.a_2 function0 = this.$onAction;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                g1.t_2 composer = (g1.t_2) obj;
                Integer num = (Integer) obj2;
                num.getClass();
                changed = num.intValue();
                // Drawing happens only when the flags require it. When (changed & 3) == 2 the composer
                // may skip via W() and keep the previous output.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    u1.o_2 modifierCompanion = u1.o_2.a;
                    // The stored action is handed into this modifier chain, which becomes the
                    // row's modifier through f0.d_2.r on the next line.
                    u1.r_2 clickableModifier = f0.d_2.y(z.n_2.k(15, null, c2_2.e(modifierCompanion, 1.0f), function0, false), 12);
                    b1 minSize = b1.Min;
                    u1.r_2 rowModifier = f0.d_2.r(clickableModifier);
                    x1_2 measurePolicy = v1_2.a(f0.j_2.g(8), u1.c_2.j, composer, 6);
                    int keyHash = Long.hashCode(composer.T);
                    n1_2 locals = composer.m();
                    u1.r_2 materialized = u1.a_2.c(composer, rowModifier);
                    u2.h_2.C.getClass();
                    u2.f_2 factory = u2.g_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.p0();
                    }
                    g1.u_2.D(composer, measurePolicy, u2.g_2.f);
                    g1.u_2.D(composer, locals, u2.g_2.e);
                    g1.u_2.v(composer, keyHash, u2.g_2.g);
                    g1.u_2.z(composer, u2.g_2.h);
                    g1.u_2.D(composer, materialized, u2.g_2.d);
                    Localization localization = Localization.INSTANCE;
                    z1_2 rowScope = z1_2.a;
                    // All three InfoRows get the same row-scoped modifier from rowScope.b and
                    // appear in the order workouts, distance, time, each with a localized label.
                    ThemeSections.InfoRow(String.valueOf(totalProgress.workouts), Localization.getString2("workouts_count"), rowScope.b(modifierCompanion), composer, 0);
                    ThemeSections.InfoRow(FormatsKt.formatDistanceWithUnit(1, totalProgress.distanceM), Localization.getString2("total_distance"), rowScope.b(modifierCompanion), composer, 0);
                    int totalSeconds = totalProgress.durationSec;
                    // Negative durations are clamped to zero, so the divisions below never yield
                    // negative parts or a minus sign in the text.
                    if (totalSeconds < 0) {
                        totalSeconds = 0;
                    }
                    // Example: 3725 s gives hours 1, minutes 2, seconds 5, shown as 1:02:05. 125 s
                    // gives 0 hours, so the short form 2:05 is used. Minutes and seconds are
                    // padded to two digits; hours are not.
                    int hours = totalSeconds / 3600;
                    int minutes = (totalSeconds % 3600) / 60;
                    int seconds = totalSeconds % 60;
                    // String.format is called without a Locale, so it uses the default format
                    // locale and digit shapes can follow the device setting.
                    ThemeSections.InfoRow(hours > 0 ? String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}, 3)) : String.format("%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2)), Localization.getString2("total_time"), rowScope.b(modifierCompanion), composer, 0);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return unit;
            default:
                g1.t_2 composer2 = (g1.t_2) obj;
                Integer num2 = (Integer) obj2;
                num2.getClass();
                // Mode 1 only type-checks the Integer and passes G(1) as the flags to
                // StatisticsTab.
                ThemeSections.StatisticsTab(totalProgress, function0, composer2, g1.u_2.G(1));
                return unit;
        }
    }

    /**
     * Sets mode 0, the summary-row layout.
     */
    public ProgressSummaryContent(wg.a_2 function0, TotalProgress totalProgress) {
        this.mode = 0;
        this.$onAction = function0;
        this.$progress = totalProgress;
    }

    /**
     * Sets mode 1, delegation to StatisticsTab; the int argument is not stored.
     */
    public ProgressSummaryContent(TotalProgress totalProgress, wg.a_2 function0, int i) {
        this.mode = 1;
        this.$progress = totalProgress;
        this.$onAction = function0;
    }
}
