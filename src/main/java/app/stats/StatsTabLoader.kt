/*
 * Runs one of five suspend jobs for a HistoryViewModel, chosen by kind. Kinds 0 to 2 keep
 * collecting session, settings and sync flows, handing each emission to a ReloadCollector. Kind 3
 * refreshes only the highlights. Any other kind reloads the history page, resets chart and
 * calendar state and their job handles, reapplies an active filter, then starts a StatsDataLoader
 * for the saved tab.
 */
package app.stats

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Background work of the history screen; kind selects which job runs.
class StatsTabLoader(val viewModel: HistoryViewModel, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Kinds 0 to 2 collect flows that never complete.
            0 -> viewModel.sessionStore.sessionChanges.collect(ReloadCollector(viewModel, 0))
            1 -> viewModel.settingsStore.settings.collect(ReloadCollector(viewModel, 1))
            2 -> viewModel.syncManager.syncEvents.collect(ReloadCollector(viewModel, 2))
            3 -> {
                val list = viewModel.repository.loadHighlights()
                viewModel.uiState.update { it.copy(highlights = list) }
            }
            else -> {
                val page = viewModel.repository.loadHistory()
                viewModel.totalCount = page.totalCount
                // The handles are dropped, not cancelled, so the null checks below launch new
                // loads for the fresh page.
                viewModel.loadMoreJob = null
                viewModel.chartJob = null
                viewModel.calendarJob = null
                // For example, 20 loaded sessions out of a totalCount of 50 gives canLoadMore
                // true.
                viewModel.uiState.update {
                    it.copy(
                        sessions = page.sessions,
                        highlights = emptyList(),
                        recentSessions = page.recentSessions,
                        sessionsByMonth = page.sessionsByMonth,
                        summaries = page.summaries,
                        totals = page.totals,
                        canLoadMore = page.sessions.size < page.totalCount,
                        chartData = emptyMap(),
                        calendarData = emptyMap(),
                        chartLoaded = false,
                        calendarLoaded = false,
                    )
                }
                // This runs after the state update, so the filter works on the newly loaded
                // sessions.
                if (viewModel.uiState.value.isFiltering) {
                    viewModel.applyFilter()
                }
                // Start loading the data of the tab that is currently shown.
                if (viewModel.preferences.sharedPreferences.getInt("stats_tab", 2) == 0 && viewModel.chartJob == null) {
                    // Tab 0 starts the chart load with StatsDataLoader kind 1, and tab 3 starts
                    // the calendar load with kind 0. An unset key reads as 2, which starts
                    // neither.
                    viewModel.chartJob = viewModel.viewModelScope.launch(block = StatsDataLoader(viewModel, 1))
                }
                if (viewModel.preferences.sharedPreferences.getInt("stats_tab", 2) == 3 && viewModel.calendarJob == null) {
                    viewModel.calendarJob = viewModel.viewModelScope.launch(block = StatsDataLoader(viewModel, 0))
                }
            }
        }
    }
}
