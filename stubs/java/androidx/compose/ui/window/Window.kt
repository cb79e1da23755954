// Stand-in for Jetpack Compose's Dialog and Popup (androidx.compose.ui.window): the content in a
// node shown on top of the screen.
package androidx.compose.ui.window

import androidx.compose.runtime.Composable
import g1.t_2

class DialogProperties(
    val dismissOnBackPress: Boolean = true, val dismissOnClickOutside: Boolean = true,
    val usePlatformDefaultWidth: Boolean = true, val decorFitsSystemWindows: Boolean = true,
)

class PopupProperties(val focusable: Boolean = false, val dismissOnBackPress: Boolean = true, val dismissOnClickOutside: Boolean = true)

/**
 * onDismissRequest and properties are not passed to the node, unlike Compose, which calls
 * onDismissRequest on a back press or an outside tap.
 */
@Composable
fun Dialog(onDismissRequest: () -> Unit, properties: DialogProperties = DialogProperties(), content: @Composable () -> Unit) {
    val composer = t_2.composing()
    val dialog = g1.StandInNode(g1.StandInNode.Kind.DIALOG)
    dialog.gravity = android.view.Gravity.CENTER
    composer.emit(dialog) { composer.group(content.javaClass.name.hashCode()) { content() } }
}

@Composable
fun Popup(alignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart, offset: Any? = null,
          onDismissRequest: (() -> Unit)? = null, properties: PopupProperties = PopupProperties(), content: @Composable () -> Unit) {
    val composer = t_2.composing()
    val popup = g1.StandInNode(g1.StandInNode.Kind.DIALOG)
    popup.gravity = androidx.compose.ui.gravityOf(alignment)
    composer.emit(popup) { composer.group(content.javaClass.name.hashCode()) { content() } }
}
