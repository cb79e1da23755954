/*
 * Stores a new run statistic. The arguments are mapped onto a RunStatisticEntity, the entity is
 * inserted through xe.a_2.V inside the caller's coroutine, and whatever that call produces is
 * returned.
 */
package workout

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.sync2.DeferredAction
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
    val database = repository
    val formattedDate = DateFormats.formatDate(timestampMillis)
    // Integer division truncates, so 1_234_999 ms gives tsStart 1234.
    val timestampSeconds = timestampMillis / 1000
    // enabled becomes 1 or 0, a null label becomes an empty name, and draft is always 0. kind,
    // status, duration, count and total go to level, day, idMyWorkout, goalType and goalValue.
    val entity = RunStatisticEntity(
        level = kind,
        day = status,
        dateStart = formattedDate,
        isIndoor = if (enabled) 1 else 0,
        idMyWorkout = duration,
        myName = label ?: "",
        goalType = count,
        goalValue = total,
        draft = 0,
        tsStart = timestampSeconds,
    )
    // Runs the insert in a write transaction on the DAO's database.
    return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        xe.a_2.V(continuation, database.database, DeferredAction(1, database, entity), false, true)
    }
}
