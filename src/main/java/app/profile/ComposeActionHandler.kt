/*
 * Implements a no-argument callback whose meaning depends on mode, with untyped constructor slots
 * that each branch casts to what it needs. Callers must fill the slots in the order the chosen
 * branch expects; a wrong type fails with ClassCastException only when the callback runs. Every
 * branch ends by returning Unit.
 */
package app.profile

import android.view.View
import androidx.compose.runtime.MutableState
import app.feedback.Haptics
import app.stats.StatsDates
import app.stats.StatsTab
import app.run.db.f1_2
import app.runs.db.w_2
import app.runs.db.x_2
import app.dispatch.c0_2
import app.dispatch.f0_2
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref
import workout.DateRange

/**
 * Click and gesture actions of the profile screens:
 * mode 0 confirms a picked date, mode 1 confirms a picked date range,
 * any other mode switches tabs after a horizontal drag.
 */
class ComposeActionHandler(
    private val source: Any?,
    private val handler: Any?,
    private val auxiliary: Any?,
    private val state: MutableState<Any?>,
    private val secondary: Any?,
    private val mode: Int
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val years = source as List<*>
                val onDateSelected = handler as (String) -> Any?
                val yearState = auxiliary as f1_2
                val monthState = state as f1_2
                val dayState = secondary as f1_2
                // Each state holds a zero-based index: the year index selects from the years list,
                // while month and day get +1 because LocalDate counts from 1, so indexes 0 and 14
                // give month 1, day 15.
                val year = (years[yearState.h()] as Number).toInt()
                // An impossible combination, such as month index 1 with day index 30, makes
                // LocalDate.of throw before onDateSelected is reached.
                val date = LocalDate.of(year, monthState.h() + 1, dayState.h() + 1)
                    .format(DateTimeFormatter.ISO_LOCAL_DATE)
                onDateSelected(date)
            }
            1 -> {
                val view = source as View
                val onRangeSelected = handler as (DateRange) -> Any?
                val onDismiss = auxiliary as () -> Any?
                val endState = secondary as MutableState<*>
                val start = state.value as Long?
                if (start != null) {
                    val end = endState.value as Long?
                    if (end != null) {
                        Haptics.perform(view)
                        onRangeSelected(DateRange(start, StatsDates.addDays(1, end)))
                        onDismiss()
                    }
                }
            }
            else -> {
                val dragAmount = source as Ref.FloatRef
                val view = handler as View
                val scope = auxiliary as c0_2
                val listState = secondary as x_2
                val tabs = StatsTab.entries
                val currentIndex = tabs.indexOf(state.value as StatsTab)
                val offset = dragAmount.element
                // a drag beyond 90 in either direction moves to the neighbouring tab
                val targetIndex = if (offset < -90.0f) {
                    currentIndex + 1
                } else if (offset > 90.0f) {
                    currentIndex - 1
                } else {
                    currentIndex
                }
                // The bounds check stops wrapping: dragging left past -90 on the last tab targets
                // tabs.size and is ignored, as is dragging right on the first tab.
                if (targetIndex != currentIndex && targetIndex >= 0 && targetIndex < tabs.size) {
                    Haptics.perform(view)
                    state.value = tabs[targetIndex]
                    f0_2.y(scope, null, w_2(listState, null, 1), 3)
                }
            }
        }
        return Unit
    }
}
