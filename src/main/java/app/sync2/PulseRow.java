/*
 * Immutable pair of a statistic id and a bpm value, compared and hashed on both fields.
 */
package app.sync2;

public final class PulseRow {
    public final long idStatistic;
    public final int bpm;

    /**
     * Arguments come as bpm first, then idStatistic, which is the reverse of the field order.
     */
    public PulseRow(int bpm, long idStatistic) {
        this.idStatistic = idStatistic;
        this.bpm = bpm;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PulseRow)) return false;
        PulseRow other = (PulseRow) o;
        if (this.idStatistic != other.idStatistic) return false;
        return this.bpm == other.bpm;
    }

    @Override
    public final int hashCode() {
        // Hash is bpm + 31 × Long.hashCode(idStatistic). For idStatistic 5 and bpm 70 this gives
        // 155 + 70 = 225.
        return Integer.hashCode(this.bpm) + Long.hashCode(this.idStatistic) * 31;
    }

    @Override
    public final String toString() {
        return "RunPulseRow(idStatistic=" + this.idStatistic + ", bpm=" + this.bpm + ")";
    }
}
