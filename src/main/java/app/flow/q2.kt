package app.flow

import app.billing.ui.showCard

/** Reruns showCard (kind 4) with the caller's changed flags. */
class q2(
    private val title: String?,
    private val navigationIcon: o1.d_2?,
    private val actions: o1.d_2?,
    private val changed: Int,
    private val kind: Int,
) : wg.e_2 {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        showCard(title, navigationIcon, actions, composer as g1.t_2, g1.u_2.G(changed or 1))
        return ig.b0_2.a
    }
}
