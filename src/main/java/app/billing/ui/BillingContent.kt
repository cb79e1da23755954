package app.billing.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The Pro plan's buy button (ProComposables.ProPlanCard): [title] on [contentBg]; a tap runs [content] while
 * [authenticated]; defaults bit 2 leaves [modifier] out (ContentInvoker restarts it).
 */
fun showContent(
    authenticated: Boolean, content: functions.Function0, modifier: localization.Modifier2?, contentBg: Long,
    title: composable.ComposableLambda, composer: app.run.db.Composer, changed: Int, defaults: Int,
) {
    val c = composer.startRestartGroup(1395542478)
    Button(
        onClick = { content.invoke() },
        modifier = if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
        enabled = authenticated,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(contentBg.toULong())),
    ) {
        title.invoke(g1.t_2.composing(), 0)
    }
    c.endRestartGroup()?.let { it.update = ContentInvoker(authenticated, content, modifier, contentBg, title, changed, defaults) }
}
