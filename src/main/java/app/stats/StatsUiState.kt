package app.stats

import app.sync.SyncState

/** UI-состояние экрана статистики. */
internal data class StatsUiState(
    val page: List<Workout>,
    val all: List<StatsItem>,
    val marks: List<Workout>,
    val planSeconds: Map<Int, Boolean>,
    val shortWorkouts: List<Int>,
    val syncState: SyncState,
    val hasMore: Boolean,
    val showsAll: Boolean,
    val loaded: Boolean,
    val runTotals: Map<Int, RunTotals>,
    val runPulse: Map<Int, RunPulse>,
    val overviewReady: Boolean,
    val isPro: Boolean,
    val achFeed: List<AchFeedItem>,
    val achHorizonMillis: Long?,
    val ownerName: String,
    val achSeen: Set<String>,
    val achReady: Boolean,
)
