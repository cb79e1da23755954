/*
 * Value object for one day of a strip, holding the day's start time, an optional achievement mark
 * and whether the day is today. Equality, hashing and text are built from all three fields.
 */
package app.stats;

public final class StripDay {
    public final long dayStart;
    public final boolean isToday;
    public final Achievement mark;

    public StripDay(long dayStart, Achievement mark, boolean isToday) {
        this.dayStart = dayStart;
        this.mark = mark;
        this.isToday = isToday;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StripDay)) {
            return false;
        }
        StripDay day = (StripDay) other;
        if (this.dayStart != day.dayStart) {
            return false;
        }
        // The mark is compared by identity, not with equals, so two distinct but equal mark
        // objects make the days unequal.
        if (this.mark != day.mark) {
            return false;
        }
        return this.isToday == day.isToday;
    }

    @Override
    public final int hashCode() {
        // Combines as (hash(dayStart) * 31 + hash(mark)) * 31 + hash(isToday), with a null mark
        // counting as 0.
        return Boolean.hashCode(this.isToday) + ((Long.hashCode(this.dayStart) * 31 + (this.mark == null ? 0 : this.mark.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "StripDay(dayStart=" + this.dayStart + ", mark=" + this.mark + ", isToday=" + this.isToday + ")";
    }
}
