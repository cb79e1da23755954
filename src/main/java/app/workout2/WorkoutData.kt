package app.workout2

import c6.e0_2

import workout.AltitudeProfile
import workout.PaceProfile
import workout.Timeline

import app.sync2.Workout

import app.sync3.TrainingPlan

/** The summary's data (the detail chart's restart lambdas name it so; its one kind is [Achievement]). */
abstract class WorkoutData(
    val workout: Workout,
    val details: List<app.sync2.RunStatisticDetailEntity>,
    val pulse: l8.i_2,
    val timeline: Timeline?,
    val altitude: AltitudeProfile?,
    val pace: PaceProfile?,
    val splits: List<*>,
    val moving: e0_2?,
    val previous: Pair<*, *>?,
    val maxHeartRate: Int?,
    val plan: TrainingPlan?
) {
    /**
     * Output starts with "Data(" rather than the class name, and lists every property in
     * declaration order.
     */
    override fun toString(): String {
        return "Data(workout=" + workout + ", details=" + details + ", pulse=" + pulse + ", timeline=" + timeline +
            ", altitude=" + altitude + ", pace=" + pace + ", splits=" + splits + ", moving=" + moving +
            ", previous=" + previous + ", maxHeartRate=" + maxHeartRate + ", plan=" + plan + ")"
    }
}

/** The summary's data as the loader makes it (the map panel's restart lambdas name it so). */
class Achievement(
    workout: Workout, details: List<app.sync2.RunStatisticDetailEntity>, pulse: l8.i_2, timeline: Timeline?, altitude: AltitudeProfile?,
    pace: PaceProfile?, splits: List<*>, moving: e0_2?, previous: Pair<*, *>?, maxHeartRate: Int?, plan: TrainingPlan?,
) : WorkoutData(workout, details, pulse, timeline, altitude, pace, splits, moving, previous, maxHeartRate, plan) {
    /** The run and its heart-rate samples under the names the summary's content lambdas (MapOverlayContent) read. */
    @JvmField val session: Workout = workout
    @JvmField val heartRateStats: app.main.MultiTask = pulse as app.main.MultiTask
}
