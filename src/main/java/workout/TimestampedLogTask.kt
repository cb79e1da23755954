package workout

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import sync2.DaoWriteBlock
import app.sync2.DateFormats
import app.sync2.RunStatisticEntity

suspend fun SyncRunner.runTimestampedLog(
    timestampMillis: Long,
    enabled: Boolean,
    kind: Int,
    status: Int,
    duration: Long,
    label: String?,
    count: Int,
    total: Int
): Any? {
    val database = database
    val formattedDate = DateFormats.formatDate(timestampMillis)
    // Truncates to whole seconds: 1500 ms becomes 1.
    val timestampSeconds = timestampMillis / 1000
    val entity = RunStatisticEntity(
        kind,
        status,
        formattedDate,
        null,
        0,
        0.0,
        0.0,
        0,
        0.0,
        0,
        0,
        if (enabled) 1 else 0,
        duration,
        label,
        count,
        total,
        0,
        0L,
        0L,
        timestampSeconds,
        0L,
        49385457
    )
    // Runs the insert in a write transaction on the DAO's database.
    return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        xe.a_2.V(continuation, database.db, DaoWriteBlock(1, database, entity), false, true)
    }
}
