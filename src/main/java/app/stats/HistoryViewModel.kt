package app.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon.ProCouponManager
import settings.SettingsStore
import app.sync2.AchievementRow
import app.sync2.RunStatisticEntity
import app.sync.CloudInstant
import app.sync.WorkoutSync
import app.sync3.SyncDependencies
import workout.Achievement
import workout.AchievementTracker
import workout.WorkoutDeleter
import workout.IntensityLevel
import workout.WorkoutUtils
import stats.StatsTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Holds the history screen state and the shown page index. */
class HistoryViewModel(
    val repository: SyncDependencies,
    val actions: WorkoutDeleter,
    val syncManager: WorkoutSync,
    val settings: SettingsStore,
    val settingsStore: SettingsStore,
    val proManager: ProCouponManager,
    val achievements: AchievementTracker,
) : ViewModel() {

    var syncJob: Job? = null
    var loadJob: Job? = null
    var refreshJob: Job? = null
    var requestCount: Int = 0
    var initialized: Boolean = false

    /**
     * isPro is seeded from isProActive() so the first state is right before proState emits. The
     * other fields start empty or false.
     */
    val state: MutableStateFlow<AchievementState> = MutableStateFlow(
        AchievementState(
            emptyList(), emptyList(), emptyList(), emptySet(), emptyList(),
            CloudInstant(0L), false, false, false, emptySet(), emptySet(), false,
            proManager.isProActive(), emptyList(), null, "", emptySet(), false,
        )
    )
    val uiState: StateFlow<AchievementState> = state.asStateFlow()

    /** The shown page. */
    val pageIndexFlow = MutableStateFlow(0)
    val pageIndex: StateFlow<Int> = pageIndexFlow.asStateFlow()

    init {
        startLoading()
        readSyncState()
        viewModelScope.launch { proManager.proState.collect { isPro -> state.update { it.copy(isPro = isPro) } } }
        // Every sync event and every settings change starts a fresh load.
        viewModelScope.launch { syncManager.syncEvents.collect { startLoading(); readSyncState() } }
        viewModelScope.launch { settingsStore.changes.collect { startLoading() } }
    }

    /** Returns the running sync job, starting one if none exists yet. */
    fun ensureSyncJob(): Job { syncJob?.takeIf { it.isActive }?.let { return it }; val j: Job = viewModelScope.launch { syncManager.sync() }; syncJob = j; return j }

    /**
     * Each call starts its own load and cancels the previous one, so only the latest load sets workouts.
     */
    fun startLoading() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val workouts = repository.loadWorkouts()
            // Runs under a minute count in no stats; the journal offers to delete them.
            val short = workouts.filter { WorkoutUtils.intensityFor(it, null) is IntensityLevel.ShortWorkout }.map { it.id }
            ensureActive()
            state.update { it.copy(workouts = workouts, shortWorkouts = short) }
        }
    }

    /** The journal shows [pageSize] runs a page; loadMore adds the next page. */
    val pageSize = 20

    fun loadMore() { pageIndexFlow.update { it + 1 } }

    /** The tab kept in prefs "stats_tab" (by its id; none or an unknown id opens the journal). */
    fun savedTab(): StatsTab = settings.prefs.getInt("stats_tab", 2).let { id -> StatsTab.entries.firstOrNull { it.id == id } } ?: StatsTab.Journal

    /** Keeps the chosen tab for the next visit. */
    fun saveTab(tab: StatsTab) { settings.prefs.edit().putInt("stats_tab", tab.index).apply() }

    /** The journal's manual "retry": asks the sync coordinator for a sync now. */
    fun syncNow() { syncManager.requestSync(0, "журнал: повтор вручную") }

    /** The time of the last finished sync, for the journal's note. */
    fun readSyncState() { state.update { it.copy(syncState = CloudInstant(syncManager.settings.prefs.getLong("sync_ok_at", 0L))) } }

    /** Deletes the runs too short to count (the journal's "delete short workouts"), then reloads. */
    fun deleteShortWorkouts() {
        val ids = state.value.shortWorkouts.toSet()
        viewModelScope.launch { actions.deleteWorkouts(state.value.workouts.filter { it.id in ids }); startLoading() }
    }

    /** Deletes the workout (the deleter marks it and asks for a sync), then reloads the journal. */
    fun deleteWorkout(workout: RunStatisticEntity) { viewModelScope.launch { actions.deleteWorkouts(listOf(workout)); startLoading() } }

    /**
     * The achievements page (AchievementSyncLambda case 0): the stored achievements, newest first, read
     * while a sync may run and published once it has finished. The first load ever (no "ach_seen_ids"
     * yet) stores every listed id as seen, so only later achievements show as new.
     */
    fun loadAchievements() {
        viewModelScope.launch {
            val sync = ensureSyncJob()
            @Suppress("UNCHECKED_CAST")
            val feed = withContext(Dispatchers.IO) { achievements.statistics.loadAchievements(Achievement.list) } as List<AchievementRow>
            sync.join()
            if (!settings.accountPrefs.contains("ach_seen_ids")) {
                settings.saveSeenAchievements(feed.mapTo(HashSet()) { it.achievementId }, feed.mapTo(HashSet()) { it.idStatistic })
            }
            state.update { it.copy(achFeed = feed, achSeen = settings.seenAchievements(), achReady = true) }
        }
    }
}
