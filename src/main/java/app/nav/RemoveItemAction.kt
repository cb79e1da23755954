/*
 * Operations on one queued item, chosen by kind. Kind 0 deletes the item from the run database and
 * removes the "run_achievement" record from versionStore. Kind 1 runs that deletion on IO, drops
 * the item from the queue and refreshes the current item. Any other kind runs a WorkoutSortAction
 * query on the item, which PlaybackQueue.advance uses.
 */
package app.nav

import androidx.room.util.performSuspending
import app.run.db.RunDatabaseAction
import app.sync2.AchievementEntity
import app.sync2.WorkoutSortAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveItemAction(
    private val kind: Int,
    private val queue: PlaybackQueue,
    private val item: AchievementEntity,
) {
    suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                performSuspending(queue.runRepository.db, false, true, RunDatabaseAction(28, item.id))
                queue.versionStore.deleteRecord("run_achievement")
                Unit
            }

            1 -> {
                withContext(Dispatchers.IO) { RemoveItemAction(0, queue, item).run() }
                val current = queue._items.value
                // Matching is by id, so every entry with that id is removed.
                val filtered = current.filter { it.id != item.id }
                queue._items.value = filtered
                val idx = queue._index.value
                // Keeps the index inside the shorter list. With 3 items at index 2, removing one
                // leaves size 2 and the index becomes 1. An emptied list gives max(-1, 0) = 0, so
                // the index never goes negative.
                queue._index.value = idx.coerceAtMost((filtered.size - 1).coerceAtLeast(0))
                queue.advance()
            }

            else -> performSuspending(queue.runRepository.db, true, false, WorkoutSortAction(item.tip, 1, item.id))
        }
    }
}
