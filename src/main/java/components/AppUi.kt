package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The app's shared pieces that compiled screens call: the body text style and the primary button. */
object AppUi {
    @JvmField val bodyStyle = style.TextStyle(TextStyle(fontSize = 14.sp))

    /** A full-width button in the primary colour with [label]; disabled, it takes no taps. */
    @JvmStatic fun primaryButton(
        changed: Int, defaults: Int, composer: g1.t_2, label: String, modifier: modifier.Modifier, onClick: functions.Function0, enabled: Boolean,
    ) {
        val c = composer.startRestartGroup(-1905130523)
        Button(onClick = { onClick.invoke() }, modifier = modifier.fillMaxWidth(), enabled = enabled) {
            Text(label, fontSize = 15.sp)
        }
        c.endRestartGroup()?.let { it.update = { cc: g1.t_2, _: Int -> primaryButton(changed or 1, defaults, cc, label, modifier, onClick, enabled) } }
    }
}
