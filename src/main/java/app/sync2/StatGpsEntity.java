/*
 * Immutable record of one GPS sample tied to a statistic, holding eighteen fields. They cover a
 * date, position, speed, altitude readings, accuracy, a tipBegin code, steps, distanceM, pressure,
 * and the del, idOut and versionOut values. equals compares every field, with doubles going
 * through Double.compare, and hashCode folds the same eighteen fields in declaration order. The
 * second constructor creates a new sample with id 0 and altitudeDem 0.0 and uses a bit mask to
 * zero some trailing arguments.
 */
package app.sync2;

import common.HashUtils;
import support.HashUtil;

public final class StatGpsEntity {
    public final long id;
    public final long idStatistic;
    public final long date;
    public final double latitude;
    public final double longitude;
    public final double speed;
    public final double altitude;
    public final double accuracy;
    public final int tipBegin;
    public final int steps;
    public final double distanceM;
    public final double pressureHpa;
    public final double altitudeDem;
    public final double vAccuracy;
    public final double altitudeMsl;
    public final int del;
    public final long idOut;
    public final long versionOut;

    /**
     * Takes all eighteen values in field order and stores them with no range or NaN checks.
     */
    public StatGpsEntity(long id, long idStatistic, long date, double latitude, double longitude, double speed, double altitude, double accuracy, int tipBegin, int steps, double distanceM, double pressureHpa, double altitudeDem, double vAccuracy, double altitudeMsl, int del, long idOut, long versionOut) {
        this.id = id;
        this.idStatistic = idStatistic;
        this.date = date;
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.tipBegin = tipBegin;
        this.steps = steps;
        this.distanceM = distanceM;
        this.pressureHpa = pressureHpa;
        this.altitudeDem = altitudeDem;
        this.vAccuracy = vAccuracy;
        this.altitudeMsl = altitudeMsl;
        this.del = del;
        this.idOut = idOut;
        this.versionOut = versionOut;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatGpsEntity)) return false;
        StatGpsEntity other = (StatGpsEntity) o;
        // Checks run in declaration order and stop at the first mismatch; a null or other-type
        // argument fails the instanceof test before any field is read.
        if (this.id != other.id) return false;
        if (this.idStatistic != other.idStatistic) return false;
        if (this.date != other.date) return false;
        // Double.compare, not ==, makes NaN equal to NaN and keeps 0.0 apart from -0.0, so two
        // samples that both hold NaN in a coordinate still match.
        if (Double.compare(this.latitude, other.latitude) != 0) return false;
        if (Double.compare(this.longitude, other.longitude) != 0) return false;
        if (Double.compare(this.speed, other.speed) != 0) return false;
        if (Double.compare(this.altitude, other.altitude) != 0) return false;
        if (Double.compare(this.accuracy, other.accuracy) != 0) return false;
        if (this.tipBegin != other.tipBegin) return false;
        if (this.steps != other.steps) return false;
        if (Double.compare(this.distanceM, other.distanceM) != 0) return false;
        if (Double.compare(this.pressureHpa, other.pressureHpa) != 0) return false;
        if (Double.compare(this.altitudeDem, other.altitudeDem) != 0) return false;
        if (Double.compare(this.vAccuracy, other.vAccuracy) != 0) return false;
        if (Double.compare(this.altitudeMsl, other.altitudeMsl) != 0) return false;
        if (this.del != other.del) return false;
        if (this.idOut != other.idOut) return false;
        return this.versionOut == other.versionOut;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with 31 × hash(id) and folds in idStatistic and date. It then folds each
        // double, int and long field in declaration order and adds hash(versionOut) last.
        // Reordering these calls changes the hash values but not equality.
        int result = Long.hashCode(this.id) * 31;
        result = HashUtil.mixLong(HashUtil.mixLong(result, 31, this.idStatistic), 31, this.date);
        result = HashUtils.mixDouble(this.latitude, result, 31);
        result = HashUtils.mixDouble(this.longitude, result, 31);
        result = HashUtils.mixDouble(this.speed, result, 31);
        result = HashUtils.mixDouble(this.altitude, result, 31);
        result = HashUtils.mixDouble(this.accuracy, result, 31);
        result = HashUtil.mixInt(this.tipBegin, result, 31);
        result = HashUtil.mixInt(this.steps, result, 31);
        result = HashUtils.mixDouble(this.distanceM, result, 31);
        result = HashUtils.mixDouble(this.pressureHpa, result, 31);
        result = HashUtils.mixDouble(this.altitudeDem, result, 31);
        result = HashUtils.mixDouble(this.vAccuracy, result, 31);
        result = HashUtils.mixDouble(this.altitudeMsl, result, 31);
        result = HashUtil.mixInt(this.del, result, 31);
        result = HashUtil.mixLong(result, 31, this.idOut);
        result = Long.hashCode(this.versionOut) + result;
        return result;
    }

    @Override
    public final String toString() {
        // Text starts with RunStatGpsEntity(id= and lists every field in declaration order.
        // Helpers append the date label pair and the closing idOut, versionOut and bracket.
        StringBuilder sb = HashUtil.builderOf("RunStatGpsEntity(id=", this.id, ", idStatistic=");
        sb.append(this.idStatistic);
        HashUtils.appendLong(sb, ", date=", this.date, ", latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append(", speed=");
        sb.append(this.speed);
        sb.append(", altitude=");
        sb.append(this.altitude);
        sb.append(", accuracy=");
        sb.append(this.accuracy);
        sb.append(", tipBegin=");
        sb.append(this.tipBegin);
        sb.append(", steps=");
        sb.append(this.steps);
        sb.append(", distanceM=");
        sb.append(this.distanceM);
        sb.append(", pressureHpa=");
        sb.append(this.pressureHpa);
        sb.append(", altitudeDem=");
        sb.append(this.altitudeDem);
        sb.append(", vAccuracy=");
        sb.append(this.vAccuracy);
        sb.append(", altitudeMsl=");
        sb.append(this.altitudeMsl);
        sb.append(", del=");
        sb.append(this.del);
        HashUtils.appendLong(sb, ", idOut=", this.idOut, ", versionOut=");
        return HashUtils.finishWithLong(this.versionOut, ")", sb);
    }

    /**
     * id is always 0, and altitudeDem is always 0.0 because this constructor has no parameter for
     * it. Mask bits zero later arguments: 2048 pressureHpa, 8192 vAccuracy, 16384 altitudeMsl,
     * 32768 del, 65536 idOut and 131072 versionOut. Arguments from idStatistic to distanceM are
     * always kept. For example, mask 67584 (2048 | 65536) gives pressureHpa 0.0 and idOut 0, with
     * the rest as passed.
     */
    public StatGpsEntity(long idStatistic, long date, double latitude, double longitude, double speed, double altitude, double accuracy, int tipBegin, int steps, double distanceM, double pressureHpa, double vAccuracy, double altitudeMsl, int del, long idOut, long versionOut, int defaultsMask) {
        this(0L, idStatistic, date, latitude, longitude, speed, altitude, accuracy, tipBegin, steps, distanceM, (defaultsMask & 2048) != 0 ? 0.0d : pressureHpa, 0.0d, (defaultsMask & 8192) != 0 ? 0.0d : vAccuracy, (defaultsMask & 16384) != 0 ? 0.0d : altitudeMsl, (32768 & defaultsMask) != 0 ? 0 : del, (65536 & defaultsMask) != 0 ? 0L : idOut, (defaultsMask & 131072) != 0 ? 0L : versionOut);
    }
}
