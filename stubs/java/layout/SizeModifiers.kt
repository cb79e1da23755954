// Stand-in for Compose foundation's Modifier.widthIn(min) as layout.SizeModifiers.sizeRange, NamedScreenInvoker's one
// call of it (its import reads layout.*: the first commit's ui/layout/SizeModifiers.kt, left out, has no sizeRange).
package layout

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.unit.dp

object SizeModifiers {
    @JvmStatic fun sizeRange(modifier: androidx.compose.ui.Modifier, min: Float): localization.Modifier2 =
        localization.Modifier2.of(modifier.widthIn(min = min.dp))
}
