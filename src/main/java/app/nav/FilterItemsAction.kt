/*
 * Runs one loading step for a PlaybackQueue, chosen by kind. Kind 0 runs a database query, kind 1
 * reloads and filters the queue's items, and any other kind only refreshes the current item.
 */
package app.nav

import androidx.room.util.performSuspending
import app.sync2.AchievementEntity
import app.sync2.RunQueryTask
import workout.WorkoutUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterItemsAction(
    private val kind: Int,
    private val queue: PlaybackQueue,
) {
    suspend fun run(): Any? = when (kind) {
        0 -> performSuspending(queue.runRepository.db, true, false, RunQueryTask(13))

        1 -> {
            // The query runs on IO through a kind-0 action; the cast assumes it returns
            // AchievementEntity rows.
            val all = withContext(
                context = Dispatchers.IO,
            ) { FilterItemsAction(0, queue).run() } as Iterable<AchievementEntity>
            // Keep only items whose level is known.
            val filtered = all.filter { WorkoutUtils.findLevelById(it.tip) != null }
            queue._items.value = filtered
            // The index returns to the first item before advance reads it.
            queue._index.value = 0
            queue.advance()
        }

        else -> queue.advance()
    }
}
