package app.ui2

import androidx.compose.material3.IconButton
import app.functions.OutlineShape
import modifiers.Modifier2

/** The app's icon buttons in compiler form. */
object IconButtons {
    /** An icon button: its content, tapped while [enabled] (ListInvoker restarts it). */
    @JvmStatic
    fun iconButton(
        onClick: callbacks.Callback0, modifier: Modifier2, enabled: Boolean, colors: ColorQuad, shape: OutlineShape, content: callbacks.Callback2,
        composer: app.run.db.ComposeContext, changed: Int, defaults: Int,
    ) {
        val c = composer.startRestartGroup(1142754848)
        IconButton(onClick = { onClick.invoke() }, modifier = modifier, enabled = enabled, colors = colors) { content.invoke(c, 0) }
        c.endRestartGroup()?.let { it.update = ListInvoker(onClick, modifier, enabled, colors, shape, content, changed, defaults) }
    }
}
