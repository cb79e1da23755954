/*
 * Draws one lazy-list item of the stats screen, picked by kind: 0 shows an empty-state message
 * with a hint, and any other value shows the workout row for the given state.
 */
package app.stats

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EventBusy
import androidx.compose.material.icons.filled.FilterAlt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import emptystate.EmptyState
import localization.Localization

class EmptyStateItem(
    @JvmField val state: StatsState,
    @JvmField val kind: Int
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        when (kind) {
            0 -> {
                // With no period set, the filter icon is shown; with a period, the event-busy
                // calendar icon.
                val icon = if (state.period == null) Icons.Filled.FilterAlt else Icons.Filled.EventBusy
                EmptyState(
                    icon,
                    Localization.text("nothing_found"),
                    Localization.text("nothing_found_hint"),
                    Modifier.padding(top = 20.dp)
                )
            }
            else -> WorkoutItemRow(state)
        }
    }
}
