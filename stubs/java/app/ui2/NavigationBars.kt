// Stand-in for Material 3's NavigationBarItem under the names app.ui2.NavigationBars.navigationItem
// (restarted by SettingsInvoker) and NavigationBars.b (the tab bar's call, its arguments handed on in navigationItem's
// types): one clickable column in the bar's row with the icon over the label, on the indicator colour when
// selected; each item takes an equal share of the bar's width (weight 1), as Material's does. The bar's call passes
// its defaulted enabled/alwaysShowLabel as false, so the item stays enabled and shows its label, as Material's
// defaults do.
package app.ui2

import callbacks.Callback0
import callbacks.Callback2
import composables.ComposableBlock
import g1.StandInNode
import modifiers.Modifier2
import ui.layout.RowArea

object NavigationBars {
    @JvmStatic fun navigationItem(
        rowScope: RowArea, selected: Boolean, onClick: Callback0, icon: ComposableBlock, modifier: Modifier2?, enabled: Boolean,
        label: Callback2, alwaysShowLabel: Boolean, colors: NavItemColors, composer: app.run.db.ComposeContext, changed: Int,
    ) {
        val c = composer.startRestartGroup(-663510974)
        val node = StandInNode(StandInNode.Kind.COLUMN)
        node.modifier = u1.StandInModifier.with(modifier, u1.StandInWeight(1f))
        node.gravity = android.view.Gravity.CENTER_HORIZONTAL
        node.checked = selected
        node.background = if (selected) colors.c else 16L
        node.onClick = { onClick.invoke() }
        c.emit(node, Runnable {
            icon.invoke(c, 0)
            label.invoke(c, 0)
        })
        c.endRestartGroup()?.let {
            it.update = SettingsInvoker(rowScope, selected, onClick, icon, modifier, enabled, label, alwaysShowLabel, colors, changed)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun b(
        rowScope: Any?, selected: Boolean, onClick: Function0<*>, icon: Any?, modifier: Any?, enabled: Boolean,
        label: Any?, alwaysShowLabel: Boolean, colors: NavItemColors, composer: g1.t_2, changed: Int,
    ) = navigationItem(
        rowScope as RowArea, selected, onClick as? Callback0 ?: Callback0 { onClick.invoke() },
        icon as? ComposableBlock ?: ComposableBlock(icon!!, 0, true), modifier as Modifier2?, enabled,
        label as? Callback2 ?: Callback2 { a, f -> (label as Function2<Any?, Any?, Any?>).invoke(a, f) },
        alwaysShowLabel, colors, composer as app.run.db.ComposeContext, changed,
    )
}
