package app.ui2

import androidx.compose.material3.Switch
import modifiers.Modifier2

/** The app's switch: [checked], handing a flip to [onCheckedChange] while [enabled] (ActionLambda kind 0 restarts it). */
fun toggle(
    checked: Boolean, onCheckedChange: callbacks.Function1, modifier: Modifier2, enabled: Boolean, colors: ToggleColors,
    composer: app.run.db.Composer, changed: Int,
) {
    val c = composer.startRestartGroup(-1397990163)
    Switch(checked = checked, onCheckedChange = { onCheckedChange.invoke(it) }, modifier = modifier, enabled = enabled, colors = colors)
    c.endRestartGroup()?.let { it.update = ActionLambda(checked, onCheckedChange, modifier, enabled, colors, changed) }
}
