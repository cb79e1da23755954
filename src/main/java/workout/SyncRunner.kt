package workout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sync2.RunRepository
import sync.VersionStore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SyncRunner(
    val repository: RunRepository,
    val versionStore: VersionStore,
) {
    /** Single worker thread that all work of this runner runs on. */
    val dispatcher: ExecutorCoroutineDispatcher
    val scope: CoroutineScope

    init {
        // With one thread, all tasks of this runner run one at a time and never overlap.
        val service: ExecutorService = Executors.newSingleThreadExecutor(ThreadFactory2())
        dispatcher = service.asCoroutineDispatcher()
        scope = CoroutineScope(hh.f0_2.c() + dispatcher)
    }

    fun launchUpdate(
        value: Double,
        count: Int,
        statisticId: Long,
        time: Long,
    ) {
        val task = UpdateTask(this, statisticId, time, count, value, null)
        // Fire and forget: the caller does not wait for the update to be stored.
        scope.launch(block = task)
    }

    suspend fun runOnWorker(id: Long) {
        // Suspends the caller until the draft task has finished on the worker thread.
        withContext(dispatcher, DraftTask(this, id, null, 1))
    }
}
