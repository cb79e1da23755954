// Stand-in for Jetpack Compose's Modifier and Alignment (androidx.compose.ui): a Modifier is the
// stand-in's element list (u1.r_2), an Alignment an Android Gravity value.
package androidx.compose.ui

import android.view.Gravity
import u1.StandInAlignment

interface Modifier : u1.r_2 {
    infix fun then(other: Modifier): Modifier =
        if (other.standInElements.isEmpty()) this else StandInUiModifier(standInElements + other.standInElements)

    companion object : Modifier {
        override fun toString() = "Modifier"
    }
}

class StandInUiModifier(override val standInElements: List<Any>) : Modifier

/** This modifier with one stand-in element added. */
fun Modifier.with(element: Any): Modifier = StandInUiModifier(standInElements + element)

/**
 * Alignments carry only an Android Gravity value in this stub; Compose's alignments compute
 * positions through an align method.
 */
interface Alignment {
    /** Also modifiers.AlignmentSpec. */
    interface Horizontal : modifiers.AlignmentSpec

    interface Vertical

    private class Both(gravity: Int) : StandInAlignment(gravity), Alignment
    private class H(gravity: Int) : StandInAlignment(gravity), Horizontal
    private class V(gravity: Int) : StandInAlignment(gravity), Vertical

    companion object {
        val TopStart: Alignment = Both(Gravity.TOP or Gravity.START)
        val TopCenter: Alignment = Both(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        val TopEnd: Alignment = Both(Gravity.TOP or Gravity.END)
        val CenterStart: Alignment = Both(Gravity.CENTER_VERTICAL or Gravity.START)
        val Center: Alignment = Both(Gravity.CENTER)
        val CenterEnd: Alignment = Both(Gravity.CENTER_VERTICAL or Gravity.END)
        val BottomStart: Alignment = Both(Gravity.BOTTOM or Gravity.START)
        val BottomCenter: Alignment = Both(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val BottomEnd: Alignment = Both(Gravity.BOTTOM or Gravity.END)
        val Top: Vertical = V(Gravity.TOP)
        val CenterVertically: Vertical = V(Gravity.CENTER_VERTICAL)
        val Bottom: Vertical = V(Gravity.BOTTOM)
        val Start: Horizontal = H(Gravity.START)
        val CenterHorizontally: Horizontal = H(Gravity.CENTER_HORIZONTAL)
        val End: Horizontal = H(Gravity.END)
    }
}

/** The Android gravity of an alignment (0 when none). */
fun gravityOf(alignment: Any?): Int = (alignment as? StandInAlignment)?.gravity ?: 0
