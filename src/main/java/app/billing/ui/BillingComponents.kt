package app.billing.ui

import androidx.compose.foundation.background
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
}
