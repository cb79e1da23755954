package app.ui2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import callbacks.Callback3
import composables.ComposableBlock
import modifiers.AlignmentSpec
import modifiers.Modifier2
import textmodel.TextStyle2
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
        singleRowBar(
            modifier, title, MaterialTheme.typography.titleLarge, MaterialTheme.typography.labelMedium, Alignment.Start, navigationIcon,
            Callback3 { _, cc, _ -> actions.invoke(cc, 0) }, expandedHeight, windowInsets, colors, c as app.run.db.ComposeContext, 0, 0,
        )
        c.endRestartGroup()?.let { it.update = ButtonInvoker(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, changed) }
    }

    /**
     * The bar's one row: the navigation icon, the title and the actions, in the given colours. The stand-in's bar
     * draws its title in its own text style and at the start, so [titleStyle], [subtitleStyle] and
     * [titleAlignment] are not shown (ScreenContentInvoker restarts it).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun singleRowBar(
        modifier: Modifier2, title: ComposableBlock, titleStyle: TextStyle2, subtitleStyle: TextStyle2, titleAlignment: AlignmentSpec,
        navigationIcon: ComposableBlock, actions: Callback3, expandedHeight: Float, windowInsets: InsetsSpec, colors: TopBarColors,
        composer: app.run.db.ComposeContext, changed: Int, defaults: Int,
    ) {
        val c = composer.startRestartGroup(-2085137431)
        TopAppBar(
            title = { title.invoke(c, 0) }, modifier = modifier, navigationIcon = { navigationIcon.invoke(c, 0) },
            actions = { actions.invoke(this, c, 0) }, expandedHeight = expandedHeight.dp, windowInsets = windowInsets, colors = colors.colors,
        )
        c.endRestartGroup()?.let {
            it.update = ScreenContentInvoker(
                modifier, title, titleStyle, subtitleStyle, titleAlignment, navigationIcon, actions, expandedHeight, windowInsets, colors,
                changed, defaults,
            )
        }
    }
}
