/*
 * Given an ItemListScope, registers one lazy item per entry of series.items, with an ItemGetter
 * over the same list as the third argument and a LazyRowItem that holds the list, series,
 * selected, key and itemContent.
 */
package app.level

import app.lazy.UnitValue
import functions.Lambda1
import lambdas.ComposableBlock
import app.billing.ui.ItemGetter
import lazylayout.ItemListScope
import series.SeriesGroup

class LazyRowContent(
    val series: SeriesGroup,
    val selected: Int,
    val key: Long,
    val itemContent: Lambda1
) : Lambda1 {
    override fun invoke(o: Any?): Any {
        val iS = o as ItemListScope
        val param1 = series
        val list = param1.items
        val size = list.size
        val itemKey = ItemGetter(1, param1.items)
        val rowItem = LazyRowItem(
            list,
            param1,
        selected,
        key,
            itemContent
        )
        // The count is the size read once above; the item content is wrapped in a ComposableBlock
        // under a fixed key.
        iS.items(size, null, itemKey,
            ComposableBlock(
                rowItem,
            0x2FD4DF92,
                true))
        return UnitValue.instance
    }

}
