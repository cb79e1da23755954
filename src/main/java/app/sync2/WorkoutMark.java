/*
 * Immutable marker of one workout: a tsStart timestamp, a level, an isCompleted value and
 * durationSec, compared and hashed on all four fields.
 */
package app.sync2;

import support.HashUtil;

public final class WorkoutMark {
    public final long tsStart;
    public final int level;
    public final int isCompleted;
    public final int durationSec;

    /**
     * Arguments come as level, isCompleted, durationSec, tsStart, so the long timestamp comes last
     * although it is the first field.
     */
    public WorkoutMark(int level, int isCompleted, int durationSec, long tsStart) {
        this.tsStart = tsStart;
        this.level = level;
        this.isCompleted = isCompleted;
        this.durationSec = durationSec;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WorkoutMark)) return false;
        WorkoutMark other = (WorkoutMark) o;
        if (this.tsStart != other.tsStart) return false;
        if (this.level != other.level) return false;
        if (this.isCompleted != other.isCompleted) return false;
        return this.durationSec == other.durationSec;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with 31 × Long.hashCode(tsStart), folds level and isCompleted in through
        // mixInt, and adds durationSec. Long.hashCode xors the high and low 32 bits, so two
        // tsStart values can hash alike while differing.
        int result = Long.hashCode(this.tsStart) * 31;
        result = HashUtil.mixInt(this.level, result, 31);
        result = HashUtil.mixInt(this.isCompleted, result, 31);
        result = Integer.hashCode(this.durationSec) + result;
        return result;
    }

    @Override
    public final String toString() {
        // Prints WorkoutMark(tsStart=…, level=…, isCompleted=…, durationSec=…), using a helper for
        // the two middle label and int pairs.
        StringBuilder sb = new StringBuilder("WorkoutMark(tsStart=");
        sb.append(this.tsStart);
        sb.append(", level=");
        sb.append(this.level);
        HashUtil.appendInts(sb, ", isCompleted=", this.isCompleted, ", durationSec=", this.durationSec);
        sb.append(")");
        return sb.toString();
    }
}
