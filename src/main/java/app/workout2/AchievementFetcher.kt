package app.workout2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.sync2.LastCompletedStatisticQuery
import app.sync2.RowRecord
import app.sync2.RunRepository

import app.sync3.SyncRepository

import persistence.Checks as QueryRunner

import si.ElevationRefiner

import java.io.Serializable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import settings.SettingsStore

import kotlinx.coroutines.flow.filter
import workout.SensorSource
import workout.SyncRunner
import workout.TimelineSelection
import workout.WorkoutDeleter
import workout.WorkoutSummary
import workout.ZoneMode

class AchievementFetcher(
    private val workoutRepository: RunRepository,
    private val elevationRefiner: ElevationRefiner,
    private val workoutSession: SyncRunner,
    private val workoutActions: WorkoutDeleter,
    private val programRepository: SyncRepository,
    private val settings: SettingsStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * A missing "id" becomes 0, which refineElevationIfNeeded treats as no workout and skips.
     */
    private val workoutId: Long = savedStateHandle.get<Long>("id") ?: 0L

    private val trackState = MutableStateFlow<WorkoutData?>(null)
    val trackStateFlow = trackState.asStateFlow()
    private val errorState = MutableStateFlow<String?>(null)
    val paceUnit = MutableStateFlow(ZoneMode.Pace)

    val settingsFlow = settings.mapSatelliteFlow

    /** The summary screen's names: the loaded run, the timeline selection and the colouring mode. */
    val workout get() = trackStateFlow
    val selection = MutableStateFlow<TimelineSelection?>(null)
    val zoneMode get() = paceUnit

    fun selectZoneMode(mode: ZoneMode) {
        paceUnit.value = mode
    }

    /** Swaps the map between its streets and satellite imagery (a setting the live map shares). */
    fun toggleSatellite() = settings.setMapSatellite(!settingsFlow.value)

    /** The zoom of the full-screen chart: 1 shows the whole run. */
    val chartDetail = MutableStateFlow(1.0)

    /** Deletes the shown run; the deletion outlives the screen, which closes at once. */
    fun deleteWorkout() {
        val workout = trackState.value?.workout ?: return
        viewModelScope.launch(NonCancellable) { workoutActions.deleteWorkouts(listOf(workout)) }
    }

    init {
        // Runs once per ViewModel; viewModelScope cancels it when the ViewModel is cleared.
        viewModelScope.launch {
            load()
            refineElevationIfNeeded()
        }
        // A refined track is stored again; the summary reloads it.
        viewModelScope.launch {
            workoutSession.refreshes.filter { it == workoutId }.collect { load() }
        }
    }

    /**
     * Reads the run, its phases, heart rate and track from run.db (TrackLoadContinuation: pace,
     * splits, moving time, altitude), the previous run of its level and day and its planned day.
     */
    private suspend fun load() = coroutineScope {
        TrackLoadContinuation(SyncContinuation3(workoutSession, workoutId, programRepository, paceUnit, trackState) { buildSummary(it) })(this)
    }

    // Pairs the previous completed workout of the same level with its summary.
    private suspend fun buildSummary(workout: RowRecord): Serializable? {
        // Only completed workouts with a positive level get a comparison; anything else yields
        // null.
        if (workout.level <= 0 || workout.isCompleted != 1) return null
        val previous: RowRecord = QueryRunner.execute(
            workoutRepository.database,
            LastCompletedStatisticQuery(
                level = workout.level,
                day = workout.day,
                tsStart = workout.tsStart,
            ),
            true,
            false,
        ) as RowRecord? ?: return null
        val previousStatistics = workoutSession.details(previous.id)
        // kotlin.Pair is Serializable, so the pair matches the declared return type.
        return Pair(previous, WorkoutSummary(previous, previousStatistics))
    }

    private suspend fun refineElevationIfNeeded() {
        // Skips a non-positive id, and a track whose altitude already comes from terrain.
        if (workoutId <= 0L || trackState.value?.altitude?.source == SensorSource.Terrain) return
        val workout = withContext(Dispatchers.IO) { elevationRefiner.refine(workoutId) }
        // The session is refreshed only when refinement reports true.
        if (!workout) return
        withContext(Dispatchers.IO) { workoutSession.refresh(workoutId) }
    }
}
