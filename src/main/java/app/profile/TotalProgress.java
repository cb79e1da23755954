/*
 * Holds immutable aggregate totals (workout count, distance in metres, duration in seconds) with
 * equals, hashCode and toString based on all three values.
 */
package app.profile;

import helpers.CommonOps;

public final class TotalProgress {
    public final double distanceM;
    public final int durationSec;
    public final int workouts;

    /**
     * The arguments come in the order distance, workouts, duration, unlike the fields. Swapping
     * the two ints still compiles, so callers must match this order.
     */
    public TotalProgress(double distanceM, int workouts, int durationSec) {
        this.workouts = workouts;
        this.distanceM = distanceM;
        this.durationSec = durationSec;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TotalProgress)) {
            return false;
        }
        TotalProgress totalProgress = (TotalProgress) obj;
        // Distance is compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // matching Double.equals rather than ==.
        if (this.workouts != totalProgress.workouts || Double.compare(this.distanceM, totalProgress.distanceM) != 0 || this.durationSec != totalProgress.durationSec) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from the workouts hash times 31, folds in the distance through CommonOps.hashStep
        // with 31, then adds the duration's hash.
        return Integer.hashCode(this.durationSec) + CommonOps.hashStep(this.distanceM, Integer.hashCode(this.workouts) * 31, 31);
    }

    public final String toString() {
        return "TotalProgress(workouts=" + this.workouts + ", distanceM=" + this.distanceM + ", durationSec=" + this.durationSec + ")";
    }
}
