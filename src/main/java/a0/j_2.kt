/*
 * Holds showSelectableList's arguments so the list can be drawn again, and calls
 * showSelectableList with them each time it is invoked with a composer.
 */
package a0

import app.billing.ui.showSelectableList

/** Reruns showSelectableList with the caller's changed flags. */
class j_2(
    private val items: List<*>,
    private val selectedIndex: Int,
    private val onSelected: wg.c_2,
    private val modifier: u1.r_2?,
    private val changed: Int,
) : wg.e_2 {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        // Ors 1 into the caller's stored changed flags before they pass through g1.u_2.G.
        showSelectableList(items, selectedIndex, onSelected, modifier, composer as g1.t_2, g1.u_2.G(changed or 1))
        return Unit
    }
}
