package app.tasks

import app.nav.PlaybackQueue
import app.sync.WorkoutSync
import kotlinx.coroutines.CoroutineScope
import workout.AchievementTracker
import kotlin.coroutines.Continuation

/**
 * The achievement queue's reload triggers, launched in its own scope: kind 28 follows the tracker's
 * events (achievements earned, reset or removed with a run), kind 29 the sync coordinator's
 * (achievements downloaded); each event reloads the queue.
 */
class QueueRefreshTask(
    val source: Any?,
    val queue: PlaybackQueue,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            28 -> (source as AchievementTracker).events.collect { queue.filterItems() }
            else -> (source as WorkoutSync).syncEvents.collect { queue.filterItems() }
        }
    }
}
