package app.stats

import app.sync.SyncState
import app.sync2.AchievementRow
import app.sync2.RunStatisticEntity

/** The history screen state that HistoryViewModel holds: the recorded runs and the tab data. */
data class AchievementState(
    val workouts: List<RunStatisticEntity>,
    val all: List<Any>,
    val marks: List<Any>,
    val planSeconds: Set<Long>,
    val shortWorkouts: List<Long>,
    val syncState: SyncState,
    val hasMore: Boolean,
    val showsAll: Boolean,
    val loaded: Boolean,
    val runTotals: Set<Long>,
    val runPulse: Set<Long>,
    val overviewReady: Boolean,
    val isPro: Boolean,
    val achFeed: List<AchievementRow>,
    val achHorizonMillis: Long?,
    val ownerName: String,
    val achSeen: Set<Long>,
    val achReady: Boolean,
)
