package app.flow

import g1.StandInNode.Kind
import g1.StandInText
import u1.StandInClick
import u1.StandInFill
import u1.StandInModifier
import u1.StandInSize

/**
 * The items of showSelectableList (kind 2): one row per item, itemHeight high; the item at the
 * list's first visible index is the selected one and is drawn bold. Tapping an item scrolls to it.
 */
class w3_2(private val items: List<*>, private val listState: h0.x_2, private val itemPx: Float, private val kind: Int) : wg.c_2 {
    override fun invoke(scope: Any?): Any? {
        h0.i_2.s(scope as h0.i_2, items.size, null, Item(), 2)
        return Unit
    }

    private inner class Item : wg.g_2 {
        override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
            val c = composer as g1.t_2
            val i = index as Int
            val selected = listState.firstVisibleItemIndex == i
            val modifier = StandInModifier(
                listOf(StandInFill(1f, Float.NaN), StandInSize(Float.NaN, app.billing.ui.itemHeight), StandInClick({ listState.scrollTo(i) }))
            )
            StandInText.container(c, Kind.BOX, modifier, android.view.Gravity.CENTER) {
                val scheme = c.k(d1.r0_2.a) as d1.q0_2
                StandInText.text(
                    c, items[i].toString(), null, if (selected) scheme.q else scheme.s, ck.y_2.u(if (selected) 20 else 16),
                    if (selected) g1.StandInFontWeight(600) else null, null
                )
            }
            return Unit
        }
    }
}
