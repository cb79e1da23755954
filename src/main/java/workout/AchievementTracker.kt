package workout

import app.sync.SyncTables
import app.sync.WorkoutSync
import app.sync2.RunRepository
import app.sync2.RunTaskRepository
import kotlinx.coroutines.flow.MutableSharedFlow

/** Achievements of finished runs; events fires when the set of runs they come from changes. */
class AchievementTracker(
    val statistics: RunRepository,
    val tasks: RunTaskRepository,
    val syncTables: SyncTables,
    val workoutSync: WorkoutSync,
) {
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
