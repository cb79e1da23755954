package app.stats

import app.support.ComposeHelpers
import workout.DateSpan
import workout.Metric
import workout.RangePreset

// One callback class serving three roles, selected by kind.
internal class SpanCallback(val owner: OverviewState, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            owner.selectedIndex = value as Int?
            Unit
        }
        1 -> {
            // Kind 1 needs a non-null Double; the cast throws otherwise.
            val value = value as Double
            if (owner.metric == Metric.Pace) ComposeHelpers.formatFeetInches(-value)
            else metricText(owner.metric, value)
        }
        else -> {
            val entry = value as DateSpan
            // A chosen span becomes the custom range and switches the range to Custom, resetting size and
            // selection.
            owner.customRange = entry
            owner.range = RangePreset.Custom
            owner.size = 0
            owner.selectedIndex = null
            Unit
        }
    }
}
