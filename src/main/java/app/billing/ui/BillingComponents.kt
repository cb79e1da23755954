package app.billing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functions.Color2

/** A settings section's icon (ThemeSections' accent colour row). */
@Composable
fun SectionIcon(icon: ImageVector) = BillingComponents.showSection(icon, null, g1.t_2.composing(), 0, 2)

/** The settings pieces in the compiler's form. */
object BillingComponents {
    /**
     * A section's icon: the vector in [tint] on a faint tile of it; the primary colour when defaults
     * bit 2 is set or no tint is given (SectionLambda restarts it).
     */
    @JvmStatic
    fun showSection(icon: app.graphics.ImageVector, tint: Color2?, composer: g1.t_2, changed: Int, defaults: Int) {
        val c = composer.startRestartGroup(-1087404335)
        val color = if (defaults and 2 != 0 || tint == null) MaterialTheme.colorScheme.primary else Color(tint.value.toULong())
        Box(
            modifier = Modifier.size(28.dp).background(color.copy(alpha = 0.12f), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(imageVector = icon as ImageVector, contentDescription = null, modifier = Modifier.size(18.dp), tint = color)
        }
        c.endRestartGroup()?.let { it.update = SectionLambda(icon, tint, changed, defaults) }
    }

    /**
     * A row leading on (the hub's sign-in): the section icon in [tint], the [title] over its [subtitle], a chevron,
     * on [background]; defaults bit 3 gives the primary tint, bit 4 no fill (HeaderLambda restarts it).
     */
    @JvmStatic
    fun showHeaderSection(
        icon: app.graphics.ImageVector, title: String, subtitle: String, tint: Color2?, background: Color2?,
        onClick: app.lambdas.Function0, composer: g1.t_2, changed: Int, defaults: Int,
    ) {
        val c = composer.startRestartGroup(-1604367370)
        val fill = if (defaults and 16 != 0 || background == null) Color.Transparent else Color(background.value.toULong())
        Row(
            modifier = Modifier.fillMaxWidth().background(fill).clickable { onClick.invoke() }.padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            showSection(icon, tint, c, 0, if (defaults and 8 != 0) 2 else 0)
            Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
                Text(text = title, color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
                if (subtitle.isNotEmpty()) Text(text = subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            }
            Icon(imageVector = Icons.Filled.ChevronRight, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        c.endRestartGroup()?.let { it.update = HeaderLambda(icon, title, subtitle, tint, background, onClick, changed, defaults) }
    }
}

/**
 * A figure in [color] over its uppercase caption [subtitle] (ThemeSections.InfoRow, the Pro user's totals); its
 * body is ContentLambda's column form, ContentLambda's marked form its restart lambda.
 */
fun showValueLabel(label: String?, subtitle: String?, color: Long, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1232154322)
    ContentLambda(label, color, subtitle, 1).invoke(c, changed)
    c.endRestartGroup()?.let { it.update = ContentLambda(label, subtitle, color, 0) }
}
