// Stand-in for Compose foundation's padding modifier under the names layout.LayoutModifiers
// (Modifier.padding(PaddingValues) as a static call) and layout.PaddingValues.
package layout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier

typealias PaddingValues = androidx.compose.foundation.layout.PaddingValues

object LayoutModifiers {
    @JvmStatic fun padding(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)
}
