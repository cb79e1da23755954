/*
 * Runs one of several unrelated suspend blocks, chosen by kind, so that one class can stand in for
 * many small lambdas. Each block casts subject, argument and the invoke receiver to the types it
 * expects. Kinds 0, 5, 6, 7 and 9 read subject and so need the three-argument constructor; the
 * other kinds use only argument and receiver. Kind 0 feeds step readings into a WorkoutSession and
 * records interpolated indoor samples, kind 5 saves the chosen stats tab and starts its loader
 * once, and kinds 6 and 7 keep overview selection and filter state in line with new data.
 */
package workout

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import app.workout3.OverlayViewModel
import app.sync2.RunStatisticEntity
import app.tracking.GpsTracker
import app.tracking.StepReading
import app.stats.HistoryViewModel
import app.stats.OverviewData
import app.stats.OverviewState
import stats.StatsLoadTask
import stats.StatsRange
import app.stats.StatsState
import stats.StatsTab
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt

/** Suspend blocks of several callers in one class; [kind] picks the block that runs. */
class MultiStepCoroutine(
    private val subject: Any?,
    private val argument: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves subject null, so it fits only the kinds that never read subject.
     */
    constructor(argument: Any?, kind: Int) : this(null, argument, kind)

    override suspend fun invoke(receiver: Any?): Any? {
        // Default answer for the kinds that return a Boolean (1, 3 and the else branch); the Unit
        // kinds ignore it.
        var result = true
        when (kind) {
            0 -> {
                val session = subject as WorkoutSession
                val environment = session.environment
                val reading = argument as StepReading
                val distance = reading.distance
                // Steps are pushed to both the session state and the GPS tracker on every reading,
                // before any indoor check.
                session.steps.value = reading.steps
                (session.sensorHub.gps as GpsTracker).steps = reading.steps
                val steps = reading.steps
                val cadence = reading.cadence
                if (cadence != null) {
                    session.cadence.value = cadence.toDouble().toInt()
                }
                // Distance is taken from the reading only indoors with the phone as source; in
                // other cases the session distance is left alone.
                if (environment == Environment2.Indoor && session.source == Environment2Source.Phone && distance != null) {
                    session.distance.value = distance
                    if (session.state.value is RunningState && environment == Environment2.Indoor &&
                        session.startTime != 0L && distance != null
                    ) {
                        val timestamp = reading.timestamp
                        val lastTime = session.lastSampleTime
                        if (timestamp > lastTime) {
                            val lastDistance = session.lastSampleDistance
                            // A sample is written only when the distance grew since the last
                            // sample, unless forceSample asks for one anyway.
                            if (!(distance <= lastDistance) || session.forceSample) {
                                val span = (timestamp - lastTime).toDouble()
                                val lastSteps = session.lastSampleSteps
                                var time = lastTime + 10000L
                                var count = 0
                                // Fill the gap since the last sample with interpolated samples every 10 s, at most 120.
                                while (time < timestamp && count < 120) {
                                    // The fraction is the share of the gap elapsed at this time;
                                    // distance and steps are interpolated linearly with it, and
                                    // steps are rounded to whole numbers.
                                    val fraction = (time - lastTime) / span
                                    session.addSample(
                                        (distance - lastDistance) * fraction + lastDistance,
                                        ((steps - lastSteps) * fraction).roundToInt() + lastSteps,
                                        time,
                                    )
                                    count++
                                    time += 10000L
                                }
                                session.addSample(distance, reading.steps, timestamp)
                            }
                        }
                    }
                }
                return Unit
            }

            1 -> {
                val state = receiver as f5.c1_2
                // Returns false unless the receiver is an f5.c_2 whose a is no greater than the
                // argument's a.
                return if (state !is f5.c_2 || state.a > (argument as f5.c1_2).a) false else result
            }

            2 -> {
                val context = (receiver as CoroutineScope).coroutineContext
                val block = argument as Function0<*>
                try {
                    // Interrupts the running thread when the job gets cancelled during the block.
                    val threadState = hh.e2_2()
                    threadState.f = hh.f0_2.s(context.job, true, threadState)
                    val updater = hh.e2_2.g
                    while (true) {
                        val current = updater.get(threadState)
                        // The loop ends once the state holds 0 after the compare-and-set, or
                        // already holds 2 or 3; any other nonzero value leads to the throw.
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                hh.e2_2.m(current)
                                throw NullPointerException()
                            }
                            break
                        }
                        if (updater.compareAndSet(threadState, current, 0)) {
                            break
                        }
                    }
                    try {
                        block.invoke()
                    } finally {
                        // Runs even when the block throws, so the cleanup after the block always
                        // happens.
                        threadState.l()
                    }
                    return Unit
                } catch (e: InterruptedException) {
                    // An interrupt during the block is turned into a coroutine
                    // CancellationException that keeps the interrupt as its cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }

            3 -> {
                val keys = (receiver as Preferences).asMap().keys
                val names = ArrayList<String>(keys.size)
                for (key in keys) {
                    names.add(key.name)
                }
                val keysToMigrate = argument as Set<*>
                // When the argument is that exact shared set instance, the answer stays true
                // without checking names.
                if (keysToMigrate !== i5.j_2.a) {
                    // True if any requested key is missing from the stored preferences. Example:
                    // stored {"a","b"} and requested {"b","c"} gives true because "c" is missing;
                    // an empty requested set gives false.
                    result = keysToMigrate.any { !names.contains(it as String) }
                }
                return result
            }

            4 -> {
                receiver as CoroutineScope
                throw NullPointerException()
            }

            5 -> {
                val viewModel = subject as HistoryViewModel
                val tabState = argument as MutableState<*>
                val index = (tabState.value as StatsTab).index
                val editor = viewModel.statsSettings.prefs.edit()
                // apply writes the tab index asynchronously; the value comes from index, while the
                // switch below uses ordinal.
                editor.putInt("stats_tab", index)
                editor.apply()
                when ((tabState.value as StatsTab).ordinal) {
                    // The job fields are checked for null, so selecting the same tab again does
                    // not start a second load.
                    0 -> if (viewModel.firstTabJob == null) {
                        viewModel.firstTabJob = viewModel.viewModelScope.launch(block = StatsLoadTask(viewModel, null, 1))
                    }

                    // The second tab starts no loader here.
                    1 -> {}

                    2 -> if (viewModel.lastTabJob == null) {
                        viewModel.lastTabJob = viewModel.viewModelScope.launch(block = StatsLoadTask(viewModel, null, 0))
                    }

                    else -> throw a3.e_2(false)
                }
                return Unit
            }

            6 -> {
                val overview = subject as OverviewState
                // A null selection needs no check.
                val selectedId = overview.selectedRunId.value as Int?
                if (selectedId != null) {
                    val runs = (argument as OverviewData).runs as Iterable<*>
                    // If the selected run is no longer in the new list (including an empty list),
                    // the selection is cleared.
                    if (runs.none { (it as RunItem).id == selectedId }) {
                        overview.select(null)
                    }
                }
                return Unit
            }

            7 -> {
                val viewModel = subject as HistoryViewModel
                val filter = argument as StatsState
                // Filters count as active when a type filter is set, the range is not All, or a
                // custom period exists.
                val hasFilters = !(filter.typeFilter == null && filter.range == StatsRange.All && filter.customPeriod == null)
                val uiState = viewModel.uiState
                // The state is written only on a change, and refresh runs only when filters turn
                // on, not when they turn off.
                if (hasFilters != uiState.value.hasFilters) {
                    uiState.update { it.copy(hasFilters = hasFilters) }
                    if (hasFilters) {
                        viewModel.refresh()
                    }
                }
                return Unit
            }

            8 -> {
                (argument as g1.f1_2).h()
                return Unit
            }

            9 -> {
                val overlay = subject as OverlayViewModel
                val stat = argument as RunStatisticEntity
                val id = stat.id
                // Passes whether the run has any stored points together with its id.
                overlay.showRun(stat.pointCount > 0, id)
                return Unit
            }

            else -> {
                val scope = receiver as CoroutineScope
                val owner = argument as w0.h_2
                // Takes the previous job out of the owner's slot and hands it to the new job's
                // block.
                val previous = owner.b.getAndSet(null) as Job?
                val current = owner.b
                val job = scope.launch(block = w0.g_2(previous, owner, null, 0))
                // Retries while the slot is still empty; if another job took the slot first, the
                // answer becomes false and this job is not stored.
                while (!current.compareAndSet(null, job)) {
                    if (current.get() != null) {
                        result = false
                        break
                    }
                }
                return result
            }
        }
    }
}
