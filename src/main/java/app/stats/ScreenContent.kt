/*
 * Builds the stats screen's lazy list for whichever tab is selected. A sticky tab header is always
 * added first. After that, items come from one read of the UI state for the current invocation.
 * The Overview, Journal and Achievements branches each emit a loading item or an empty item while
 * their data is not ready. Otherwise they emit fixed, string-keyed items that hand user actions to
 * the paginator, to onSelectDay or to achievementState. Each branch returns right after adding its
 * items, so only one tab's content is ever present.
 */
package app.stats

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.sync.CloudSynced
import kotlinx.coroutines.CoroutineScope

/**
 * Implements Function1<LazyListScope, Unit>, so an instance can be passed wherever a LazyListScope
 * content builder is expected; every invocation rebuilds the item list from the constructor
 * values.
 */
class ScreenContent(
    private val workouts: List<WorkoutItemRow>,
    private val calendar: StatsState,
    private val sections: List<DaySection>,
    private val stripDays: List<Any>,
    private val paginator: HistoryViewModel,
    private val overview: OverviewData,
    private val periods: RunTotal,
    private val achievements: List<AchievementItem>,
    private val tab: MutableState<StatsTab>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val stateHolder: MutableState<StatsUiState>,
    private val onSelectDay: Function1<Any, Unit>,
    private val achievementState: MutableState<AchievementItem?>,
) : Function1<LazyListScope, Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        val tabState = tab
        // The header is added before the loaded check, so the tabs stay visible during loading and
        // when history is empty.
        lazyListScope.stickyHeader(key = "tabs") { Tabs(tabState, scope, listState) }
        // The value is read once, so all branches below work from the same state snapshot.
        val s = stateHolder.value
        if (!s.loaded) return
        // The Achievements tab is exempt from this check. For example, on the Journal tab with
        // empty marks, the list holds only the tabs and empty_history, while the Achievements tab
        // still renders.
        val emptyHistory = !((tabState.value == StatsTab.Achievements)) && s.marks.isEmpty()
        if (emptyHistory) {
            lazyListScope.item(key = "empty_history") { EmptyHistory() }
            return
        }
        when (tabState.value) {
            StatsTab.Overview -> {
                val overviewReady = s.overviewReady
                if (!overviewReady) {
                    lazyListScope.item(key = "overview_loading") { Loading() }
                    return
                } else {
                    val isRefreshing = s.isRefreshing
                    // These lambdas forward chart and period selections to the paginator, and
                    // chart taps go to onSelectDay.
                    val onSelectPeriod = { period: Int -> paginator.selectPeriod(period) }
                    val onSelectMetric = { metric: Int -> paginator.selectMetric(metric) }
                    val onChartDay = { day: Long -> onSelectDay(day) }
                    lazyListScope.item(key = "overview_periods") { Periods(overview, periods, onSelectPeriod, isRefreshing) }
                    lazyListScope.item(key = "overview_header") { Header(overview, periods) }
                    lazyListScope.item(key = "overview_metrics") { Metrics(periods, onSelectMetric) }
                    lazyListScope.item(key = "overview_chart") { Chart(periods, overview, onSelectMetric, onChartDay) }
                    lazyListScope.item(key = "overview_tiles") { Tiles(overview, periods, onSelectMetric) }
                    // A streak of zero or less adds no streak item.
                    if (overview.streak > 0) lazyListScope.item(key = "overview_streak") { Streak(overview) }
                    return
                }
            }

            StatsTab.Journal -> {
                val journalShort = s.marks
                val journalPlan = s.planSeconds
                val journalSync = s.syncState
                // The load-more item is offered only while more data exists and the view is not
                // already showing everything.
                val showJournalMore = s.hasMore && !(s.showsAll)
                val loadMore = paginator::loadMore
                val onOpenDay = { day: Long -> onSelectDay(day) }
                lazyListScope.item(key = "journal_strip") { Strip(stripDays, calendar) }
                lazyListScope.item(key = "journal_chips") { Chips(calendar, journalShort) }
                if (sections.isEmpty()) {
                    lazyListScope.item(key = "journal_empty") { Empty(calendar) }
                    return
                } else {
                    for (section in sections) {
                        // Each day adds one header item followed by its rows keyed by row id, and
                        // LazyList keys must be unique across the whole list.
                        lazyListScope.item(key = "day_${section.dayStart}") { DayHeader(section) }
                        lazyListScope.items(section.items, key = { it.id }) { Row(it, journalPlan, journalSync, onOpenDay, calendar) }
                    }
                    if (showJournalMore) lazyListScope.item(key = "journal_more") { More(workouts, loadMore) }
                    // This item appears only while a specific day is selected in the calendar
                    // state.
                    if (calendar.selectedDay != null) lazyListScope.item(key = "journal_only_date") { OnlyDate(calendar) }
                    val cloud = journalSync as? CloudSynced
                    // The all-in-cloud note needs a CloudSynced sync state and no pending
                    // load-more item.
                    if (cloud != null && !showJournalMore) lazyListScope.item(key = "journal_all_in_cloud") { AllInCloud(cloud) }
                    return
                }
            }

            StatsTab.Achievements -> {
                val achReady = s.achReady
                if (!achReady) {
                    lazyListScope.item(key = "ach_loading") { Loading() }
                    return
                } else {
                    // The item is marked seen through the paginator first, then stored in
                    // achievementState for whoever observes it.
                    val onAchievement = { item: AchievementItem ->
                        paginator.markSeen(item)
                        achievementState.value = item
                    }
                    if (achievements.isEmpty()) {
                        lazyListScope.item(key = "ach_empty") { EmptyAchievements() }
                        return
                    } else {
                        // The count item sits above the achievement rows, which are keyed by
                        // achievement id.
                        lazyListScope.item(key = "ach_count") { Count(achievements) }
                        lazyListScope.items(achievements, key = { it.id }) { Achievement(it, onAchievement) }
                        return
                    }
                }
            }
        }
    }
}
