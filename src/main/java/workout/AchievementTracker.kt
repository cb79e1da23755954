package workout

import app.sync.SyncTables
import app.sync.WorkoutSync
import app.sync2.AchievementRow
import app.sync2.DeferredAction
import app.sync2.RunAchievementEntity
import app.sync2.RunRepository
import app.sync2.RunStatisticEntity
import app.sync2.RunTaskRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import persistence.Checks

/** Achievements of finished runs; events fires when the set of runs they come from changes. */
class AchievementTracker(
    val statistics: RunRepository,
    val tasks: RunTaskRepository,
    val syncTables: SyncTables,
    val workoutSync: WorkoutSync,
) {
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Stores the records a finished run sets (SuspendTask kind 0): its distance, its duration and,
     * with a distance, its pace (seconds per km, lower is better), each against the best kept
     * achievement of its kind; the first of a kind is its first result.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun processRun(stat: Any) {
        val run = stat as RunStatisticEntity
        val kept = statistics.loadAchievements(Achievement.list) as List<AchievementRow>
        val pace = if (run.distanceM > 0.0) run.durationSec / (run.distanceM / 1000.0) else 0.0
        for ((kind, value) in listOf(Achievement.Distance to run.distanceM, Achievement.Duration to run.durationSec.toDouble(), Achievement.Pace to pace)) {
            val best = kept.filter { it.tip == kind.id }.map { it.value }
            if (value <= 0.0 || best.any { if (kind == Achievement.Pace) it <= value else it >= value }) continue
            val record = RunAchievementEntity(tip = kind.id, value = value, date = run.dateStart, idStatistic = run.id, statIdOut = run.idOut, ts = run.tsStart)
            Checks.execute(statistics.database, DeferredAction(3, statistics, record), false, true)
        }
        events.tryEmit(Unit)
    }
}
