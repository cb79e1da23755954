// Stand-in for Compose foundation's Modifier.widthIn(min) under the name ui.layout.SizeModifiers.sizeRange.
package ui.layout

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.unit.dp

object SizeModifiers {
    @JvmStatic fun sizeRange(modifier: androidx.compose.ui.Modifier, min: Float): localization.Modifier2 =
        localization.Modifier2.of(modifier.widthIn(min = min.dp))
}
