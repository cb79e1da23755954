/*
 * Records one GPS sample for a stat. The suspend function packs its arguments into a StatGpsEntity
 * and hands an insert action over the repository to xe.a_2.V. The lambda either returns a result
 * at once or suspends until the continuation is resumed.
 */
package workout

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.sync2.DeferredAction
import app.sync2.StatGpsEntity

/**
 * Returns Unit; any value produced by the insert is discarded.
 */
suspend fun SyncRunner.runSuspendSyncTask(
    statId: Long,
    timestampMs: Long,
    latitude: Double,
    longitude: Double,
    speed: Double,
    altitude: Double,
    accuracy: Double,
    tipBegin: Int,
    steps: Int,
    distance: Double,
    baroRate: Double,
    verticalAccuracy: Double,
    mslAltitude: Double
) {
    val database = repository
    // The first value is 0L, and the value between baroRate and verticalAccuracy and the last
    // three values are fixed zeros; all other values come from the arguments in the same order.
    val entity = StatGpsEntity(
        0L,
        statId,
        timestampMs,
        latitude,
        longitude,
        speed,
        altitude,
        accuracy,
        tipBegin,
        steps,
        distance,
        baroRate,
        0.0,
        verticalAccuracy,
        mslAltitude,
        0,
        0L,
        0L,
    )
    // Runs the insert in a write transaction on the DAO's database.
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        xe.a_2.V(continuation, database.database, DeferredAction(4, database, entity), false, true)
    }
}
