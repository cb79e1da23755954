/*
 * Immutable key that pairs a level with a day, with equality and hashing on both fields.
 */
package app.sync2;

public final class LevelDay {
    public final int level;
    public final int day;

    public LevelDay(int level, int day) {
        this.level = level;
        this.day = day;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LevelDay)) return false;
        LevelDay other = (LevelDay) o;
        if (this.level != other.level) return false;
        return this.day == other.day;
    }

    @Override
    public final int hashCode() {
        // Hash is day + 31 × level, with int overflow wrapping. Level 2, day 3 gives 3 + 62 = 65,
        // while level 3, day 2 gives 2 + 93 = 95.
        return Integer.hashCode(this.day) + Integer.hashCode(this.level) * 31;
    }

    @Override
    public final String toString() {
        return "LevelDay(level=" + this.level + ", day=" + this.day + ")";
    }
}
