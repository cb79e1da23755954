/*
 * Owns the one current workout session and publishes it as a state flow. Each start method
 * disposes any running session, builds a new one around a fresh controller and a free or planned
 * program, publishes it, then launches the tracking start on the session's own scope. Restoring
 * reads the pending run and saved preferences, rebuilds the program, restores session state on the
 * IO dispatcher, publishes it, and only then resumes tracking and begins.
 */
package workout

import android.content.Context
import app.sync.WorkoutSync
import app.sync2.SyncRunner
import app.sync3.ActivityType
import app.sync3.SyncRepository
import app.sync3.WorkoutPlan
import app.sync3.WorkoutRepository
import app.tracking.AudioFocusController
import app.tracking.GpsTracker
import app.tracking.Haptics
import app.tracking.StepCounter
import app.tracking.ToneFeedback
import app.tracking.TtsSpeaker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nk.Diagnostics
import nk.Logger2

// ============================================================================
// WorkoutManager
// ============================================================================
class WorkoutManager(
    private val context: Context,
    val store: workout.SyncRunner,
    val session: RunSettingsStore,
    private val location: GpsTracker,
    private val pedometer: StepCounter,
    private val tone: ToneFeedback,
    private val haptics: Haptics,
    private val voice: TtsSpeaker,
    private val audioFocus: AudioFocusController,
    private val syncRunner: SyncRunner,
    private val programRepository: SyncRepository,
    private val myWorkoutRepository: WorkoutRepository,
    private val syncManager: WorkoutSync,
    private val achievements: AchievementTracker,
) {
    /**
     * Stays null until a session is started or restored; only this class writes it.
     */
    private val _workout = MutableStateFlow<WorkoutSession?>(null)
    val workout: StateFlow<WorkoutSession?> = _workout.asStateFlow()

    /**
     * Each call builds a new controller from the same shared services.
     */
    fun newController(): WorkoutController = WorkoutController(context, store, session, location, pedometer, tone, haptics, voice, audioFocus, syncRunner, achievements)

    // Replaces any running session with a free workout
    fun startPhaseWorkout(
        startPhase: ActivityType,
        goal: Goal,
        env: Environment2,
        source: SessionSource,
    ) {
        // The previous session is disposed before the new one replaces it in the flow.
        _workout.value?.dispose()
        val s = WorkoutSession(newController(), FreeProgram(startPhase, goal), env, source)
        _workout.value = s
        // Variant 1 runs startTracking, which starts at once or, outdoors, first waits for a GPS
        // fix.
        s.scope.launch { WorkoutStartCoroutine(s, 1).run() }
    }

    // Replaces any running session with a planned workout
    fun startPlanWorkout(
        plan: WorkoutPlan,
        env: Environment2,
        source: SessionSource,
        completedDays: Long,
        myWorkoutName: String,
    ) {
        _workout.value?.dispose()
        val s = WorkoutSession(newController(), ProgramPlanHolder(plan), env, source)
        // These are set before publishing, so observers see them from the first emission.
        s.taskRef       = completedDays
        s.taskLabel     = myWorkoutName
        _workout.value  = s
        s.scope.launch { WorkoutStartCoroutine(s, 1).run() }
    }

    // Rebuilds the session that was running before the process was restarted
    suspend fun restoreWorkout(): WorkoutSession? {
        // A null pending run means nothing to restore, and the current session is left as it is.
        val r = withContext(Dispatchers.IO) { PendingRunStatsCoroutine(this@WorkoutManager).invoke() }
            ?: return null
        val environment = WorkoutUtils.findEnvironmentById(
            session.prefs.getInt("task_env", 0),
        )
        val source = SessionSource.values().firstOrNull {
            it.code == session.prefs.getInt("task_source", 1)
        } ?: SessionSource.Phone
        // Level 0 marks a free workout rebuilt from preferences; any other level is fetched as a
        // plan by level and day.
        val workoutProgram = if (r.level == 0) {
            FreeProgram(
                startPhase = ActivityType.fromCode(
                    session.prefs.getInt("task_phase_tip", 1),
                ),
                goal = when (session.prefs.getInt("task_goal_type", 0)) {
                    // Goal type 1 is a time goal and 2 a distance goal; a value of 0 or less, for
                    // example type 2 with value 0, gives NoGoal.
                    1 -> session.prefs.getInt("task_goal_value", 0)
                        .takeIf { it > 0 }?.let { GoalByTime(it) } ?: NoGoal
                    2 -> session.prefs.getInt("task_goal_value", 0)
                        .takeIf { it > 0 }?.let { GoalByDistance(it) } ?: NoGoal
                    else -> NoGoal
                },
            )
        } else {
            val tr = withContext(Dispatchers.IO) {
                fetchPlan(r.level, r.day)
            } ?: return null
            ProgramPlanHolder(tr)
        }
        val s = WorkoutSession(newController(), workoutProgram, environment, source)
        // Variant 0 restores the saved session state before the session is published.
        withContext(Dispatchers.IO) { WorkoutStartCoroutine(s, 0).run() }
        _workout.value = s
        // Variant 6 resumes the tracker, the foreground service and the tick loop after
        // publishing.
        WorkoutStartCoroutine(s, 6).run()
        s.begin()
        return s
    }

    // Finishes a stored task when no session is running
    suspend fun completeStoredTask() {
        // Does nothing while a session is live, so its task state is not cleared underneath it.
        if (_workout.value != null) return
        val id = session.prefs.getLong("task_stat_id", 0L)
        // Only a positive id is loaded; with the default 0 loading is skipped, but task state is
        // still cleared.
        if (id > 0L) store.loadStatistic(id)
        session.clearTaskState()
        Logger2.instance.tag("Workout")
        Diagnostics.log(id)
    }

    // Program id 100 stands for the user's own workouts
    internal suspend fun fetchPlan(programId: Int, workoutId: Int): WorkoutPlan? =
        if (programId != 100) {
            // Ids of 0 or below give null without a repository call.
            if (programId > 0) programRepository.loadTasksForDay(programId, workoutId) else null
        } else {
            // The user's workout becomes a plan tagged 100 with its own id and intervals; a
            // missing workout gives null.
            myWorkoutRepository.loadWorkout(workoutId.toLong())?.let { pw ->
                WorkoutPlan(
                    100,
                    pw.id.toInt(),
                    pw.toIntervals(),
                )
            }
        }
}
