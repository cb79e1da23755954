/*
 * Holds the arguments of one showConfirmDialog call. Each invoke repeats that call on the given
 * composer with bit 1 set in the stored flags, then returns Unit.
 */
package d1

import app.billing.ui.showConfirmDialog

/** Reruns showConfirmDialog with the caller's changed flags. */
class d_2(
    private val changed: Int,
    private val title: String?,
    private val content: o1.d_2?,
    private val onDismiss: wg.a_2,
    private val onConfirm: wg.a_2,
) : wg.e_2 {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        showConfirmDialog(title, onDismiss, onConfirm, content, composer as g1.t_2, g1.u_2.G(changed or 1))
        return Unit
    }
}
