/*
 * Immutable triple of a level, a day and a seconds count, compared and hashed on all three fields.
 */
package app.sync2;

import common.HashUtils;
import support.HashUtil;

public final class DayPlanSeconds {
    public final int level;
    public final int day;
    public final int seconds;

    public DayPlanSeconds(int level, int day, int seconds) {
        this.level = level;
        this.day = day;
        this.seconds = seconds;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DayPlanSeconds)) return false;
        DayPlanSeconds other = (DayPlanSeconds) o;
        if (this.level != other.level) return false;
        if (this.day != other.day) return false;
        return this.seconds == other.seconds;
    }

    @Override
    public final int hashCode() {
        // Starts from level, folds day in through mixInt with multiplier 31, then adds seconds;
        // Integer.hashCode returns the int itself, so level 2 seeds the chain with 2.
        int result = Integer.hashCode(this.level);
        result = HashUtil.mixInt(this.day, result * 31, 31);
        result = Integer.hashCode(this.seconds) + result;
        return result;
    }

    @Override
    public final String toString() {
        // Builds the text DayPlanSeconds(level=…, day=…, seconds=…) through shared builder
        // helpers; the first takes the two leading ints with their labels.
        return HashUtils.finishWithInt(HashUtil.builderOfInts(this.level, this.day, "DayPlanSeconds(level=", ", day=", ", seconds="), this.seconds, ")");
    }
}
