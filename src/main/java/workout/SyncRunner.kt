/*
 * Serializes the workout store's database work on one worker thread. Write methods either suspend
 * with withContext on the worker dispatcher, so the caller waits for the result, or launch into
 * scope, so the caller does not wait. Reads and writes go through Checks.execute with a
 * RunStoreQuery kind; the reads shown pass true, false and the writes pass false, true. Changed
 * tracks are announced to listeners through refreshes.
 */
package workout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sync2.ProfileEntity
import persistence.Checks
import app.sync2.RunRepository
import app.sync2.RunStatisticDetailEntity
import app.sync2.RunStatisticEntity
import app.sync2.StatGpsEntity
import app.sync2.StatPulseEntity
import app.sync.SyncTables
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SyncRunner(
    val repository: RunRepository,
    val versionStore: SyncTables,
) {
    /** Single worker thread that all work of this runner runs on. */
    val dispatcher: ExecutorCoroutineDispatcher
    /**
     * Scope bound to the worker dispatcher; fire-and-forget writes launch here.
     */
    val scope: CoroutineScope

    init {
        val service: ExecutorService = Executors.newSingleThreadExecutor(ThreadFactory2())
        dispatcher = service.asCoroutineDispatcher()
        // The dispatcher is added last, so it replaces any dispatcher in the context returned by
        // hh.f0_2.c().
        scope = CoroutineScope(hh.f0_2.c() + dispatcher)
    }

    /**
     * The caller does not wait; the save runs later on the worker, and failures do not reach the
     * caller.
     */
    fun launchUpdate(
        value: Double,
        count: Int,
        statisticId: Long,
        time: Long,
    ) {
        val task = RecordSaveTask(this, statisticId, time, count, value)
        scope.launch { task.run() }
    }

    suspend fun runOnWorker(id: Long) {
        // The DraftTask runs as the withContext block on the worker; its result is dropped.
        withContext(dispatcher, DraftTask(this, id, null, 1))
    }

    // The run store of a workout (WorkoutStore in the DI graph): each write runs on the worker.

    suspend fun createStat(
        dateStart: Long,
        indoor: Boolean,
        level: Int,
        day: Int,
        myWorkoutId: Long,
        myWorkoutName: String,
        goalType: Int,
        goalValue: Int,
    ): Long = withContext(dispatcher) {
        // The block's value is cast to Long and returned as the new statistic's id.
        runTimestampedLog(dateStart, indoor, level, day, myWorkoutId, myWorkoutName, goalType, goalValue) as Long
    }

    suspend fun startDetail(statId: Long, phaseCode: Int, time: Long): Long =
        withContext(dispatcher) { TimeStampedSender(this@SyncRunner, statId, phaseCode, time).invoke(this) as Long }

    suspend fun finishStat(
        statId: Long,
        endTime: Long,
        seconds: Int,
        distance: Double,
        steps: Int,
        calories: Double,
        completed: Boolean,
        hasTrack: Boolean,
    ) {
        withContext(dispatcher) {
            // Note the argument order: hasTrack comes before completed here, unlike in this
            // method's parameter list.
            StatisticsUploadTask(this@SyncRunner, statId, endTime, seconds, distance, steps, calories, hasTrack, completed)
                .invoke(this)
        }
    }

    suspend fun saveIndoorSample(statId: Long, time: Long, first: Boolean, steps: Int, distance: Double) {
        withContext(dispatcher) {
            // The flag is stored as 1 for the first sample and 0 otherwise.
            RunSummaryTask(this@SyncRunner, statId, time, if (first) 1 else 0, steps, distance).invoke(this)
        }
    }

    /** Stores one accepted GPS point; GpsTracker does not wait for the write. */
    fun recordPoint(
        statId: Long,
        timestampMs: Long,
        latitude: Double,
        longitude: Double,
        speed: Double,
        altitude: Double,
        accuracyMeters: Double,
        segmentStart: Boolean,
        stepCount: Int,
        trackDistance: Double,
        baroRate: Double,
        verticalAccuracy: Double,
        mslAltitude: Double,
    ) {
        // Launched, not awaited, so the GPS caller is never suspended by the database write.
        scope.launch {
            runSuspendSyncTask(
                statId, timestampMs, latitude, longitude, speed, altitude, accuracyMeters,
                if (segmentStart) 1 else 0, stepCount, trackDistance, baroRate, verticalAccuracy, mslAltitude,
            )
        }
    }

    suspend fun deleteStat(statId: Long) {
        withContext(dispatcher) { StatsCheckTask(this@SyncRunner, statId).invoke(this) }
    }

    /** Ids of runs whose stored track changed (refined elevation); their summaries reload. */
    val refreshes = MutableSharedFlow<Long>(extraBufferCapacity = 8)

    fun refresh(statId: Long) {
        // tryEmit never suspends; once the eight extra buffer slots are full with slow collectors
        // the id is dropped, and with no collectors it is lost since there is no replay.
        refreshes.tryEmit(statId)
    }

    suspend fun loadStat(statId: Long): RunStatisticEntity? =
        withContext(dispatcher) { repository.loadStatistic(statId) as RunStatisticEntity? }

    /**
     * Same load as loadStat, but the result is returned without a cast.
     */
    suspend fun loadStatistic(statId: Long): Any? = withContext(dispatcher) { repository.loadStatistic(statId) }

    @Suppress("UNCHECKED_CAST")
    suspend fun gpsPoints(statId: Long): List<StatGpsEntity> =
        withContext(dispatcher) { Checks.execute(repository.database, RunStoreQuery(0, statId), true, false) as List<StatGpsEntity> }

    /** Indoor samples are stored as track rows without coordinates (see RunSummaryTask). */
    suspend fun indoorPoints(statId: Long): List<StatGpsEntity> = gpsPoints(statId)

    @Suppress("UNCHECKED_CAST")
    suspend fun details(statId: Long): List<RunStatisticDetailEntity> =
        withContext(dispatcher) { Checks.execute(repository.database, RunStoreQuery(1, statId), true, false) as List<RunStatisticDetailEntity> }

    /** The run's heart-rate samples in time order. */
    @Suppress("UNCHECKED_CAST")
    suspend fun pulse(statId: Long): List<StatPulseEntity> =
        withContext(dispatcher) { Checks.execute(repository.database, RunStoreQuery(6, statId), true, false) as List<StatPulseEntity> }

    suspend fun userProfile(): ProfileEntity? =
        withContext(dispatcher) { Checks.execute(repository.database, RunStoreQuery(2, 0L), true, false) as ProfileEntity? }

    /** Drops the removed points and stores the cumulative distance of each kept one. */
    suspend fun applyTrackCleanup(removed: List<Long>, distances: Map<Long, Double>) {
        // Query kind 3 takes both the removal list and the distance map.
        withContext(dispatcher) { Checks.execute(repository.database, RunStoreQuery(3, 0L, removed, distances), false, true) }
    }

    /** Sets each closed detail's distance from the track points recorded in its time span. */
    suspend fun recalculateDetailDistances(statId: Long, points: List<StatGpsEntity>) {
        withContext(dispatcher) {
            val distances = LinkedHashMap<Long, Double>()
            for (detail in details(statId)) {
                // Details that are not finished (tsFinish 0 or less) keep their stored distance.
                if (detail.tsFinish <= 0L) continue
                // Point dates are in milliseconds and detail spans in seconds, so each point is
                // divided by 1000. Example: a span of 100..160 takes points at 100000 and 160999
                // ms; if they lie at 500 m and 800 m, the detail gets 300 m.
                val inside = points.filter { it.date / 1000L in detail.tsStart..detail.tsFinish }
                // A single point gives no distance, so the detail is skipped.
                if (inside.size < 2) continue
                // The difference uses the first and last points in list order, so points are
                // expected in time order.
                distances[detail.id] = inside.last().distanceM - inside.first().distanceM
            }
            // The write runs even when the map is empty, with an empty removal list.
            Checks.execute(repository.database, RunStoreQuery(4, statId, emptyList(), distances), false, true)
        }
    }
}
