// Stand-in for Material 3's top app bars (obfuscated d1.b0_2): a row in the bar's container colour
// holding the navigation icon, the title (taking the free width) and the actions.
package d1

import g1.StandInNode.Kind
import g1.StandInText
import u1.StandInFill
import u1.StandInModifier
import u1.StandInSize
import u1.StandInWeight

object b0_2 {
    /** The RowScope handed to the actions. */
    @JvmField val actionsScope: Any = f0.StandInRowScope

    private fun bar(title: Any?, modifier: Any?, navigationIcon: Any?, actions: Any?, height: Float, colors: app.ui2.l7_2, composer: g1.t_2) {
        val barModifier = StandInModifier.with(StandInModifier.with(modifier, StandInFill(1f, Float.NaN)), StandInSize(Float.NaN, height))
        val row = StandInText.container(composer, Kind.ROW, barModifier, android.view.Gravity.CENTER_VERTICAL) {
            StandInText.withContentColor(composer, colors.navigationIconColor) { StandInText.content(navigationIcon, composer) }
            StandInText.container(composer, Kind.BOX, StandInModifier(listOf(StandInWeight(1f))), android.view.Gravity.CENTER_VERTICAL) {
                StandInText.withContentColor(composer, colors.titleColor) { StandInText.content(title, composer) }
            }
            StandInText.withContentColor(composer, colors.actionIconColor) { StandInText.content(actions, actionsScope, composer) }
        }
        row.background = colors.containerColor
    }

    /** TopAppBar (single row). */
    @JvmStatic fun a(
        title: Any?, modifier: Any?, navigationIcon: Any?, actions: Any?, expandedHeight: Float, windowInsets: Any?,
        colors: app.ui2.l7_2, composer: g1.t_2, changed: Int,
    ) = bar(title, modifier, navigationIcon, actions, expandedHeight, colors, composer)

    /** Medium/large TopAppBar (two rows); the stand-in shows the collapsed row. */
    @JvmStatic fun b(
        title: Any?, modifier: Any?, navigationIcon: Any?, actions: Any?, collapsedHeight: Float, expandedHeight: Float,
        windowInsets: Any?, colors: app.ui2.l7_2, scrollBehavior: Any?, composer: g1.t_2, changed: Int,
    ) = bar(title, modifier, navigationIcon, actions, collapsedHeight, colors, composer)
}
