/*
 * Syncs every stored run statistic except the one of the workout still running, then completes its
 * draft. The list and each sync call run on the SyncRunner worker dispatcher, one statistic after
 * another. Afterwards the draft finalizer gets every pending statistic, whether or not its sync
 * succeeded, and a report is sent only if at least one sync succeeded.
 */
package workout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.sync2.RunStatisticEntity
import sync.SyncStoreTask

/** Syncs the stored run statistics and completes their drafts. */
class TaskSyncCoroutine(
    private val manager: WorkoutManager,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val runner = manager.syncRunner
        val list = withContext(runner.dispatcher, SyncStoreTask(runner, null, 3)) as List<*>
        val running = manager.settings.prefs.getBoolean("action_run", false)
        // Stays 0 when no run is active, so only a statistic with id 0 would be excluded.
        var activeId = 0L
        if (running) {
            activeId = manager.settings.prefs.getLong("task_stat_id", 0L)
        }
        // The statistic of a workout that is still running is left out.
        val pending = ArrayList<Any?>()
        for (item in list) {
            if ((item as RunStatisticEntity).id != activeId) {
                pending.add(item)
            }
        }
        var synced = 0
        for (item in pending) {
            val stat = item as RunStatisticEntity
            val worker = manager.syncRunner
            val id = stat.id
            // Counts only the statistics whose sync task returned true.
            if (withContext(worker.dispatcher, StatisticSyncTask(worker, id, null)) as Boolean) {
                synced++
            }
        }
        for (item in pending) {
            manager.draftFinalizer.complete(item as RunStatisticEntity)
        }
        // The count goes to nk.a_2.b, and syncNotifier gets code 0 with a fixed message.
        if (synced > 0) {
            nk.b_2.a.c("Workout")
            nk.a_2.b(synced)
            manager.syncNotifier.report(0, "\u0434\u043e\u043e\u0444\u043e\u0440\u043c\u043b\u0435\u043d\u0438\u0435 \u0447\u0435\u0440\u043d\u043e\u0432\u0438\u043a\u043e\u0432")
        }
        return Unit
    }
}
