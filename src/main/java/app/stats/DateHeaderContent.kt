/*
 * Draws one day cell of the strip when invoked with a composer and an Int of changed flags. The
 * body runs only when composer.T accepts the low bit of changed and whether its two low bits
 * differ from 2; otherwise composer.W() is called and nothing is drawn. The weekday and the day
 * number both come from state.dayStart and share HeaderStyles.dayText. Fixed gaps separate them
 * from the dot below, which is filled with backgroundColor.
 */
package app.stats

import app.ui2.y6_2
import ui.layout.c2_2
import localization.Localization
import java.util.Locale

/** Ô ngày của dải lịch: thứ ở trên, số ngày ở dưới, cộng chấm hoạt động. */
class DateHeaderContent(
    val state: StripDay,
    val highlighted: Boolean,
    val highlightColor: Long,
    val backgroundColor: Long,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as g1.t_2
        val changed = p2 as Int
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            val measurePolicy = f0.w_2.a(f0.j_2.e, u1.c_2.G, composer, 54)
            val keyHash = composer.T.hashCode()
            val localMap = composer.m()
            val modifierRoot = u1.o_2.a
            val modifier = u1.a_2.c(composer, modifierRoot)
            val factory = u2.g_2.b
            composer.f0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.p0()
            }
            g1.u_2.D(composer, measurePolicy, u2.g_2.f)
            g1.u_2.D(composer, localMap, u2.g_2.e)
            g1.u_2.v(composer, keyHash, u2.g_2.g)
            g1.u_2.z(composer, u2.g_2.h)
            g1.u_2.D(composer, modifier, u2.g_2.d)
            // Uppercasing with Locale.ROOT keeps the case mapping the same on every device, so a
            // default locale such as Turkish cannot change how letters like i are uppercased.
            val weekday = Localization.formatPattern(state.dayStart, "EEE").uppercase(Locale.ROOT)
            val colorSchemeLocal = d1.r0_2.a
            val weekdayColor = (composer.k(colorSchemeLocal) as d1.q0_2).s
            val textStyle = HeaderStyles.dayText
            y6_2.b(weekday, null, weekdayColor, null, ck.y_2.u(8), j3.t_2.j, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 1597440, 12582912, 130986)
            f0.d_2.g(composer, c2_2.g(modifierRoot, 3f))
            val dayNumber = Localization.formatPattern(state.dayStart, "d")
            // Ngày được chọn hoặc hôm nay dùng màu nổi bật
            val dayColor: Long
            // Each branch opens a group with its own c0 key and closes it with q(false); only the
            // plain branch reads the scheme color inside that group.
            if (!highlighted && !state.isToday) {
                composer.c0(-852123514)
                dayColor = (composer.k(colorSchemeLocal) as d1.q0_2).q
                composer.q(false)
            } else {
                composer.c0(-852124733)
                composer.q(false)
                dayColor = highlightColor
            }
            y6_2.b(dayNumber, null, dayColor, null, ck.y_2.u(13), j3.t_2.h, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 1597440, 12582912, 130986)
            f0.d_2.g(composer, c2_2.g(modifierRoot, 2f))
            val dot = y1.h_2.b(c2_2.k(modifierRoot, 5f), m0.e_2.a)
            f0.q_2.a(z.n_2.f(dot, backgroundColor, b2.c0_2.b), composer, 0)
            composer.q(true)
        } else {
            composer.W()
        }
        return Unit
    }
}
