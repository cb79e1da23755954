package workout

import kotlinx.coroutines.CoroutineScope
import app.sync2.DateFormats
import app.sync2.DeferredAction
import app.sync2.RunStatisticDetailEntity

/** Stores one detail row of a statistic in the database. */
class TimeStampedSender(
    private val runner: SyncRunner,
    private val statisticId: Long,
    private val index: Int,
    private val timestamp: Long,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val repository = runner.repository
        val date = DateFormats.formatDate(timestamp)
        // Integer division truncates, so 1999 ms gives 1 second.
        val seconds = timestamp / 1000
        val entity = RunStatisticDetailEntity(
            idStatistic = statisticId,
            tip = index,
            dateStart = date,
            tsStart = seconds,
        )
        // The row is written as DeferredAction kind 2 through the repository database.
        return xe.a_2.V(repository.database, DeferredAction(2, repository, entity), false, true)
    }
}
