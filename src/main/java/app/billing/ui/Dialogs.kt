package app.billing.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import localization.Localization

/** The picker dialog's (ChartScreenContent) dismiss and confirm words, TextButton contents of (RowScope, composer, changed). */
@JvmField val dismissLabel = o1.d_2({ _: Any?, _: Any?, _: Any? -> Text(Localization.getString("cancel")) }, -1330522004, false)
@JvmField val confirmLabel = o1.d_2({ _: Any?, _: Any?, _: Any? -> Text(Localization.getString("ok")) }, 1102870891, false)

/** The app's menu dialog: [content] drops down from the composable that holds it while [show] is set; a tap beside it dismisses. */
object Dialogs {
    @Composable
    fun dialog(show: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) =
        DropdownMenu(expanded = show, onDismissRequest = onDismiss) { content() }
}

/**
 * An empty list's message: an icon, a title and a line under it (ComposableDelegate kind 0 is its
 * restart lambda; bit 8 of [defaults] leaves [modifier] out).
 */
fun infoRow(icon: h2.f_2, title: String, description: String, modifier: u1.r_2?, composer: g1.t_2, changed: Int, defaults: Int) {
    val c = composer.startRestartGroup(-1417316093)
    val shown = if (defaults and 8 != 0 || modifier == null) Modifier else modifier as Modifier
    Column(shown.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(icon as ImageVector, contentDescription = null, modifier = Modifier.size(48.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(title, fontWeight = FontWeight.Bold, fontSize = 18.sp)
        Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    c.endRestartGroup()?.let { it.update = ComposableDelegate(icon, title, description, modifier, changed, defaults) }
}
