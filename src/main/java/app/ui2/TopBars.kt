package app.ui2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.unit.dp
import composables.ComposableBlock
import modifiers.Modifier2
import ui.layout.InsetsSpec

/** The app's top bars in compiler form. */
object TopBars {
    /** A bar: the navigation icon, the title and the actions, in the given colours (ButtonInvoker restarts it). */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun topBar(
        title: ComposableBlock, modifier: Modifier2, navigationIcon: ComposableBlock, actions: ComposableBlock, expandedHeight: Float,
        windowInsets: InsetsSpec, colors: TopBarColors, composer: app.run.db.ComposeContext, changed: Int,
    ) {
        val c = composer.startRestartGroup(-1906353009)
        TopAppBar(
            title = { title.invoke(c, 0) }, modifier = modifier, navigationIcon = { navigationIcon.invoke(c, 0) },
            actions = { actions.invoke(c, 0) }, expandedHeight = expandedHeight.dp, windowInsets = windowInsets, colors = colors.colors,
        )
        c.endRestartGroup()?.let { it.update = ButtonInvoker(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, changed) }
    }
}
