/*
 * Immutable value holder for one achievement record: an id, a tip code, a numeric value, a
 * timestamp and the id of the statistic it links to. Equality, hashing and the text form all use
 * these five fields.
 */
package app.sync2;

import common.HashUtils;
import support.HashUtil;

public final class AchievementRow {
    public final long achievementId;
    public final int tip;
    public final double value;
    public final long timestamp;
    public final long idStatistic;

    public AchievementRow(long achievementId, int tip, double value, long timestamp, long idStatistic) {
        this.achievementId = achievementId;
        this.tip = tip;
        this.value = value;
        this.timestamp = timestamp;
        this.idStatistic = idStatistic;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AchievementRow)) return false;
        AchievementRow other = (AchievementRow) o;
        if (this.achievementId != other.achievementId) return false;
        if (this.tip != other.tip) return false;
        // Double.compare, unlike ==, treats NaN as equal to NaN and keeps 0.0 apart from -0.0, so
        // two rows that both hold NaN in value still compare equal.
        if (Double.compare(this.value, other.value) != 0) return false;
        if (this.timestamp != other.timestamp) return false;
        return this.idStatistic == other.idStatistic;
    }

    @Override
    public final int hashCode() {
        // Folds all five fields in declaration order through the shared mixing helpers, so every
        // field that equals compares also feeds the hash.
        int result = Long.hashCode(this.achievementId);
        result = HashUtil.mixInt(this.tip, result * 31, 31);
        result = HashUtil.mixLong(HashUtils.mixDouble(this.value, result, 31), 31, this.timestamp);
        result = Long.hashCode(this.idStatistic) + result;
        return result;
    }

    @Override
    public final String toString() {
        return "AchievementRow(id=" + this.achievementId + ", tip=" + this.tip + ", value=" + this.value + ", ts=" + this.timestamp + ", idStatistic=" + this.idStatistic + ")";
    }
}
