/*
 * Immutable value record for one heart-rate sample plus the ids and version used to send it.
 * Equality, hashing and text form cover all nine fields in constructor order, and nothing is
 * derived or validated.
 */
package app.sync2;

/**
 * @brief Local heart-rate row selected for upload.
 * @param id local pulse id
 * @param idStatistic local parent statistic id
 * @param date measurement timestamp
 * @param bpm heart-rate value
 * @param tip type code
 * @param del deletion marker
 * @param idOut outgoing pulse id
 * @param versionOut outgoing pulse version
 * @param statIdOut outgoing parent statistic id
 */
public final class UnsyncedPulse {
    public final long id;
    public final long idStatistic;
    public final long date;
    public final int bpm;
    public final int tip;
    public final int del;
    public final long idOut;
    public final long versionOut;
    public final long statIdOut;

    /**
     * Values are stored unchecked: a bpm of zero or below, or a date of 0, is kept exactly as
     * passed.
     */
    public UnsyncedPulse(
        long id,
        long idStatistic,
        long date,
        int bpm,
        int tip,
        int del,
        long idOut,
        long versionOut,
        long statIdOut
    ) {
        this.id = id;
        this.idStatistic = idStatistic;
        this.date = date;
        this.bpm = bpm;
        this.tip = tip;
        this.del = del;
        this.idOut = idOut;
        this.versionOut = versionOut;
        this.statIdOut = statIdOut;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnsyncedPulse)) {
            return false;
        }
        UnsyncedPulse other = (UnsyncedPulse) o;
        // Comparison is field by field and returns at the first difference, so two samples at the
        // same date with different bpm are distinct keys in a set or map.
        if (id != other.id) {
            return false;
        }
        if (idStatistic != other.idStatistic) {
            return false;
        }
        if (date != other.date) {
            return false;
        }
        if (bpm != other.bpm) {
            return false;
        }
        if (tip != other.tip) {
            return false;
        }
        if (del != other.del) {
            return false;
        }
        // The outgoing idOut and versionOut count like local fields, so a copy with a new
        // versionOut is not equal to the old one.
        if (idOut != other.idOut) {
            return false;
        }
        if (versionOut != other.versionOut) {
            return false;
        }
        return statIdOut == other.statIdOut;
    }

    @Override
    public final int hashCode() {
        // Chains id, idStatistic and date first with factor 31, then bpm, tip, del, idOut and
        // versionOut, and finally adds Long.hashCode(statIdOut) without multiplying.
        int result = s1.r_2.e(s1.r_2.e(Long.hashCode(id) * 31, 31, idStatistic), 31, date);
        result = s1.r_2.d(bpm, result, 31);
        result = s1.r_2.d(tip, result, 31);
        result = s1.r_2.e(s1.r_2.e(s1.r_2.d(del, result, 31), 31, idOut), 31, versionOut);
        return Long.hashCode(statIdOut) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = s1.r_2.s("UnsyncedPulse(id=", id, ", idStatistic=");
        builder.append(idStatistic);
        j6.a_2.x(builder, ", date=", date, ", bpm=");
        builder.append(bpm);
        builder.append(", tip=");
        builder.append(tip);
        builder.append(", del=");
        builder.append(del);
        builder.append(", idOut=");
        builder.append(idOut);
        j6.a_2.x(builder, ", versionOut=", versionOut, ", statIdOut=");
        return j6.a_2.p(statIdOut, ")", builder);
    }
}
