/*
 * Holds the overview screen's UI values as Compose state, so writing range, size, metric,
 * selection, data or customRange recomposes readers; loading and refreshing are exposed as raw
 * MutableState fields, and initialized is a plain flag that is not observed.
 */
package app.stats

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import workout.DateRange
import workout.Metric
import workout.RangePreset

/** Весь UI-стейт обзора. */
internal class OverviewState {
    var initialized = false
    var range by mutableStateOf(RangePreset.Days30)
    var size by mutableStateOf(0)
    var metric by mutableStateOf(Metric.Distance)
    var selectedIndex by mutableStateOf<Int?>(null)
    var data by mutableStateOf<Overview?>(null)
    var customRange by mutableStateOf<DateRange?>(null)
    @JvmField val loading = mutableStateOf(false)
    @JvmField val refreshing = mutableStateOf(false)
}
