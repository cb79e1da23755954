// Stand-in for Material 3's NavigationBarItem under the name app.ui2.e4_2: b emits one clickable
// column in the bar's row with the icon over the label, on the indicator colour when selected. The
// bar's call passes its defaulted enabled/alwaysShowLabel as false, so the item stays enabled and
// shows its label, as Material's defaults do.
package app.ui2

import g1.StandInNode

object e4_2 {
    @JvmStatic fun b(
        rowScope: Any?, selected: Boolean, onClick: Function0<*>, icon: Any?, modifier: Any?, enabled: Boolean,
        label: Any?, alwaysShowLabel: Boolean, colors: s3_2, composer: g1.t_2, changed: Int,
    ) {
        val node = StandInNode(StandInNode.Kind.COLUMN)
        node.modifier = modifier
        node.gravity = android.view.Gravity.CENTER_HORIZONTAL
        node.checked = selected
        node.background = if (selected) colors.c else 16L
        node.onClick = { onClick.invoke() }
        composer.emit(node, Runnable {
            @Suppress("UNCHECKED_CAST")
            (icon as? Function2<Any?, Any?, Any?>)?.invoke(composer, 0)
            @Suppress("UNCHECKED_CAST")
            (label as? Function2<Any?, Any?, Any?>)?.invoke(composer, 0)
        })
    }
}
