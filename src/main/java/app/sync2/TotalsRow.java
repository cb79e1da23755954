/*
 * Immutable row of totals for one statistic: a seconds count and a distanceM value, compared and
 * hashed on all three fields.
 */
package app.sync2;

import support.HashUtil;

public final class TotalsRow {
    public final long idStatistic;
    public final int seconds;
    public final double distanceM;

    /**
     * Arguments come as distanceM, seconds, idStatistic, which is the reverse of the field order.
     */
    public TotalsRow(double distanceM, int seconds, long idStatistic) {
        this.idStatistic = idStatistic;
        this.seconds = seconds;
        this.distanceM = distanceM;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TotalsRow)) return false;
        TotalsRow other = (TotalsRow) o;
        if (this.idStatistic != other.idStatistic) return false;
        if (this.seconds != other.seconds) return false;
        // Double.compare makes NaN equal to NaN and keeps 0.0 apart from -0.0. This matches the
        // Double.hashCode used below, so rows that compare equal also hash alike.
        return Double.compare(this.distanceM, other.distanceM) == 0;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with 31 × Long.hashCode(idStatistic), folds in seconds through mixInt,
        // and adds Double.hashCode(distanceM) last.
        int result = Long.hashCode(this.idStatistic) * 31;
        result = HashUtil.mixInt(this.seconds, result, 31);
        return Double.hashCode(this.distanceM) + result;
    }

    @Override
    public final String toString() {
        return "RunTotalsRow(idStatistic=" + this.idStatistic + ", seconds=" + this.seconds + ", distanceM=" + this.distanceM + ")";
    }
}
