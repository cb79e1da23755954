package app.tracking;

import app.lazy.DoublePair;

/**
 * Smooths GPS fixes with a scalar Kalman filter; a negative variance means the filter
 * has not been seeded yet.
 */
public final class KalmanFilter {
    public double lat;
    public double lon;
    public long lastTs = 0;
    public double var;

    public final DoublePair update(long timeMs, double latitude, double longitude, double accuracy) {
        // Accuracy is floored at 1, so the denominator of the gain is always at least 1 and never
        // zero.
        double minAccuracy = Math.max(accuracy, 1.0d);
        double prevVar = this.var;
        // A negative variance means the filter is unseeded: the fix is taken as-is.
        if (prevVar < 0.0d) {
            this.lat = latitude;
            this.lon = longitude;
            this.var = minAccuracy * minAccuracy;
        } else {
            double elapsedSec = (timeMs - this.lastTs) / 1000.0d;
            // A zero or negative gap (duplicate or older time) leaves the variance unchanged.
            if (elapsedSec > 0.0d) {
                // Uncertainty grows with the time since the last fix
                this.var = prevVar + (elapsedSec * 4.0d * 4.0d);
            }
            double predictedVar = this.var;
            // Example: prevVar 4, gap 0.75 s gives 4 + 0.75*16 = 16; accuracy 4 gives gain
            // 16/(16+16) = 0.5, so the estimate moves halfway.
            double gain = predictedVar / (predictedVar + (minAccuracy * minAccuracy));
            double prevLat = this.lat;
            this.lat = prevLat + ((latitude - prevLat) * gain);
            double prevLon = this.lon;
            this.lon = prevLon + (gain * (longitude - prevLon));
            // The variance then shrinks, 16 to 8 in that example.
            this.var = (1 - gain) * predictedVar;
        }
        this.lastTs = timeMs;
        return new DoublePair(Double.valueOf(this.lat), Double.valueOf(this.lon));
    }
}
