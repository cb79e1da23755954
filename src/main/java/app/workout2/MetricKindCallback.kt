/*
 * Forwards a chart selection, made of a Double value and a SelectionKind, to onMetricSelected
 * together with the view model, workout data and anchor view captured at construction. kindIndex
 * picks the MetricKind: 0 gives Map, 1 Pace, 2 Pulse, and any other value Altitude.
 */
package app.workout2

import android.view.View
import workout.MetricKind
import app.chart.SelectionKind

class MetricKindCallback(
    @JvmField val viewModel: AchievementFetcher,
    @JvmField val uiState: WorkoutData,
    @JvmField val anchorView: View,
    @JvmField val kindIndex: Int
) : wg.e_2 {
    /**
     * Both arguments are cast unchecked, so a non-Double first argument or a non-SelectionKind
     * second one throws ClassCastException.
     */
    override fun invoke(
        o: Any?,
        o1: Any?
    ): Any? {
        val selected = o as Double
        val kind = o1 as SelectionKind
        when (kindIndex) {
            0 -> {
                onMetricSelected(viewModel,
                    uiState,
                    anchorView,
                    selected,
                    MetricKind.Map, kind)
            }

            1 -> {
                onMetricSelected(viewModel,
                    uiState,
                    anchorView,
                    selected,
                    MetricKind.Pace, kind)
            }

            2 -> {
                onMetricSelected(
                    viewModel,
                    uiState,
                    anchorView,
                    selected, MetricKind.Pulse, kind)
            }

            else -> {
                onMetricSelected(
                    viewModel,
                    uiState,
                    anchorView,
                    selected, MetricKind.Altitude, kind)
            }
        }
        // The call returns Unit, so callers get no result back from the selection.
        return Unit
    }
}
