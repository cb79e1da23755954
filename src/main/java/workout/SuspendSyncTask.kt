package workout

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.sync2.DeferredAction
import app.sync2.StatGpsEntity

suspend fun SyncRunner.runSuspendSyncTask(
    startTime: Long,
    endTime: Long,
    latitude: Double,
    longitude: Double,
    altitude: Double,
    speed: Double,
    distance: Double,
    steps: Int,
    heartRate: Int,
    pace: Double,
    calories: Double,
    elevationGain: Double,
    elevationLoss: Double
) {
    val database = repository
    // Every row gets the same zero counters and the same trailing constant; only the measured
    // values vary.
    val entity = StatGpsEntity(
        0L,
        startTime,
        endTime,
        latitude,
        longitude,
        altitude,
        speed,
        distance,
        steps,
        heartRate,
        pace,
        calories,
        0.0,
        elevationGain,
        elevationLoss,
        0,
        0L,
        0L,
    )
    // Runs the insert in a write transaction on the DAO's database.
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        xe.a_2.V(continuation, database.database, DeferredAction(4, database, entity), false, true)
    }
}
