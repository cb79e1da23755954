package app.ui2

import g1.StandInNode.Kind
import g1.StandInText

/**
 * The title of showTopBar: the title in the bar's title style and, when given, the subtitle below
 * it in a smaller size and the scheme's onSurfaceVariant colour.
 */
class r5(private val collapsedFraction: Float, private val title: String, private val subtitle: String?) : wg.e_2 {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val c = composer as g1.t_2
        StandInText.container(c, Kind.COLUMN, null, 0) {
            y6_2.b(title, null, 0L, null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, app.billing.ui.titleStyle, c, 0, 0, 0)
            if (subtitle != null) {
                val color = (c.k(r0_2.a) as d1.q0_2).s
                y6_2.b(subtitle, null, color, null, ck.y_2.u(13), null, null, 0L, null, 0L, 2, false, 1, 0, null, c, 0, 0, 0)
            }
        }
        return ig.b0_2.a
    }
}
