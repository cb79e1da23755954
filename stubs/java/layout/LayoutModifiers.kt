// Stand-in for Compose foundation's padding modifier under the names layout.LayoutModifiers
// (Modifier.padding(PaddingValues) and Modifier.padding(horizontal, vertical) as static calls) and layout.PaddingValues.
package layout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import localization.Modifier2

typealias PaddingValues = androidx.compose.foundation.layout.PaddingValues

object LayoutModifiers {
    @JvmStatic fun padding(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    @JvmStatic fun paddingModifier(modifier: Modifier, horizontal: Float, vertical: Float): Modifier2 =
        Modifier2.of(modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp))

    /** padding(horizontal, vertical) with the defaults mask: bit 0 leaves horizontal 0, bit 1 vertical. */
    @JvmStatic fun paddingModifierWithDefaults(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier2 =
        paddingModifier(modifier, if (defaults and 1 != 0) 0f else horizontal, if (defaults and 2 != 0) 0f else vertical)
}
