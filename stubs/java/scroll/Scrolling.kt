// Stand-in for Compose's verticalScroll and rememberScrollState under the name scroll.Scrolling.
package scroll

import modifier.ElementModifier
import u1.StandInScroll

object Scrolling {
    @JvmStatic fun rememberScrollState(composer: g1.t_2): Any = androidx.compose.foundation.rememberScrollState()

    @JvmStatic fun verticalScroll(modifier: modifier.Modifier, state: Any?, enabled: Boolean): modifier.Modifier =
        ElementModifier.with(modifier, StandInScroll(true))
}
