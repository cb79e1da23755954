/*
 * Runs one workout, either a plan of timed intervals or a free run with an optional time or
 * distance goal, as a state machine (idle, waiting for GPS, countdown, running, paused, finished)
 * published through StateFlows. startWorkout creates the statistic row, writes the task state to
 * shared preferences and starts the sensors. A 200 ms timer loop then calls tick, which runs the
 * five-second countdown and afterwards tickInterval or tickFreeRun; these close detail records,
 * advance intervals or phases and raise voice, tone and haptic alerts. Tracker and step-counter
 * callbacks push distance and steps into the flows. restoreSession rebuilds the same fields from
 * those preferences and the stored details, and begin restarts the loop; finish runs once and
 * hands off to finalizeWorkout, which cleans the GPS track and writes totals and calories.
 */
package workout

import android.content.Intent
import android.location.Location
import android.os.SystemClock
import android.os.VibrationEffect
import android.speech.tts.TextToSpeech
import app.sync2.StatGpsEntity
import goals.goalTypeCode
import goals.goalValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localization.Localization
import localization.formatSpokenDuration
import logging.AppLog
import logging.logDebug
import logging.logWarn
import net.quavilin.run.core.tracking.WorkoutTrackingService
import app.sync3.ActivityType
import app.sync2.RunStatisticEntity
import app.sync3.Interval
import app.sync3.WorkoutPlan
import app.tracking.AcceptResult
import app.tracking.PositionTracker
import app.tracking.RecordedPoint
import app.tracking.Reject
import app.tracking.ResultSentinels
import app.tracking.ScoreSummary
import app.tracking.TtsInitListener
import tracking.distanceMeters
import units.MetricLocaleCheck
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Owns the session's coroutine scope and every mutable timing field. dispose detaches the sensor
 * callbacks and cancels the scope.
 */
class WorkoutSession(
    val services: WorkoutController,
    val mode: ProgramKind,
    val environment: Environment2,
    source: SessionSource,
) {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others. Main.immediate
     * runs state updates on the main thread, and without a redispatch when the caller is already
     * there.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Current lifecycle state. Every transition in this class writes here, and most public methods
     * check it first so they can ignore calls made in the wrong state.
     */
    val _state = MutableStateFlow<WorkoutUiState>(IdleState)
    val state = _state.asStateFlow()

    /**
     * Shows 5 down to 1 before the start. In plan mode it then shows the seconds left in the
     * interval, or until an armed skip; during a free run it stays 0.
     */
    private val _countdownSeconds = MutableStateFlow(0)
    val countdownSeconds = _countdownSeconds.asStateFlow()

    /**
     * Total workout seconds: completedSeconds plus the elapsed time of the current interval or
     * phase.
     */
    private val _progress = MutableStateFlow(0)
    val progress = _progress.asStateFlow()

    /**
     * Metres. Outdoors it comes from tracker updates and indoors from step-counter readings;
     * restoreSession seeds it from stored points or details.
     */
    private val _distance = MutableStateFlow(0.0)
    val distance = _distance.asStateFlow()

    /**
     * Holds a step count, stepsBefore plus the steps since the counter started, not a fraction of
     * the goal.
     */
    private val _goalProgress = MutableStateFlow(0)
    val goalProgress = _goalProgress.asStateFlow()

    private val _lapCount = MutableStateFlow(0)
    val lapCount = _lapCount.asStateFlow()

    private val _tickCount = MutableStateFlow(0)
    val tickCount = _tickCount.asStateFlow()

    private val _pointCount = MutableStateFlow(0)
    val pointCount = _pointCount.asStateFlow()

    val _lastLocation = MutableStateFlow<Location?>(null)
    val lastLocation = _lastLocation.asStateFlow()

    /**
     * Defaults to true when the preference has never been written.
     */
    val _autoStartGps = MutableStateFlow(services.prefs.prefs.getBoolean("gps_wait_autostart", true))
    val autoStartGps = _autoStartGps.asStateFlow()

    private val _pendingTip = MutableStateFlow<Long?>(null)
    val pendingTip = _pendingTip.asStateFlow()

    /**
     * Wall-clock milliseconds at which an armed skip fires; null when no skip is armed.
     */
    private val _skipAt = MutableStateFlow<Long?>(null)
    val skipAt = _skipAt.asStateFlow()

    /**
     * Free programs get a plan with an empty step list, so currentInterval returns null for them
     * throughout.
     */
    @JvmField val plan: WorkoutPlan = when (mode) {
        is ProgramPlanHolder -> mode.plan
        is FreeProgram -> WorkoutPlan(0, 0, emptyList())
    }

    /**
     * Only indoor sessions keep the caller's source; every other environment is forced to Phone.
     */
    val source: SessionSource = if (environment != Environment2.Indoor) SessionSource.Phone else source

    /**
     * Free programs start in their startPhase. Plans start at Run, but in plan mode currentPhase
     * reads the phase from the interval instead.
     */
    private val _phase = MutableStateFlow((mode as? FreeProgram)?.startPhase ?: ActivityType.Run)
    val phase = _phase.asStateFlow()

    /**
     * Phase that a scheduled free-run switch will change to. Together with _pendingSeconds and
     * pendingAt, it describes one pending switch at a time.
     */
    private val _pendingPhase = MutableStateFlow<ActivityType?>(null)
    val pendingPhase = _pendingPhase.asStateFlow()

    private val _pendingSeconds = MutableStateFlow<Int?>(null)
    val pendingSeconds = _pendingSeconds.asStateFlow()

    /**
     * Seconds spent in the current free-run phase.
     */
    private val _phaseSeconds = MutableStateFlow(0)
    val phaseSeconds = _phaseSeconds.asStateFlow()

    /**
     * Stays 0 until createStat or restoreSession sets it. finish and the track cleanup skip
     * database work when it is not positive.
     */
    var statId = 0L
    var pendingAt: Long? = null
    /**
     * Zero-based index into plan.steps. It reaches plan.steps.size after the last interval, and
     * currentInterval then returns null.
     */
    @JvmField var intervalIndex = 0
    var detailId = 0L
    /**
     * Wall-clock start of the current running stretch. Elapsed interval time is intervalAccum plus
     * (now - intervalStart) while running, and intervalAccum alone while paused.
     */
    var intervalStart = 0L
    /**
     * Seconds already spent in the current interval before the latest resume; pause folds running
     * time into it.
     */
    var intervalAccum = 0.0
    /**
     * Value of _distance when the current interval or phase began, so the detail record gets
     * distance minus baseDistance.
     */
    var baseDistance = 0.0
    var dateStart = 0L
    /**
     * Sum of the seconds of every closed interval or phase; restoreSession recomputes it from
     * finished details.
     */
    var completedSeconds = 0
    /**
     * Last level handled by alertCountdown. Setting it to -1 makes the next level fire even if it
     * matches the previous one.
     */
    private var lastAlertLevel = -1
    /**
     * Keeps startCountdown from starting the timer loop twice. Both the speech callback and the
     * direct fallback can call it.
     */
    private var countdownStarted = false
    var gpsAcquired = false
    var gpsWaitStart = 0L
    private var restored = false
    /**
     * Set by finish so that a second call only logs.
     */
    var ended = false
    /**
     * Set by onGpsReady so a workout starts only once from the GPS wait. Once set, cancelGpsWait
     * no longer applies.
     */
    private var startRequested = false
    var timerJob: Job? = null
    /**
     * Last whole kilometre or mile announced, and the _progress value at that moment, used to time
     * the next split.
     */
    private var lastSplit = 0
    private var splitBaseSeconds = 0
    /**
     * Time, distance and steps of the last indoor sample; tick records a new sample 60 s after
     * lastSampleTime.
     */
    private var lastSampleTime = 0L
    private var lastSampleDistance = 0.0
    private var lastSampleSteps = 0
    /**
     * Marks the next indoor sample as the first after a baseline reset.
     */
    private var needsBaseline = true
    /**
     * Profile values set by loadUserProfile. A value of 0 turns off calories (weight) and the
     * stride estimate (height).
     */
    private var weight = 0.0
    private var height = 0
    private var isMale = false
    var taskRef = 0L
    var taskLabel = ""
    /**
     * Time of the last _uiTick increment, used by bumpUiTick to throttle.
     */
    private var lastUiTick = 0L

    /**
     * Registers callbacks on the shared tracker and step counter. dispose sets each of them back
     * to null.
     */
    init {
        services.tracker.onLocation = { fix ->
            _lastLocation.value = fix
            if (_state.value is WaitingGpsState && isFixAcceptable(fix)) onGpsAcquired()
            bumpUiTick()
        }
        // The live tracker reports cumulative metres; the second argument is ignored.
        services.tracker.onUpdate = { meters, _ ->
            _distance.value = meters
            bumpUiTick()
        }
        services.stepCounter.onReading = {
            _goalProgress.value = services.stepCounter.stepsBefore + services.stepCounter.stepsSinceStart()
            // Indoors the distance is the step counter's (as restoreSession and the indoor samples take it).
            if (environment == Environment2.Indoor) it.distanceM?.let { meters -> _distance.value = meters }
            bumpUiTick()
        }
    }

    /**
     * Counter that bumpUiTick increments, at most once per second while running, so collectors can
     * redraw.
     */
    private val _uiTick = MutableStateFlow(0)
    val uiTick = _uiTick.asStateFlow()

    /** Sum of the gaps between consecutive points, ignoring gaps longer than 30 seconds. */
    private fun movingSeconds(points: List<StatGpsEntity>): Double {
        // Example: points at 0, 5, 65 and 70 s give gaps of 5, 60 and 5 s; the 60 s gap is
        // dropped, so the result is 10 s. Zero or negative gaps are skipped too.
        var total = 0.0
        for (i in 1 until points.size) {
            val dt = (points[i].date - points[i - 1].date) / 1000.0
            if (dt > 0.0 && dt <= 30.0) total += dt
        }
        return total
    }

    /**
     * Called once from finish. Outdoors, with at least 3 stored points, it removes GPS detours and
     * refilters the track. It then picks the final distance from the track or the step counter,
     * totals the durations and calories of finished details, writes them with finishStat and
     * reloads the stat.
     */
    private suspend fun finalizeWorkout(
        statId: Long,
        endTime: Long,
        gpsDistance: Double,
        stepDistance: Double?,
        steps: Int,
        completed: Boolean,
        indoor: Boolean,
        hasTrack: Boolean,
        weight: Double,
    ): RunStatisticEntity? {
        val store = services.repository
        // A var, because it is reloaded after a cleanup so that the moving time and detail
        // distances use the remaining points.
        var points = store.gpsPoints(statId)
        var trackDistance = gpsDistance
        if (!indoor && points.size >= 3) {
            // A point whose tipBegin is 1 starts a new segment. No detour may span it, and the
            // refilter restarts there.
            val trackPoints = points.map {
                RecordedPoint(it.id, it.date, it.latitude, it.longitude, it.steps, it.tipBegin == 1)
            }.toMutableList()
            val removed = ArrayList<Long>()
            // At most 5 passes. Each pass removes at most one detour, and the loop stops early
            // once none is found.
            var pass = 0
            while (pass < 5) {
                pass++
                // Looks for a stretch between two GPS jumps whose path is far longer than the walk it covers.
                val detour: IntRange? = run search@{
                    if (trackPoints.size < 3) return@search null
                    // Stride is learned only from steady pairs: gap over 0 and up to 3 s, speed
                    // 0.7 to 10 m/s, and a step count that did not go down.
                    var stepSum = 0.0
                    var walked = 0.0
                    for (idx in 1 until trackPoints.size) {
                        if (!trackPoints[idx].segmentStart) {
                            val dt = (trackPoints[idx].timeMs - trackPoints[idx - 1].timeMs) / 1000.0
                            if (dt > 0.0 && dt <= 3.0) {
                                val meters = distanceMeters(trackPoints[idx - 1], trackPoints[idx])
                                val speed = meters / dt
                                if (!(speed < 0.7) && !(speed > 10.0)) {
                                    val stepDelta = trackPoints[idx].steps - trackPoints[idx - 1].steps
                                    if (stepDelta >= 0) {
                                        walked += meters
                                        stepSum += stepDelta.toDouble()
                                    }
                                }
                            }
                        }
                    }
                    // Metres per step, trusted only after enough steps
                    val stride: Double? = if (stepSum < 300.0) null else {
                        val ratio = walked / stepSum
                        if (ratio < 0.4 || ratio > 2.0) null else ratio
                    }
                    // Each entry is the index of a point that begins a jump: a gap over 30 s or a
                    // speed over 10 m/s. Segment starts never count as jumps.
                    val gaps = ArrayList<Int>()
                    for (idx in 1 until trackPoints.size) {
                        if (!trackPoints[idx].segmentStart) {
                            val dt = (trackPoints[idx].timeMs - trackPoints[idx - 1].timeMs) / 1000.0
                            if (dt > 0.0) {
                                val meters = distanceMeters(trackPoints[idx - 1], trackPoints[idx])
                                if (dt > 30.0 || meters / dt > 10.0) gaps.add(idx)
                            }
                        }
                    }
                    // Pairs each jump with the next one. The candidate runs from the point after
                    // the first jump to the point just before the second, and stopping at lastGap
                    // keeps gaps[g + 1] valid.
                    val lastGap = gaps.size - 1
                    var g = 0
                    while (g < lastGap) {
                        val from = gaps[g]
                        g++
                        val to = gaps[g]
                        // A candidate is skipped if any of its points opens a segment.
                        if ((from until to).any { trackPoints[it].segmentStart }) continue
                        val end = to - 1
                        // Only stretches spanning at most 120 s are examined; longer ones are kept
                        // as they are.
                        if (!((trackPoints[end].timeMs - trackPoints[from].timeMs) / 1000.0 > 120.0)) {
                            val before = trackPoints[from - 1]
                            val after = trackPoints[to]
                            // The path runs from the point before the stretch, through every point
                            // in it, to the point after it. direct is the straight line between
                            // those two outer points.
                            var pathLength = distanceMeters(before, trackPoints[from])
                            var k = from
                            while (k < end) {
                                val point = trackPoints[k]
                                k++
                                pathLength = distanceMeters(point, trackPoints[k]) + pathLength
                            }
                            val detourLength = distanceMeters(trackPoints[end], after) + pathLength
                            val direct = distanceMeters(before, after)
                            val stepDelta = after.steps - before.steps
                            // With a stride, removal needs all three: path over 1.3 times direct,
                            // expected walk under 0.6 times the path, and direct closer to the
                            // expected walk than the path is. Example: direct 100 m, path 500 m,
                            // 125 steps at 0.8 m gives 100 m expected, so the stretch is removed.
                            if (stride != null && stepDelta >= 0) {
                                val expected = stride * stepDelta
                                if (!(detourLength > 1.3 * direct) || !(expected < 0.6 * detourLength) ||
                                    !(abs(direct - expected) < abs(detourLength - expected))
                                ) {
                                    continue
                                }
                            } else if (!(detourLength > direct * 2 + 100)) {
                                continue
                            }
                            // The outer points before and after the stretch stay. The next pass
                            // searches the shortened list again.
                            return@search from until to
                        }
                    }
                    null
                }
                if (detour == null) break
                // Ids are collected for the database, and the points are dropped from the
                // in-memory list as well.
                for (idx in detour) removed.add(trackPoints[idx].id)
                trackPoints.subList(detour.first, detour.last + 1).clear()
            }
            // A fresh PositionTracker replays the remaining points with a fixed accuracy of 1.0.
            // Accepted and skipped points get the running track distance; rejected points join the
            // removal list.
            val filter = PositionTracker()
            val distances = LinkedHashMap<Long, Double>(trackPoints.size)
            for (point in trackPoints) {
                if (point.segmentStart) filter.startSegment()
                when (filter.onLocation(point.timeMs, point.latitude, point.longitude, 1.0, point.steps)) {
                    is AcceptResult -> distances[point.id] = filter.trackDistance
                    ResultSentinels.SKIP -> distances[point.id] = filter.trackDistance
                    is Reject -> removed.add(point.id)
                }
            }
            val cleanup = ScoreSummary(removed, distances, filter.trackDistance)
            // The database is changed, and the live gpsDistance replaced, only when at least one
            // point was removed.
            if (removed.isNotEmpty()) {
                AppLog.tag("Workout")
                logDebug(removed.size, gpsDistance, filter.trackDistance)
                store.applyTrackCleanup(removed, distances)
                points = store.gpsPoints(statId)
                trackDistance = cleanup.trackDistance
            }
        }
        // Only finished details, those with a tsFinish, count toward time and calories.
        val details = store.details(statId).filter { it.tsFinish > 0L }
        var detailSeconds = 0
        for (detail in details) detailSeconds += detail.durationSec
        // Steps are preferred outdoors only when they give more distance and the track's moving
        // time is under half the detail time. Example: 1800 s of details but 600 s of moving gaps;
        // 600 < 900, so a 4000 m step distance beats a 2500 m track.
        val preferSteps = !indoor && stepDistance != null && stepDistance > trackDistance &&
            movingSeconds(points) < detailSeconds * 0.5
        // When steps are preferred, detail distances keep their stored values instead of being
        // recomputed from points.
        if (!preferSteps) store.recalculateDetailDistances(statId, points)
        val distance = if (indoor) {
            // Indoors, finish passes a gpsDistance of 0. The step distance is used when positive,
            // and the live _distance acts as a floor, so the result is never below what was shown.
            max(if (stepDistance != null && stepDistance > 0.0) stepDistance else trackDistance, _distance.value)
        } else if (preferSteps && stepDistance != null) {
            AppLog.tag("Workout")
            logWarn(movingSeconds(points), detailSeconds, stepDistance, trackDistance)
            stepDistance
        } else if (trackDistance < 1.0 && stepDistance != null && stepDistance > 0.0) {
            stepDistance
        } else {
            trackDistance
        }
        // Calories are the sum over details of hours times MET times weight, and stay 0 when
        // weight is unknown. Example: a 1800 s walk at 6 km/h with weight 70 gives 0.5 × 4.3 × 70
        // = 150.5.
        var calories = 0.0
        if (weight > 0.0) {
            for (detail in details) {
                val seconds = detail.durationSec
                if (seconds > 0) {
                    // Speed in km/h from metres per second; a detail without distance gets 0,
                    // which selects the lowest MET of its phase.
                    val speedKmh = if (detail.distanceM > 0.0) detail.distanceM / seconds * 3.6 else 0.0
                    // MET values by phase and speed
                    val met = if (ActivityType.fromCode(detail.tip) == ActivityType.Walk) {
                        if (!(speedKmh <= 0.0) && !(speedKmh < 5.5)) 4.3 else 3.5
                    } else {
                        if (!(speedKmh <= 0.0) && !(speedKmh < 8.0)) {
                            if (speedKmh <= 9.7) 9.8 else 11.0
                        } else {
                            8.3
                        }
                    }
                    calories = detail.durationSec / 3600.0 * (met * weight) + calories
                }
            }
        }
        store.finishStat(statId, endTime, detailSeconds, distance, steps, calories, completed, hasTrack)
        return store.loadStat(statId)
    }

    /**
     * Reads the profile on the IO dispatcher. A missing profile leaves weight 0, height 0 and
     * isMale false.
     */
    private suspend fun loadUserProfile() {
        val profile = withContext(Dispatchers.IO) { services.repository.userProfile() }
        weight = profile?.ves ?: 0.0
        height = profile?.rost?.toInt() ?: 0
        isMale = profile != null && profile.sex == 1
    }

    suspend fun startWorkout() {
        // Proceeds from Idle, or from WaitingGps once onGpsReady has set startRequested; any other
        // state returns at once.
        val fromGpsWait = startRequested && _state.value is WaitingGpsState
        if (_state.value !is IdleState && !fromGpsWait) return
        dateStart = System.currentTimeMillis()
        val goal = currentGoal()
        statId = services.repository.createStat(
            dateStart,
            environment == Environment2.Indoor,
            plan.level,
            plan.day,
            taskRef,
            taskLabel,
            goalTypeCode(goal),
            goalValue(goal),
        )
        // These keys are what restoreSession reads back. task_mode is 1 for a free run and 0 for a
        // plan.
        val prefs = services.prefs.prefs
        prefs.edit().putBoolean("action_run", true).apply()
        prefs.edit().putInt("task_level", plan.level).apply()
        prefs.edit().putInt("task_day", plan.day).apply()
        prefs.edit().putLong("task_stat_id", statId).apply()
        prefs.edit().putLong("task_date_start", dateStart).apply()
        prefs.edit().putInt("task_interval_index", 0).apply()
        services.prefs.setTaskPaused(false)
        prefs.edit().putInt("task_mode", if (mode is FreeProgram) 1 else 0).apply()
        prefs.edit().putInt("task_env", environment.id).apply()
        prefs.edit().putInt("task_source", source.code).apply()
        prefs.edit().putInt("task_goal_type", goalTypeCode(goal)).apply()
        prefs.edit().putInt("task_goal_value", goalValue(goal)).apply()
        prefs.edit().putInt("task_phase_tip", _phase.value.code).apply()
        // On a fresh session the profile is not yet loaded, so this can set a stride of 0. The
        // coroutine launched at the end repeats it after loading.
        updateStepLength()
        val tracker = services.tracker
        // Only outdoor sessions start GPS recording. Otherwise a start left pending from the GPS
        // wait is cancelled.
        if (environment == Environment2.Outdoor) {
            tracker.start(statId, 0.0)
        } else if (tracker.pendingStart) {
            tracker.pendingStart = false
            tracker.stopTracking()
            AppLog.tag("GPS")
            logDebug()
        }
        val context = services.context
        context.startForegroundService(Intent(context, WorkoutTrackingService::class.java))
        // The counter starts from zero steps and zero distance for a new workout.
        services.stepCounter.reset(0, 0.0)
        services.stepCounter.start()
        AppLog.tag("Workout")
        logDebug(
            plan.level,
            plan.day,
            statId,
            if (environment == Environment2.Indoor) "\u0434\u043e\u0440\u043e\u0436\u043a\u0430" else "\u0443\u043b\u0438\u0446\u0430",
        )
        // intervalStart temporarily holds the countdown start; startCountdown resets it when the
        // countdown really begins.
        intervalStart = System.currentTimeMillis()
        countdownStarted = false
        _state.value = CountdownState(5)
        _countdownSeconds.value = 5
        val tts = services.tts
        if (tts.tts == null) {
            tts.tts = TextToSpeech(tts.context, TtsInitListener(tts))
        }
        // When speak returns false, the countdown starts at once; otherwise the callback starts it
        // after the phrase. countdownStarted keeps the two paths from both running it.
        if (!tts.speak(Localization.getString("get_ready"), { startCountdown() })) {
            startCountdown()
        }
        scope.launch {
            loadUserProfile()
            updateStepLength()
        }
    }

    /**
     * Called every 200 ms by the timer loop; it does nothing unless counting down or running.
     */
    suspend fun tick() {
        val current = _state.value
        if (current is CountdownState) {
            // Example: 2.4 s after intervalStart, left is 5 - 2 = 3. The announcement runs only
            // when this value changes, so each second is voiced once.
            val left = 5 - ((System.currentTimeMillis() - intervalStart) / 1000.0).toInt()
            if (left >= 1) {
                if (current.seconds != left) {
                    _state.value = CountdownState(left)
                    _countdownSeconds.value = left
                    announceCountdown(left)
                }
                return
            }
            // When the countdown reaches 0, the sample baseline is reset and the first interval or
            // free phase begins at this instant.
            val now = System.currentTimeMillis()
            resetProgressBaseline(now)
            if (mode is FreeProgram) startFreePhase(now) else startInterval(now)
            return
        }
        if (current !is RunningState) return
        tickInterval()
        // Indoors a progress sample is stored at most once every 60 s.
        if (environment == Environment2.Indoor && statId != 0L) {
            val now = System.currentTimeMillis()
            if (now - lastSampleTime >= 60000L) {
                recordProgress(_distance.value, _goalProgress.value, now)
            }
        }
        // Splits use miles (1609.344 m) in imperial locales and kilometres otherwise. Example:
        // 3300 m gives split 3 in kilometres and 2 in miles.
        val unit = if (MetricLocaleCheck.isImperial()) 1609.344 else 1000.0
        val split = (_distance.value / unit).toInt()
        val previousSplit = lastSplit
        if (split > previousSplit) {
            // If several units passed in one tick, the time is averaged over them. Example:
            // lastSplit 1, split 3 and 700 s since the base give 350 s per unit, spoken as minutes
            // and seconds, 5 and 50.
            val splitSeconds = max(1, _progress.value - splitBaseSeconds)
            lastSplit = split
            splitBaseSeconds = _progress.value
            val secondsPerUnit = splitSeconds / (split - previousSplit)
            val miles = MetricLocaleCheck.isImperial()
            val unitLabel = Localization.getPlural(split, if (miles) "unit_mile" else "unit_kilometer")
            val template = if (miles) "voice_split_mi" else "voice_split_km"
            val minutes = secondsPerUnit / 60
            val seconds = secondsPerUnit % 60
            val timeText = if (minutes > 0 && seconds > 0) {
                "${Localization.getPlural(minutes, "minute")} ${Localization.getPlural(seconds, "second")}"
            } else if (minutes > 0) {
                Localization.getPlural(minutes, "minute")
            } else {
                Localization.getPlural(seconds, "second")
            }
            val message = Localization.getFormatted(template, unitLabel, timeText)
            // Full TTS mode speaks the split, other modes play a tone pattern; the vibration
            // happens in every mode.
            if (services.tts.isFullMode()) {
                services.tts.speak(message, null)
            } else {
                services.tone.playPattern()
            }
            services.haptics.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 45L, 120L, 45L, 120L, 45L), -1))
            AppLog.tag("Workout")
            logDebug(message)
        }
    }

    /**
     * Level 0 means one second or less. Otherwise it is ceil(seconds), or ceil(seconds × 2) for a
     * fast next phase so alerts come every half second. Example: 2.3 s gives level 3, or 5 when
     * fast.
     */
    fun alertCountdown(secondsLeft: Double, fastPhase: Boolean?) {
        val level = if (secondsLeft <= 1.0) {
            0
        } else {
            (if (fastPhase == true) ceil(secondsLeft * 2) else ceil(secondsLeft)).toInt()
        }
        // Alerts fire only when the level changes, so 200 ms ticks do not repeat them.
        if (lastAlertLevel == level) return
        lastAlertLevel = level
        if (level == 0) {
            services.tone.beepLong()
            services.haptics.vibrate(VibrationEffect.createOneShot(600L, 255))
            return
        }
        // A null fastPhase plays the pattern; tickFreeRun passes null near the end of a time goal.
        if (fastPhase == null) {
            services.tone.playPattern()
            services.haptics.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 45L, 120L, 45L, 120L, 45L), -1))
            return
        }
        services.tone.beepShort()
        services.haptics.tick()
    }

    fun onGpsReady() {
        // Only the first call while waiting for GPS launches startWorkout.
        if (_state.value is WaitingGpsState && !startRequested) {
            startRequested = true
            scope.launch { startWorkout() }
        }
    }

    @JvmName("onTimerTick")
    fun stopWorkout() {
        val current = _state.value
        if (current !is RunningState && current !is PausedState) {
            if (current is CountdownState) {
                timerJob?.cancel()
                stopSensors()
                val id = statId
                scope.launch { services.repository.deleteStat(id) }
                services.prefs.clearTaskState()
                val context = services.context
                context.stopService(Intent(context, WorkoutTrackingService::class.java))
                services.audio.abandonFocus()
                _state.value = FinishedState
            }
            return
        }
        val free = mode is FreeProgram
        if (free) clearPendingTip() else clearSkip()
        val now = System.currentTimeMillis()
        var seconds = intervalAccum
        // Paused time is already in intervalAccum, so only a running session adds the time since
        // intervalStart.
        if (_state.value is RunningState) {
            seconds += (now - intervalStart) / 1000.0
        }
        val step = currentInterval()
        // In plan mode the recorded seconds are capped at the interval's length; free runs have no
        // interval and are not capped.
        if (step != null) {
            seconds = min(seconds, step.seconds.toDouble())
        }
        val detail = detailId
        if (detail > 0L) {
            val duration = seconds.toInt()
            services.repository.launchUpdate(max(0.0, _distance.value - baseDistance), duration, detail, now)
            completedSeconds += duration
        }
        var completed = false
        // A plan stopped by hand is never marked completed. A free run counts as completed when
        // its goal was reached, and always when it has no goal.
        if (free) {
            when (val goal = currentGoal()) {
                NoGoal -> completed = true
                is GoalByTime -> if (_progress.value >= goal.seconds) completed = true
                is GoalByDistance -> if (_distance.value >= goal.meters) completed = true
            }
        }
        finish(completed, now)
    }

    /**
     * Free mode while running only. With a switch pending, choosing a different target cancels it
     * and choosing the same one does nothing. Otherwise a change is scheduled
     * voiceCountdownSeconds ahead.
     */
    fun onIntensityChanged(target: ActivityType) {
        val prefs = services.prefs
        if (mode is FreeProgram && _state.value is RunningState) {
            val pending = _pendingPhase.value
            if (pending != null) {
                if (target != pending) {
                    clearPendingTip()
                    return
                }
            } else if (target != _phase.value) {
                val goal = currentGoal()
                // No switch is scheduled when a time goal ends within the countdown plus 1 s.
                // Example: countdown 3, goal 600 s, progress 597; 3 is not over 4, so nothing is
                // scheduled.
                if (goal !is GoalByTime || goal.seconds - _progress.value > voiceCountdownSeconds() + 1) {
                    val scheduledAt = voiceCountdownSeconds() * 1000L + System.currentTimeMillis()
                    _pendingPhase.value = target
                    _pendingSeconds.value = voiceCountdownSeconds()
                    pendingAt = scheduledAt
                    lastAlertLevel = -1
                    // Persisted so restoreSession can re-arm the switch.
                    prefs.setTaskPendingTip(target.code)
                    prefs.setTaskPendingAt(scheduledAt)
                    services.haptics.tick()
                    AppLog.tag("Workout")
                    logDebug(target.spokenName(), voiceCountdownSeconds())
                }
            }
        }
    }

    /**
     * Rebuilds the session from preferences and stored records after a restart; begin then sees
     * restored and restarts the timer loop without a countdown.
     */
    suspend fun restoreSession() {
        val store = services.repository
        val tracker = services.tracker
        val stepCounter = services.stepCounter
        restored = true
        val prefs = services.prefs
        val shared = prefs.prefs
        statId = shared.getLong("task_stat_id", 0L)
        dateStart = shared.getLong("task_date_start", 0L)
        // The index is clamped into the plan's range, which is 0 for an empty plan.
        intervalIndex = min(shared.getInt("task_interval_index", 0), max(0, plan.steps.size - 1))
        // The accumulated seconds are stored as the raw bits of a Double inside a Long preference.
        intervalAccum = Double.fromBits(shared.getLong("task_interval_accum", 0.0.toRawBits()))
        // Falls back to dateStart when no interval start was saved.
        intervalStart = if (shared.getLong("task_interval_start", 0L) > 0L) {
            shared.getLong("task_interval_start", 0L)
        } else {
            dateStart
        }
        val details = store.details(statId)
        completedSeconds = details.filter { it.tsFinish > 0L }.sumOf { it.durationSec }
        if (environment != Environment2.Indoor) {
            val points = store.gpsPoints(statId)
            tracker.restore(points)
            val restoredDistance = points.lastOrNull()?.distanceM ?: 0.0
            _distance.value = restoredDistance
            var detailDistance = 0.0
            for (detail in details) detailDistance += detail.distanceM
            // Capped at the restored distance so that distance minus baseDistance is never
            // negative.
            baseDistance = min(detailDistance, restoredDistance)
            // The counter resumes from the step count of the last stored point.
            stepCounter.reset(points.lastOrNull()?.steps ?: 0, 0.0)
            stepCounter.start()
            _pointCount.value = tracker.pointCount
        } else {
            // Indoors, distance and baseDistance both restart at the sum of detail distances, and
            // the counter resumes with that distance.
            var detailDistance = 0.0
            for (detail in details) detailDistance += detail.distanceM
            _distance.value = detailDistance
            baseDistance = detailDistance
            val points = store.indoorPoints(statId)
            stepCounter.reset(points.lastOrNull()?.steps ?: 0, detailDistance)
            stepCounter.start()
        }
        _goalProgress.value = stepCounter.stepsBefore + stepCounter.stepsSinceStart()
        val unit = if (MetricLocaleCheck.isImperial()) 1609.344 else 1000.0
        // Set to the current whole unit so splits already passed are not announced again.
        lastSplit = (_distance.value / unit).toInt()
        splitBaseSeconds = completedSeconds
        // An unfinished detail is reused, and in free mode it also supplies the phase. Without
        // one, a new detail opens at intervalStart.
        val openDetail = details.lastOrNull { it.tsFinish == 0L }
        if (openDetail != null) {
            detailId = openDetail.id
            if (mode is FreeProgram) {
                _phase.value = ActivityType.fromCode(openDetail.tip)
            }
        } else {
            val phaseCode: Int? = if (mode is FreeProgram) {
                _phase.value.code
            } else {
                currentInterval()?.phase?.code
            }
            if (phaseCode != null) {
                detailId = store.startDetail(statId, phaseCode, intervalStart)
            }
        }
        val step = currentInterval()
        val paused = shared.getBoolean("task_is_paused", false)
        val elapsed = if (paused) {
            intervalAccum
        } else {
            intervalAccum + (System.currentTimeMillis() - intervalStart) / 1000.0
        }
        // Plan mode: countdown and progress come from the elapsed interval time, and an armed skip
        // is restored only if not paused.
        if (step != null) {
            val duration = step.seconds
            _state.value = if (paused) PausedState(intervalIndex) else RunningState(intervalIndex)
            val seconds = elapsed.toInt()
            _countdownSeconds.value = max(0, duration - seconds)
            _progress.value = min(seconds, duration) + completedSeconds
            val skipTime = shared.getLong("task_skip_at", 0L)
            if (skipTime > 0L && !paused) {
                _skipAt.value = skipTime
            }
        } else if (mode is FreeProgram) {
            _state.value = if (paused) PausedState(0) else RunningState(0)
            _countdownSeconds.value = 0
            val seconds = elapsed.toInt()
            _progress.value = completedSeconds + seconds
            _phaseSeconds.value = seconds
            val tip = shared.getInt("task_pending_tip", -1)
            val tipAt = shared.getLong("task_pending_at", 0L)
            if (!paused && tip >= 0 && tipAt > 0L) {
                _pendingPhase.value = ActivityType.fromCode(tip)
                pendingAt = tipAt
            }
        }
        AppLog.tag("Workout")
        logDebug(intervalIndex + 1, plan.steps.size)
    }

    /**
     * Only acts on a paused session. Time up to the pause is already in intervalAccum, so a new
     * intervalStart leaves the paused time out.
     */
    fun resume() {
        val paused = _state.value as? PausedState ?: return
        intervalStart = System.currentTimeMillis()
        _state.value = RunningState(paused.index)
        resetProgressBaseline(intervalStart)
        // Undoes the tracker fallback that pause turned on, and restarts the step counter that
        // pause stopped.
        services.tracker.fallbackEnabled = false
        val stepCounter = services.stepCounter
        if (!stepCounter.listening) {
            stepCounter.start()
        }
        services.prefs.setTaskPaused(false)
        services.prefs.setTaskIntervalStart(intervalStart)
        bumpUiTick()
    }

    fun onGpsAcquired() {
        // Runs once per session. If the fix came within 1.2 s of the wait starting, the start is
        // immediate; otherwise the user gets a vibration first.
        if (gpsAcquired) return
        gpsAcquired = true
        val waited = System.currentTimeMillis() - gpsWaitStart
        AppLog.tag("Workout")
        val fix = _lastLocation.value
        val accuracy = fix?.accuracy?.toInt() ?: 0
        logDebug(accuracy, services.tracker.gpsFixCount, waited / 1000.0)
        if (waited < 1200L) {
            onGpsReady()
            return
        }
        services.haptics.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 80L, 120L, 80L), -1))
        scope.launch { onGpsReady() }
    }

    /**
     * Cancelling the scope also cancels any of its coroutines still running, including the one
     * launched by finish.
     */
    fun dispose() {
        timerJob?.cancel()
        stopSensors()
        val tracker = services.tracker
        tracker.onLocation = null
        tracker.onUpdate = null
        services.stepCounter.onReading = null
        scope.cancel()
    }

    /**
     * Stops GPS, leaves session mode, drops any pending start and stops the step counter if it is
     * listening.
     */
    fun stopSensors() {
        val tracker = services.tracker
        tracker.stopTracking()
        tracker.sessionMode = false
        tracker.pendingStart = false
        val stepCounter = services.stepCounter
        if (stepCounter.listening) {
            stepCounter.stop()
        }
    }

    /**
     * Free-run tick. It checks a time goal first, then a distance goal, then a scheduled phase
     * switch.
     */
    suspend fun tickFreeRun() {
        val elapsed = elapsedSeconds()
        val seconds = elapsed.toInt()
        _progress.value = completedSeconds + seconds
        _phaseSeconds.value = seconds
        _countdownSeconds.value = 0
        val goal = currentGoal()
        if (goal is GoalByTime) {
            val target = goal.seconds
            val remainingTotal = target - completedSeconds
            val left = remainingTotal.toDouble() - elapsed
            if (left <= 0.0) {
                // The end is placed exactly at the goal, not at this tick. Example: goal 1800 s,
                // 1200 s completed, accum 0 and start T give remainingTotal 600 and an end of T +
                // 600000 ms.
                val endTime = intervalStart + ((remainingTotal.toDouble() - intervalAccum) * 1000).toLong()
                services.repository.launchUpdate(
                    max(0.0, _distance.value - baseDistance), remainingTotal, detailId, endTime,
                )
                completedSeconds = target
                AppLog.tag("Workout")
                logDebug()
                finish(true, endTime)
                return
            }
            // In the final countdown seconds of a time goal, any pending switch is cancelled and
            // the end alert plays; the distance and switch checks are skipped.
            if (left <= voiceCountdownSeconds()) {
                if (_pendingPhase.value != null) {
                    clearPendingTip()
                }
                alertCountdown(left, null)
                bumpUiTick()
                return
            }
        }
        // A distance goal ends the run at the current time with the full elapsed seconds.
        if (goal is GoalByDistance && _distance.value >= goal.meters) {
            val now = System.currentTimeMillis()
            val total = (now - intervalStart) / 1000.0 + intervalAccum
            val duration = total.toInt()
            services.repository.launchUpdate(max(0.0, _distance.value - baseDistance), duration, detailId, now)
            completedSeconds += duration
            AppLog.tag("Workout")
            logDebug()
            finish(true, now)
            return
        }
        val scheduled = pendingAt
        if (scheduled != null) {
            val left = (scheduled - System.currentTimeMillis()) / 1000.0
            // When the switch is due, the phase is closed and the next one opened at the scheduled
            // time, not the tick time, so no tick delay is counted.
            if (left <= 0.0) {
                val next = _pendingPhase.value
                if (next != null) {
                    val total = (scheduled - intervalStart) / 1000.0 + intervalAccum
                    val duration = total.toInt()
                    services.repository.launchUpdate(
                        max(0.0, _distance.value - baseDistance), duration, detailId, scheduled,
                    )
                    completedSeconds += duration
                    _phase.value = next
                    startFreePhase(scheduled)
                }
            } else {
                // The visible count is ceil(left) with a minimum of 1.
                _pendingSeconds.value = max(1, ceil(left).toInt())
                alertCountdown(left, _pendingPhase.value?.isFast())
            }
        }
        bumpUiTick()
    }

    /**
     * Plan-mode tick; free runs go to tickFreeRun.
     */
    suspend fun tickInterval() {
        if (mode is FreeProgram) {
            tickFreeRun()
            return
        }
        val interval = currentInterval() ?: return
        val skipTime = _skipAt.value
        // A due skip closes the interval at the skip time, capped at its length, then advances or
        // finishes.
        if (skipTime != null && skipTime <= System.currentTimeMillis()) {
            val step = currentInterval()
            if (step != null) {
                val duration = min((skipTime - intervalStart) / 1000.0 + intervalAccum, step.seconds.toDouble())
                val seconds = duration.toInt()
                services.repository.launchUpdate(
                    max(0.0, _distance.value - baseDistance), seconds, detailId, skipTime,
                )
                completedSeconds += seconds
                _skipAt.value = null
                services.prefs.setTaskSkipAt(0L)
                if (++intervalIndex >= plan.steps.size) {
                    AppLog.tag("Workout")
                    logDebug()
                    finish(true, skipTime)
                } else {
                    startInterval(skipTime)
                }
            }
            return
        }
        var elapsed = elapsedSeconds()
        var left = interval.seconds - elapsed
        // Loops in case the ticks were delayed past more than one interval end. Each interval
        // closes at its nominal end with full seconds. Example: start T, a 60 s step and accum 10
        // end at T + 50000; startInterval then uses that as the new start.
        while (left <= 0.0) {
            val step = currentInterval()
            if (step != null) {
                val endTime = intervalStart + ((step.seconds - intervalAccum) * 1000).toLong()
                services.repository.launchUpdate(
                    max(0.0, _distance.value - baseDistance), step.seconds, detailId, endTime,
                )
                completedSeconds += step.seconds
                if (++intervalIndex >= plan.steps.size) {
                    finish(true, endTime)
                } else {
                    startInterval(endTime)
                }
            }
            // Stops once finish has run or no next interval exists.
            if (_state.value is FinishedState) return
            val next = currentInterval() ?: return
            elapsed = elapsedSeconds()
            left = next.seconds - elapsed
        }
        _progress.value = completedSeconds + elapsed.toInt()
        // The next step's phase decides half-second alerts; after the last step it is null and the
        // pattern plays.
        val nextFast: Boolean? = plan.steps.getOrNull(intervalIndex + 1)?.phase?.isFast()
        val skip = _skipAt.value
        // While a skip is armed, the countdown and alerts follow the skip deadline instead of the
        // interval end.
        if (skip != null) {
            val untilSkip = (skip - System.currentTimeMillis()) / 1000.0
            _countdownSeconds.value = max(0, ceil(untilSkip).toInt())
            alertCountdown(untilSkip, nextFast)
            bumpUiTick()
            return
        }
        _countdownSeconds.value = ceil(left).toInt()
        // Alerts run only within the final voiceCountdownSeconds of the interval.
        if (left <= voiceCountdownSeconds() && left > 0.0) {
            alertCountdown(left, nextFast)
        }
        bumpUiTick()
    }

    /**
     * Stride is a factor times height in metres. Example: 180 cm gives 0.55 × 1.8 = 0.99 m for a
     * fast phase and 0.415 × 1.8 = 0.747 m for a male walking. Height 0 gives 0.0.
     */
    fun updateStepLength() {
        val phase = currentPhase() ?: ActivityType.Walk
        val height = height
        val male = isMale
        val fast = phase.isFast()
        services.stepCounter.strideLength = if (height <= 0) {
            0.0
        } else {
            (if (fast) 0.55 else if (male) 0.415 else 0.413) * (height / 100.0)
        }
    }

    /**
     * Updates the sample baseline fields at once and saves on the repository's scope, which
     * cancelling this session's scope does not stop.
     */
    fun recordProgress(distance: Double, steps: Int, time: Long) {
        val first = needsBaseline
        needsBaseline = false
        lastSampleTime = time
        lastSampleDistance = distance
        lastSampleSteps = steps
        val store = services.repository
        val id = statId
        store.scope.launch { store.saveIndoorSample(id, time, first, steps, distance) }
    }

    /**
     * Entry point after construction. A restored session reloads the profile and restarts the 200
     * ms loop; an idle one starts a workout; any other state is left alone.
     */
    fun begin() {
        if (restored) {
            restored = false
            scope.launch {
                loadUserProfile()
                updateStepLength()
                timerJob?.cancel()
                timerJob = scope.launch {
                    while (isActive) {
                        tick()
                        delay(200L)
                    }
                }
            }
            return
        } else if (_state.value is IdleState) {
            scope.launch { startWorkout() }
        }
    }

    fun startCountdown() {
        // Runs once per countdown. Resetting intervalStart makes the five seconds count from now
        // rather than from the get-ready request.
        if (_state.value is CountdownState && !countdownStarted) {
            countdownStarted = true
            intervalStart = System.currentTimeMillis()
            _countdownSeconds.value = 5
            announceCountdown(5)
            timerJob?.cancel()
            timerJob = scope.launch {
                while (isActive) {
                    tick()
                    delay(200L)
                }
            }
        }
    }

    /** Re-reads the auto-start choice, which may have changed since the session was built. */
    fun refreshSensorState() {
        _autoStartGps.value = services.prefs.prefs.getBoolean("gps_wait_autostart", true)
    }

    fun announceStart() {
        services.tts.speak(Localization.getString("get_ready"), null)
    }

    /**
     * Only before a start has been requested. It stops the pending GPS start and the service, then
     * returns to Idle.
     */
    fun cancelGpsWait() {
        if (_state.value is WaitingGpsState && !startRequested) {
            val tracker = services.tracker
            if (tracker.pendingStart) {
                tracker.pendingStart = false
                tracker.stopTracking()
                AppLog.tag("GPS")
                logDebug()
            }
            val context = services.context
            context.stopService(Intent(context, WorkoutTrackingService::class.java))
            _state.value = IdleState
            _lastLocation.value = null
            AppLog.tag("Workout")
            logDebug()
        }
    }

    fun clearPendingTip() {
        val prefs = services.prefs
        // Nothing to do when no switch is pending. -1 and 0 are the none values that
        // restoreSession checks for.
        if (_pendingPhase.value == null && pendingAt == null) return
        _pendingPhase.value = null
        _pendingSeconds.value = null
        pendingAt = null
        lastAlertLevel = -1
        prefs.setTaskPendingTip(-1)
        prefs.setTaskPendingAt(0L)
        AppLog.tag("Workout")
        logDebug()
    }

    fun clearSkip() {
        // Returns early when no skip is armed; 0 in preferences means none.
        if (_skipAt.value == null) return
        _skipAt.value = null
        lastAlertLevel = -1
        services.prefs.setTaskSkipAt(0L)
        AppLog.tag("Workout")
        logDebug()
    }

    fun announceCountdown(second: Int) {
        // At 1 or below, a long beep and a 600 ms vibration; otherwise a short beep and a tick.
        // Full TTS mode speaks the number instead of beeping but vibrates the same way.
        val last = second <= 1
        if (services.tts.isFullMode()) {
            services.tts.speak(second.toString(), null)
        } else if (last) {
            services.tone.beepLong()
        } else {
            services.tone.beepShort()
        }
        if (last) {
            services.haptics.vibrate(VibrationEffect.createOneShot(600L, 255))
            return
        }
        services.haptics.tick()
    }

    fun elapsedSeconds(): Double {
        // Running: accumulated seconds plus time since intervalStart. Any other state returns
        // intervalAccum unchanged.
        if (_state.value is RunningState) {
            return (System.currentTimeMillis() - intervalStart) / 1000.0 + intervalAccum
        }
        return intervalAccum
    }

    /**
     * The sensor readings are collected before the coroutine launches, because stopSensors has
     * just stopped them. The state becomes Finished only after finalizeWorkout and the achievement
     * task complete.
     */
    fun finish(completed: Boolean, endTime: Long) {
        val stepCounter = services.stepCounter
        if (ended) {
            AppLog.tag("Workout")
            logDebug()
            return
        }
        ended = true
        timerJob?.cancel()
        stopSensors()
        val tracker = services.tracker
        val hasTrack = tracker.hasFix
        val gpsDistance = if (environment == Environment2.Outdoor) tracker.filter.trackDistance else 0.0
        val id = statId
        val indoor = environment == Environment2.Indoor
        var steps = stepCounter.stepsBefore + stepCounter.stepsSinceStart()
        val shownSteps = _goalProgress.value
        // The larger of the counter's total and the step count shown on screen is stored.
        if (steps < shownSteps) steps = shownSteps
        val stepDistance = stepCounter.totalDistance()
        val weight = weight
        if (indoor && id > 0L) {
            // The last indoor sample is kept at least 1 ms after the previous one so timestamps
            // rise strictly.
            val time = max(endTime, lastSampleTime + 1L)
            recordProgress(max(stepDistance ?: 0.0, _distance.value), steps, time)
        }
        scope.launch {
            finalizeWorkout(id, endTime, gpsDistance, stepDistance, steps, completed, indoor, hasTrack, weight)
            // The saved run's records, then a sync to confirm it (SuspendTask kind 0).
            if (id > 0L) SuspendTask(id, services.achievements, 0).invoke(this)
            services.prefs.clearTaskState()
            val context = services.context
            context.stopService(Intent(context, WorkoutTrackingService::class.java))
            services.audio.abandonFocus()
            _state.value = FinishedState
        }
    }

    fun canSkip(): Boolean {
        // Uses the same rule as requestSkip for arming, and also returns true while a skip is
        // armed so it can be cancelled. Example: a 60 s step with countdown 3 allows a skip at 50
        // s elapsed (10 > 4) but not at 57 s.
        if (mode !is FreeProgram && _state.value is RunningState) {
            val step = currentInterval()
            if (step != null &&
                (_skipAt.value != null || step.seconds - elapsedSeconds().toInt() > voiceCountdownSeconds() + 1)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * The live screen's skip button (plan mode, running): arms a skip voiceCountdownSeconds ahead,
     * which tickInterval carries out; pressed again while armed, it cancels the skip.
     */
    fun requestSkip() {
        if (mode is FreeProgram || _state.value !is RunningState) return
        val step = currentInterval() ?: return
        if (_skipAt.value != null) {
            clearSkip()
        } else if (step.seconds - elapsedSeconds().toInt() > voiceCountdownSeconds() + 1) {
            val deadline = voiceCountdownSeconds() * 1000L + System.currentTimeMillis()
            _skipAt.value = deadline
            lastAlertLevel = -1
            services.prefs.setTaskSkipAt(deadline)
            services.haptics.tick()
            AppLog.tag("Workout")
            logDebug(intervalIndex + 1, plan.steps.size, voiceCountdownSeconds())
        }
    }

    /**
     * Null in free mode or once the index passes the last step.
     */
    fun currentInterval(): Interval? = plan.steps.getOrNull(intervalIndex)

    fun currentPhase(): ActivityType? {
        if (mode is FreeProgram) return _phase.value
        return currentInterval()?.phase
    }

    fun currentGoal(): Goal = (mode as? FreeProgram)?.goal ?: NoGoal

    /**
     * Defaults to 3 seconds when the preference is absent.
     */
    fun voiceCountdownSeconds(): Int = services.prefs.prefs.getInt("voice_countdown_sec", 3)

    /**
     * Zero-based index and step count.
     */
    fun intervalProgress(): Pair<Int, Int> = Pair(intervalIndex, plan.steps.size)

    fun getPoints() = services.tracker.points

    fun getBreakIndices() = services.tracker.segmentStarts

    fun isFixAcceptable(fix: Location): Boolean {
        val tracker = services.tracker
        // Requires at least 3 fresh satellite fixes counted by the tracker, a fix no older than 5 s
        // on the elapsed-realtime clock, and accuracy between 0 and 50 m.
        return tracker.gpsFixCount >= 3 && tracker.isGpsFix(fix) &&
            (SystemClock.elapsedRealtimeNanos() - fix.elapsedRealtimeNanos) / 1E09 <= 5.0 &&
            fix.accuracy >= 0f && fix.accuracy <= 50f
    }

    /**
     * Throttled to one increment per second only while running; every other state increments on
     * each call.
     */
    fun bumpUiTick() {
        val now = System.currentTimeMillis()
        if (now - lastUiTick < 1000L && _state.value is RunningState) return
        lastUiTick = now
        _uiTick.value = _uiTick.value + 1
    }

    /**
     * Starts a free phase at the given time. It resets per-phase timing, clears any pending
     * switch, persists the new state, opens a detail record and speaks the phase name.
     */
    suspend fun startFreePhase(time: Long) {
        val phase = _phase.value
        intervalStart = time
        intervalAccum = 0.0
        baseDistance = _distance.value
        lastAlertLevel = -1
        _pendingPhase.value = null
        _pendingSeconds.value = null
        pendingAt = null
        _phaseSeconds.value = 0
        _state.value = RunningState(0)
        _countdownSeconds.value = 0
        updateStepLength()
        val prefs = services.prefs
        prefs.prefs.edit().putInt("task_phase_tip", phase.code).apply()
        prefs.setTaskIntervalStart(time)
        prefs.setTaskIntervalAccum(0.0)
        prefs.setTaskPendingTip(-1)
        prefs.setTaskPendingAt(0L)
        detailId = services.repository.startDetail(statId, phase.code, time)
        services.tts.speak(phase.spokenName(), null)
        bumpUiTick()
    }

    /**
     * Plan counterpart of startFreePhase. It returns without changes when the index is past the
     * last step, clears any armed skip, and speaks the phase with its duration.
     */
    suspend fun startInterval(time: Long) {
        val prefs = services.prefs
        val step = currentInterval() ?: return
        intervalStart = time
        intervalAccum = 0.0
        baseDistance = _distance.value
        lastAlertLevel = -1
        _skipAt.value = null
        prefs.setTaskSkipAt(0L)
        _state.value = RunningState(intervalIndex)
        _countdownSeconds.value = step.seconds
        updateStepLength()
        prefs.prefs.edit().putInt("task_interval_index", intervalIndex).apply()
        prefs.setTaskIntervalStart(time)
        prefs.setTaskIntervalAccum(0.0)
        detailId = services.repository.startDetail(statId, step.phase.code, time)
        services.tts.speak(step.phase.spokenName() + ", " + formatSpokenDuration(step.seconds), null)
        bumpUiTick()
    }

    /**
     * Flags the next indoor sample as first. Setting lastSampleTime also delays the next periodic
     * sample by 60 s.
     */
    fun resetProgressBaseline(time: Long) {
        lastSampleTime = time
        lastSampleDistance = _distance.value
        lastSampleSteps = _goalProgress.value
        needsBaseline = true
    }

    /**
     * Only acts while running. It cancels any pending switch or armed skip, folds running time
     * into intervalAccum, starts a new track segment with fallback on so the pause breaks the
     * track, stops the step counter and persists the pause.
     */
    fun pause() {
        val prefs = services.prefs
        val running = _state.value as? RunningState ?: return
        if (mode is FreeProgram) clearPendingTip() else clearSkip()
        intervalAccum = (System.currentTimeMillis() - intervalStart) / 1000.0 + intervalAccum
        _state.value = PausedState(running.index)
        val tracker = services.tracker
        tracker.fallbackEnabled = true
        tracker.filter.startSegment()
        services.stepCounter.stop()
        prefs.setTaskPaused(true)
        prefs.setTaskIntervalAccum(intervalAccum)
        services.tts.speak(Localization.getString("pause"), null)
        bumpUiTick()
    }
}
