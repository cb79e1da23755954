/*
 * An immutable FilterResult that PositionTracker.accept returns for a fix it keeps. It holds the
 * smoothed position and whether that fix opens a new track segment.
 */
package app.tracking;

import common.HashUtils;

public final class AcceptResult implements FilterResult {
    public final double latitude;
    public final double longitude;
    public final boolean segmentStart;

    public AcceptResult(double latitude, double longitude, boolean segmentStart) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.segmentStart = segmentStart;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AcceptResult)) {
            return false;
        }
        AcceptResult acceptResult = (AcceptResult) other;
        // Double.compare, unlike ==, counts NaN as equal to NaN and tells 0.0 apart from -0.0. So
        // two results holding NaN coordinates still compare equal.
        return Double.compare(this.latitude, acceptResult.latitude) == 0 && Double.compare(this.longitude, acceptResult.longitude) == 0 && this.segmentStart == acceptResult.segmentStart;
    }

    @Override
    public final int hashCode() {
        // Latitude's hash times 31 is fed with longitude into HashUtils.mixDouble, and
        // segmentStart's hash is added last.
        return Boolean.hashCode(this.segmentStart) + HashUtils.mixDouble(this.longitude, Double.hashCode(this.latitude) * 31, 31);
    }

    @Override
    public final String toString() {
        return "Accept(latitude=" + this.latitude + ", longitude=" + this.longitude + ", segmentStart=" + this.segmentStart + ")";
    }
}
