package e6

import app.nav.NavTab
import g1.StandInText
import localization.Localization

/** The tab bar's label of a tab: its localized name, bold when the tab is selected. */
class a_2(@JvmField val tab: NavTab, @JvmField val selected: Boolean) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val node = StandInText.text(p1 as g1.t_2, Localization.getString2(tab.labelKey), null, 0L, 16L, null, null)
        node.bold = selected
        return Unit
    }
}
