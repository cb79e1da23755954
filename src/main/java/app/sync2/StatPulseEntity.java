/*
 * Immutable record of one pulse sample for a statistic: an id, the statistic id, a date, bpm, tip,
 * a del value, and an outside id and version. equals checks all eight fields, hashCode folds the
 * same eight in declaration order, and toString lists them after a RunStatPulseEntity( prefix.
 */
package app.sync2;

import common.HashUtils;
import support.HashUtil;

public final class StatPulseEntity {
    public final long id;
    public final long idStatistic;
    public final long date;
    public final int bpm;
    public final int tip;
    public final int del;
    public final long idOut;
    public final long versionOut;

    /**
     * Stores the eight values in field order with no checks on their ranges.
     */
    public StatPulseEntity(long id, long idStatistic, long date, int bpm, int tip, int del, long idOut, long versionOut) {
        this.id = id;
        this.idStatistic = idStatistic;
        this.date = date;
        this.bpm = bpm;
        this.tip = tip;
        this.del = del;
        this.idOut = idOut;
        this.versionOut = versionOut;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatPulseEntity)) return false;
        StatPulseEntity other = (StatPulseEntity) o;
        // Fields are compared in declaration order and the first mismatch returns false; null or
        // another type fails the instanceof test first.
        if (this.id != other.id) return false;
        if (this.idStatistic != other.idStatistic) return false;
        if (this.date != other.date) return false;
        if (this.bpm != other.bpm) return false;
        if (this.tip != other.tip) return false;
        if (this.del != other.del) return false;
        if (this.idOut != other.idOut) return false;
        return this.versionOut == other.versionOut;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with 31 × hash(id) and folds idStatistic and date in through mixLong. It
        // then folds bpm, tip and del through mixInt, then idOut, and adds hash(versionOut) last.
        int result = Long.hashCode(this.id) * 31;
        result = HashUtil.mixLong(HashUtil.mixLong(result, 31, this.idStatistic), 31, this.date);
        result = HashUtil.mixInt(this.bpm, result, 31);
        result = HashUtil.mixInt(this.tip, result, 31);
        result = HashUtil.mixInt(this.del, result, 31);
        result = HashUtil.mixLong(result, 31, this.idOut);
        result = Long.hashCode(this.versionOut) + result;
        return result;
    }

    @Override
    public final String toString() {
        // Text lists id, idStatistic, date, bpm, tip, del, idOut and versionOut in that order,
        // with a helper appending the date label pair.
        StringBuilder sb = HashUtil.builderOf("RunStatPulseEntity(id=", this.id, ", idStatistic=");
        sb.append(this.idStatistic);
        HashUtils.appendLong(sb, ", date=", this.date, ", bpm=");
        sb.append(this.bpm);
        sb.append(", tip=");
        sb.append(this.tip);
        sb.append(", del=");
        sb.append(this.del);
        sb.append(", idOut=");
        sb.append(this.idOut);
        sb.append(", versionOut=");
        sb.append(this.versionOut);
        sb.append(")");
        return sb.toString();
    }
}
