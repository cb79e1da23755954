/*
 * Immutable pair of a tip code and a seconds count, with value equality and hashing.
 */
package app.sync2;

public final class MyWorkoutSaveItem {
    public final int tip;
    public final int seconds;

    public MyWorkoutSaveItem(int tip, int seconds) {
        this.tip = tip;
        this.seconds = seconds;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyWorkoutSaveItem)) return false;
        MyWorkoutSaveItem other = (MyWorkoutSaveItem) o;
        if (this.tip != other.tip) return false;
        return this.seconds == other.seconds;
    }

    @Override
    public final int hashCode() {
        // Hash is seconds + 31 × tip; tip 1 with seconds 30 gives 30 + 31 = 61.
        return Integer.hashCode(this.seconds) + Integer.hashCode(this.tip) * 31;
    }

    @Override
    public final String toString() {
        return "MyWorkoutSaveItem(tip=" + this.tip + ", seconds=" + this.seconds + ")";
    }
}
