/*
 * Value object for a straight trend line given by its start and end values, with equality, hashing
 * and text over both doubles.
 */
package app.stats;

public final class TrendLine {
    public final double endValue;
    public final double startValue;

    public TrendLine(double startValue, double endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrendLine)) {
            return false;
        }
        TrendLine line = (TrendLine) other;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        if (Double.compare(this.startValue, line.startValue) != 0) {
            return false;
        }
        return Double.compare(this.endValue, line.endValue) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.endValue) + (Double.hashCode(this.startValue) * 31);
    }

    @Override
    public final String toString() {
        return "TrendLine(startValue=" + this.startValue + ", endValue=" + this.endValue + ")";
    }
}
