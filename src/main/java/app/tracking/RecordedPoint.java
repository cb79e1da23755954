/*
 * An immutable stored track point: id, timestamp in ms, position, step reading and whether it
 * opens a segment. equals, hashCode and toString cover all six fields. So points at the same spot
 * with different ids or times are distinct.
 */
package app.tracking;

import common.HashUtils;
import support.HashUtil;

public final class RecordedPoint {
    public final long id;
    public final double latitude;
    public final double longitude;
    public final int steps;
    public final boolean segmentStart;
    public final long timeMs;

    /**
     * The constructor takes timeMs second, before the coordinates, though the field is declared
     * last.
     */
    public RecordedPoint(long id, long timeMs, double latitude, double longitude, int steps, boolean segmentStart) {
        this.id = id;
        this.timeMs = timeMs;
        this.latitude = latitude;
        this.longitude = longitude;
        this.steps = steps;
        this.segmentStart = segmentStart;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordedPoint)) {
            return false;
        }
        RecordedPoint recordedPoint = (RecordedPoint) other;
        // Double.compare makes NaN coordinates equal to themselves and tells 0.0 apart from -0.0.
        return this.id == recordedPoint.id && this.timeMs == recordedPoint.timeMs && Double.compare(this.latitude, recordedPoint.latitude) == 0 && Double.compare(this.longitude, recordedPoint.longitude) == 0 && this.steps == recordedPoint.steps && this.segmentStart == recordedPoint.segmentStart;
    }

    @Override
    public final int hashCode() {
        // The hash is built inside out in the order id, timeMs, latitude, longitude, steps, each
        // step with multiplier 31. Then segmentStart's hash is added.
        return Boolean.hashCode(this.segmentStart) + HashUtil.mixInt(this.steps, HashUtils.mixDouble(this.longitude, HashUtils.mixDouble(this.latitude, HashUtil.mixLong(Long.hashCode(this.id) * 31, 31, this.timeMs), 31), 31), 31);
    }

    @Override
    public final String toString() {
        long pointId = this.id;
        long pointTimeMs = this.timeMs;
        double pointLatitude = this.latitude;
        double pointLongitude = this.longitude;
        int pointSteps = this.steps;
        boolean pointSegmentStart = this.segmentStart;
        // The next append writes the timeMs value straight after this prefix.
        StringBuilder builder = HashUtil.startWithLong("RecordedPoint(id=", pointId, ", timeMs=");
        builder.append(pointTimeMs);
        builder.append(", latitude=");
        builder.append(pointLatitude);
        builder.append(", longitude=");
        builder.append(pointLongitude);
        builder.append(", steps=");
        builder.append(pointSteps);
        builder.append(", segmentStart=");
        builder.append(pointSegmentStart);
        builder.append(")");
        return builder.toString();
    }
}
