/*
 * ScopedSyncJob marks an Achievement as running and runs a TimedPageLoader inside the achievement
 * runner's default-priority mutation. Queued requests are resumed only after that succeeds. Its
 * finally block always clears the running and tracking flags and cancels the remaining requests.
 * RunDetailLoader reads a run with its segments, track and samples from the DAO and combines them
 * into a RunDetail. It returns an empty RunDetail when the run is missing.
 */
package app.flow

import app.motion.Priority
import app.run.RunDetail
import app.run.RunDetailSource
import app.run.db.RecordQuery
import app.storage.QueryRunner
import app.summary.SummaryBuilder
import app.track.SegmentTrack
import app.util.RunUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlin.coroutines.cancellation.CancellationException

class ScopedSyncJob(private val achievement: Achievement, private val taskScope: TaskScope, private val levelDayPair: LevelDayPair, private val start: Long) {

    suspend fun run(coroutineScope: CoroutineScope) {
        val holder = achievement.requests
        // Stays null unless a CancellationException is caught, so cancelAll gets null after
        // success or any other failure.
        var cancellation: CancellationException? = null
        val job = coroutineScope.coroutineContext.job
        try {
            achievement.isRunning = true
            achievement.runner.mutate(Priority.Default) {
                TimedPageLoader(taskScope, achievement, levelDayPair, start, job).run(this)
            }
            holder.resumeAll()
        } catch (e: CancellationException) {
            cancellation = e
            throw e
        } finally {
            taskScope.let { }
            achievement.isRunning = false
            holder.cancelAll(cancellation)
            achievement.isTracking = false
        }
    }
}

class RunDetailLoader(private val source: RunDetailSource, private val runId: Long) {

    suspend fun load(coroutineScope: CoroutineScope): RunDetail {
        val dao = source.dao
        val run = dao.getRun(runId) ?: return RunDetail()
        // Segments with an empty name or a zero count are dropped here, and samples with a
        // negative value are dropped below.
        val segments = dao.getSegments(runId).filter { it.name.length > 0 && it.count > 0 }
        val track = SegmentTrack(QueryRunner.execute(dao.database, RecordQuery(26, runId), true, false))
        val samples = dao.getSamples(runId).filter { it.value >= 0.0 }
        val summary = SummaryBuilder.build(samples)
        return RunDetail(segments, track, summary, RunUtils.combine(run, segments, track, summary, samples))
    }
}
