package app.billing.ui

import g1.StandInNode.Kind
import g1.StandInText
import u1.StandInModifier
import u1.StandInPadding

/**
 * The body of showConfirmDialog (kind 1): a card with the title, the caller's content and a row
 * with the dismiss and confirm buttons (the platform's Cancel and OK words).
 */
class DialogContent(
    private val kind: Int,
    private val title: String?,
    private val content: o1.d_2?,
    private val onDismiss: wg.a_2,
    private val onConfirm: wg.a_2,
) : wg.e_2 {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val c = composer as g1.t_2
        val scheme = c.k(d1.r0_2.a) as d1.q0_2
        val card = StandInText.container(c, Kind.COLUMN, StandInModifier(listOf(StandInPadding(24f, 20f, 24f, 12f))), 0) {
            if (title != null) StandInText.text(c, title, null, scheme.q, ck.y_2.u(20), g1.StandInFontWeight(600), null)
            content?.invoke(c, 0)
            StandInText.container(c, Kind.ROW, null, android.view.Gravity.END) {
                button(c, android.R.string.cancel, scheme.a, onDismiss)
                button(c, android.R.string.ok, scheme.a, onConfirm)
            }
        }
        card.background = scheme.F
        card.shape = g1.StandInShape(28f)
        return ig.b0_2.a
    }

    private fun button(composer: g1.t_2, label: Int, color: Long, onClick: wg.a_2) {
        val word = g1.StandInPlatform.context(composer)?.getString(label) ?: ""
        val node = StandInText.text(composer, word, StandInModifier(listOf(StandInPadding(12f, 10f, 12f, 10f))), color, 0L, g1.StandInFontWeight(600), null)
        node.onClick = { onClick.invoke() }
    }
}
