// Stand-in for Jetpack Compose's Modifier and Alignment under the names of modifier.* (the pre-start
// page's compiled form): a Modifier is the stand-in's element list (an androidx.compose.ui.Modifier),
// an Alignment an Android Gravity value; materializing keeps the modifier as it is.
package modifier

import android.view.Gravity
import u1.StandInAlignment

interface Modifier : androidx.compose.ui.Modifier

/** A chain of the stand-in's modifier elements. */
class ElementModifier(override val standInElements: List<Any>) : Modifier {
    companion object {
        /** The modifier with one element added. */
        @JvmStatic fun with(modifier: Any?, element: Any): Modifier =
            ElementModifier(((modifier as? u1.r_2)?.standInElements ?: emptyList()) + element)
    }
}

/** The empty Modifier. */
object EmptyModifier : Modifier

/** The Modifier under the name modifier.Modifier2 (the free-run settings' compiled form). */
interface Modifier2 : Modifier {
    companion object {
        /** The same elements as a Modifier2. */
        @JvmStatic fun of(modifier: androidx.compose.ui.Modifier): Modifier2 =
            modifier as? Modifier2 ?: object : Modifier2 { override val standInElements = modifier.standInElements }
    }
}

open class Alignment(gravity: Int) : StandInAlignment(gravity)

class HorizontalAlignment(gravity: Int) : Alignment(gravity)

object Alignments {
    @JvmField val topStart = Alignment(Gravity.TOP or Gravity.START)
    @JvmField val center = Alignment(Gravity.CENTER)
    @JvmField val centerStart = Alignment(Gravity.CENTER_VERTICAL or Gravity.START)
    @JvmField val centerVertically = Alignment(Gravity.CENTER_VERTICAL)
    @JvmField val start = HorizontalAlignment(Gravity.START)
}

object ComposedModifiers {
    @JvmStatic fun materialize(composer: g1.t_2, modifier: Modifier): Modifier = modifier
}
