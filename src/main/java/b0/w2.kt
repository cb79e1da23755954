package b0

import app.nav.NavTab
import g1.StandInText

/**
 * A composable lambda of (composer, changed) over one value, chosen by kind. Kind 11 is the tab
 * bar's icon of a tab (a placeholder shape named by the tab's route); no other kind is called.
 */
class w2(@JvmField val value: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as g1.t_2
        if (kind == 11) {
            StandInText.icon(composer, null, 0L, (value as NavTab).route)
        }
        return Unit
    }
}
