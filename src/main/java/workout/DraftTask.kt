package workout

import kotlinx.coroutines.CoroutineScope
import persistence.Checks

/** Finishes a stored run's draft, on the store's worker (SyncRunner.runOnWorker). */
class DraftTask(
    val runner: SyncRunner,
    val statId: Long,
    val completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Checks.execute(runner.repository.database, RunStoreQuery(5, statId), false, true)
    }
}
