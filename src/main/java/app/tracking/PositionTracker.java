/*
 * Filters a stream of GPS fixes for one track and keeps a running total of accepted distance in
 * trackDistance. onLocation is the entry point. It rejects stale timestamps and speed outliers,
 * and it gathers walking statistics that limitDistance uses to cap distance after gaps or accepted
 * jumps. It then calls accept, which smooths the fix with the KalmanFilter, skips moves under 2 m
 * and stores the accepted point. reset prepares for a new track, while startSegment only makes the
 * next accepted fix open a segment.
 */
package app.tracking;

import app.chat.util.ChatUtils;
import app.lazy.DoublePair;

public final class PositionTracker {
    /**
     * Last accepted smoothed position; it is NaN until the first accept and again after reset.
     */
    public double acceptedLat;
    public double acceptedLon;
    /**
     * Together with timeSec and stepCount, this grows only from fixes at most 3 s apart moving 0.7
     * to 10 m/s. limitDistance derives average speed and stride from them.
     */
    public double distance;
    public boolean firstFix;
    public final KalmanFilter filter;
    public long lastTimeMs;
    /**
     * The raw previous fix. NaN means none since construction or reset, so onLocation treats the
     * next fix as the first.
     */
    public double lastLat = Double.NaN;
    public double lastLon = Double.NaN;
    /**
     * A value of -1 means no step reading; a step delta is computed only when both readings are
     * non-negative.
     */
    public int lastSteps = -1;
    /**
     * Last fast fix seen, with jumpTimeMs and jumpStreak. These are read only while jumpStreak is
     * positive.
     */
    public double jumpLat;
    public double jumpLon;
    public long jumpTimeMs = 0;
    public int jumpStreak = 0;
    public double trackDistance = 0.0d;
    public double stepCount = 0.0d;
    public double timeSec = 0.0d;
    /**
     * Distance covered while no new steps arrived. Past 300 m, stationary latches true until
     * reset, and limitDistance then ignores steps.
     */
    public double stillDistance = 0.0d;
    public boolean stationary = false;

    public PositionTracker() {
        KalmanFilter kalmanFilter = new KalmanFilter();
        // A negative variance leaves the filter unseeded, so its first update takes the fix as is.
        kalmanFilter.var = -1.0d;
        this.filter = kalmanFilter;
        this.acceptedLat = Double.NaN;
        this.acceptedLon = Double.NaN;
        this.firstFix = true;
    }

    /**
     * resetFilter reseeds the filter at this fix. A non-null distanceOverride replaces the
     * smoothed distance added to trackDistance.
     */
    public final FilterResult accept(long timeMs, double latitude, double longitude, double accuracy, int steps, Double distanceOverride, boolean resetFilter) {
        // The raw fix becomes the reference for the next onLocation even when this call returns
        // SKIP.
        this.lastTimeMs = timeMs;
        this.lastLat = latitude;
        this.lastLon = longitude;
        // A negative steps value keeps the previous reading.
        if (steps >= 0) {
            this.lastSteps = steps;
        }
        KalmanFilter kalmanFilter = this.filter;
        if (resetFilter) {
            kalmanFilter.var = -1.0d;
        }
        DoublePair smoothed = kalmanFilter.update(timeMs, latitude, longitude, accuracy);
        double smoothedLat = ((Number) smoothed.first).doubleValue();
        double smoothedLon = ((Number) smoothed.second).doubleValue();
        // The filter drifted too far from the raw fix: restart it there
        if (ChatUtils.haversineDistance(smoothedLat, smoothedLon, latitude, longitude) > 50.0d) {
            kalmanFilter.var = -1.0d;
            DoublePair restarted = kalmanFilter.update(timeMs, latitude, longitude, accuracy);
            smoothedLat = ((Number) restarted.first).doubleValue();
            smoothedLon = ((Number) restarted.second).doubleValue();
        }
        // The first fix, or the first after startSegment or reset, opens a segment. It adds no
        // distance and is never skipped.
        boolean segmentStart = this.firstFix || Double.isNaN(this.acceptedLat);
        if (!segmentStart) {
            double stepDistance = ChatUtils.haversineDistance(this.acceptedLat, this.acceptedLon, smoothedLat, smoothedLon);
            // Example: a point 1.5 m from the accepted one returns SKIP and leaves acceptedLat/Lon
            // unchanged. Small moves therefore build up until one reaches 2 m.
            if (stepDistance < 2.0d) {
                return ResultSentinels.SKIP;
            }
            // trackDistance accumulates distance: the override when given, otherwise the smoothed
            // distance.
            this.trackDistance += distanceOverride != null ? distanceOverride.doubleValue() : stepDistance;
        }
        this.acceptedLat = smoothedLat;
        this.acceptedLon = smoothedLon;
        this.firstFix = false;
        return new AcceptResult(smoothedLat, smoothedLon, segmentStart);
    }

    /**
     * Caps a measured distance by an estimate. With a usable stride, the estimate is new steps
     * times stride. Otherwise it is 1.3 times elapsed seconds times the average speed, or 1.4 m/s
     * before 60 s of data. Example: a 20 s gap with only 30 s of data gives 1.3*20*1.4 = 36.4, so
     * a measured 50 m becomes 36.4 m.
     */
    public final double limitDistance(double measured, double elapsedSec, int steps) {
        int prevSteps;
        int stepDelta;
        if (steps >= 0 && (prevSteps = this.lastSteps) >= 0) {
            stepDelta = steps - prevSteps;
        } else {
            stepDelta = -1;
        }
        double totalSteps = this.stepCount;
        Double strideLength = null;
        // Example: 600 m over 500 steps gives a stride of 1.2 m, which is used. 200 m over 900
        // steps gives 0.22 m, which is discarded.
        if (!(totalSteps < 300.0d)) {
            double stride = this.distance / totalSteps;
            if (!(stride < 0.4d) && !(stride > 2.0d)) {
                strideLength = Double.valueOf(stride);
            }
        }
        // Without a usable stride length, estimate from the average (or a default walking) speed
        Double estimate = (this.stationary || stepDelta < 0 || strideLength == null) ? Double.valueOf(1.3d * (elapsedSec * (this.timeSec >= 60.0d ? this.distance / this.timeSec : 1.4d))) : Double.valueOf(stepDelta * strideLength.doubleValue());
        return Math.min(measured, estimate.doubleValue());
    }

    /**
     * jumpLat, jumpLon and jumpTimeMs are left as they are; they are only read while jumpStreak is
     * positive.
     */
    public final void reset() {
        this.trackDistance = 0.0d;
        this.filter.var = -1.0d;
        this.lastTimeMs = 0L;
        this.lastLat = Double.NaN;
        this.lastLon = Double.NaN;
        this.lastSteps = -1;
        this.acceptedLat = Double.NaN;
        this.acceptedLon = Double.NaN;
        this.firstFix = true;
        this.jumpStreak = 0;
        this.distance = 0.0d;
        this.stepCount = 0.0d;
        this.timeSec = 0.0d;
        this.stillDistance = 0.0d;
        this.stationary = false;
    }

    /**
     * The next accepted fix opens a new segment: it is stored as a segment start and adds no
     * distance from the point before it.
     */
    public final void startSegment() {
        this.firstFix = true;
    }

    /**
     * steps is a cumulative step reading, or negative when unknown. The result is an AcceptResult,
     * ResultSentinels.SKIP or a Reject.
     */
    public final FilterResult onLocation(long timeMs, double latitude, double longitude, double accuracy, int steps) {
        // First fix since construction or reset: it is accepted with a freshly seeded filter and
        // zero distance.
        if (Double.isNaN(this.lastLat)) {
            return accept(timeMs, latitude, longitude, accuracy, steps, Double.valueOf(0.0d), true);
        }
        double elapsedSec = (timeMs - this.lastTimeMs) / 1000.0d;
        // A same or earlier timestamp is rejected before any state changes, so lastTimeMs stays
        // the reference.
        if (elapsedSec <= 0.0d) {
            return new Reject("дубль или точка из прошлого");
        }
        double rawDistance = ChatUtils.haversineDistance(this.lastLat, this.lastLon, latitude, longitude);
        // After a gap over 30 s the fix is accepted outright with a reseeded filter, and
        // limitDistance caps its distance.
        if (elapsedSec > 30.0d) {
            this.jumpStreak = 0;
            return accept(timeMs, latitude, longitude, accuracy, steps, Double.valueOf(limitDistance(rawDistance, elapsedSec, steps)), true);
        }
        double rawSpeed = rawDistance / elapsedSec;
        if (rawSpeed > 10.0d) {
            // A jump is accepted only after three consistent fast fixes in a row
            double jumpSpeed = this.jumpStreak <= 0 || timeMs <= this.jumpTimeMs ? Double.MAX_VALUE : ChatUtils.haversineDistance(this.jumpLat, this.jumpLon, latitude, longitude) / ((timeMs - this.jumpTimeMs) / 1000.0d);
            // The next fast fix extends the streak only if it moved at most 10 m/s from the
            // previous outlier; otherwise the count restarts at 1. Rejected fixes leave lastLat
            // and lastTimeMs untouched.
            int streak = jumpSpeed <= 10.0d ? this.jumpStreak + 1 : 1;
            this.jumpStreak = streak;
            this.jumpTimeMs = timeMs;
            this.jumpLat = latitude;
            this.jumpLon = longitude;
            if (streak < 3) {
                return new Reject("выброс " + ((int) rawSpeed) + " м/с (серия " + streak + "/3)");
            }
            this.jumpStreak = 0;
            return accept(timeMs, latitude, longitude, accuracy, steps, Double.valueOf(limitDistance(rawDistance, elapsedSec, steps)), true);
        }
        this.jumpStreak = 0;
        // Only fixes at most 3 s apart and moving at least 0.7 m/s feed the averages.
        if (!(elapsedSec > 3.0d) && !(rawSpeed < 0.7d)) {
            this.distance += rawDistance;
            this.timeSec += elapsedSec;
            int stepDelta = -1;
            if (steps >= 0) {
                int prevSteps = this.lastSteps;
                if (prevSteps >= 0) {
                    stepDelta = steps - prevSteps;
                }
            }
            if (stepDelta >= 0) {
                this.stepCount += stepDelta;
                // Any new step clears the still counter; with zero new steps, the raw distance is
                // added to it.
                if (stepDelta != 0) {
                    this.stillDistance = 0.0d;
                } else {
                    double moved = this.stillDistance + rawDistance;
                    this.stillDistance = moved;
                    if (moved > 300.0d) {
                        this.stationary = true;
                    }
                }
            }
        }
        // Normal fix: no filter reset and no override, so accept adds the smoothed distance.
        return accept(timeMs, latitude, longitude, accuracy, steps, null, false);
    }
}
