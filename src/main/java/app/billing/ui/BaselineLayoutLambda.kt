/*
 * Measures the child with the incoming constraints, gives the layout the child's size, places the
 * child at the origin and reports the d_2.b line moved up by the offset.
 */
package app.billing.ui

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import s2.d_2

/** Measures the content unchanged and reports its baseline moved up by [baselineOffset]. */
class BaselineLayoutLambda(private val baselineOffset: Dp) :
    Function3<MeasureScope, Measurable, Constraints, MeasureResult> {

    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        val baseline = d_2.b
        val position = placeable[baseline]
        val alignmentLines: Map<AlignmentLine, Int> =
            if (position == Integer.MIN_VALUE) {
                emptyMap()
            } else {
                // For example, a line at 40px with an 8dp offset at density 2 (16px) is reported
                // at 24px.
                mapOf(baseline to position - with(scope) { baselineOffset.roundToPx() })
            }
        return scope.layout(placeable.width, placeable.height, alignmentLines) {
            placeable.place(0, 0)
        }
    }
}
