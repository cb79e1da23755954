/*
 * Positions a child across the axis by handing its width, the available cross-axis space and the
 * layout direction to the wrapped horizontal alignment.
 */
package ui.layout

import measure.Placeable
import localization.HorizontalAlignment
import unit.LayoutDirection

data class HorizontalCrossAxisAlignment(val horizontal: HorizontalAlignment) : CrossAxisAlignment() {
    override fun align(
        crossAxisSpace: Int,
        layoutDirection: LayoutDirection,
        placeable: Placeable,
        crossAxisLayoutSize: Int,
    ): Int {

        return horizontal.align(placeable.width, crossAxisSpace, layoutDirection)

    }
}
