// Stand-in for Material 3's OutlinedTextField (androidx.compose.material3) on the stand-in renderer: the label
// above an EditText showing the value, calling onValueChange with the typed text.
package androidx.compose.material3

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import g1.StandInNode
import g1.StandInText
import g1.t_2

@Composable
fun OutlinedTextField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true,
    readOnly: Boolean = false, textStyle: TextStyle? = null, label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null, singleLine: Boolean = false,
) {
    val composer = t_2.composing()
    Column(modifier) {
        label?.invoke()
        val node = StandInNode(StandInNode.Kind.FIELD)
        node.text = value
        node.singleLine = singleLine
        node.enabled = enabled && !readOnly
        node.color = StandInText.defaultColor(composer)
        node.onValueChange = { text -> onValueChange(text) }
        composer.emit(node)
    }
}
