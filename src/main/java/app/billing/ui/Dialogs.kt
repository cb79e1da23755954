package app.billing.ui

import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable

/** The app's menu dialog: [content] drops down from the composable that holds it while [show] is set; a tap beside it dismisses. */
object Dialogs {
    @Composable
    fun dialog(show: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) =
        DropdownMenu(expanded = show, onDismissRequest = onDismiss) { content() }
}
