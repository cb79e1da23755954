/*
 * Carries the nine values the GPS wait screen needs and, when invoked with a g1.t_2, passes them
 * in constructor order to WorkoutScreensKt.GpsWaitScreen together with flags from g1.u_2.G(1).
 */
package app.workout3;

import android.location.Location;

import app.tracking.SatelliteInfo;

import workout.WorkoutSession;

public final class LocationContent implements wg.e_2 {
    public final WorkoutSession workout;
    public final Location location;
    public final boolean isTracking;
    public final boolean isAutoPaused;
    /**
     * Stores the SatelliteInfo given to the constructor; GpsWaitScreen receives it as its fifth
     * argument.
     */
    public final SatelliteInfo settings;
    public final long intervalMillis;
    public final boolean isEnabled;
    public final wg.a_2 onStart;
    public final wg.a_2 onStop;

    public LocationContent(WorkoutSession workoutSession, Location location, boolean isTracking, boolean isAutoPaused, SatelliteInfo satelliteInfo, long intervalMillis, boolean isEnabled, wg.a_2 onStart, wg.a_2 onStop, int changed) {
        this.workout = workoutSession;
        this.location = location;
        this.isTracking = isTracking;
        this.isAutoPaused = isAutoPaused;
        this.settings = satelliteInfo;
        this.intervalMillis = intervalMillis;
        this.isEnabled = isEnabled;
        this.onStart = onStart;
        this.onStop = onStop;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        g1.t_2 composer = (g1.t_2) obj;
        ((Number) changedObj).intValue();
        int flags = g1.u_2.G(1);
        WorkoutScreensKt.GpsWaitScreen(this.workout, this.location, this.isTracking, this.isAutoPaused, this.settings, this.intervalMillis, this.isEnabled, this.onStart, this.onStop, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
