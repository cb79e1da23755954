/*
 * Immutable row for one workout item: its own id, the owning workout id, a position, tip,
 * secondTask, a del value, and an outside id and version. Equality, hashing and the text form
 * cover all eight fields. The second constructor builds a new item with id 0 and lets a bit mask
 * replace some arguments with zero.
 */
package app.sync2;

import support.HashUtil;

public final class MyWorkoutItem {
    public final long id;
    public final long idWorkout;
    public final int pos;
    public final int tip;
    public final int secondTask;
    public final int del;
    public final long idOut;
    public final long versionOut;

    public MyWorkoutItem(long id, long idWorkout, int pos, int tip, int secondTask, int del, long idOut, long versionOut) {
        this.id = id;
        this.idWorkout = idWorkout;
        this.pos = pos;
        this.tip = tip;
        this.secondTask = secondTask;
        this.del = del;
        this.idOut = idOut;
        this.versionOut = versionOut;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyWorkoutItem)) return false;
        MyWorkoutItem other = (MyWorkoutItem) o;
        // Fields are checked in declaration order and the first mismatch returns false; a null or
        // other-type argument already fails the instanceof test.
        if (this.id != other.id) return false;
        if (this.idWorkout != other.idWorkout) return false;
        if (this.pos != other.pos) return false;
        if (this.tip != other.tip) return false;
        if (this.secondTask != other.secondTask) return false;
        if (this.del != other.del) return false;
        if (this.idOut != other.idOut) return false;
        return this.versionOut == other.versionOut;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with 31 × hash(id), folds in idWorkout, pos, tip, secondTask, del and
        // idOut in that order, and adds hash(versionOut) last, so all eight compared fields feed
        // the hash.
        int result = Long.hashCode(this.id) * 31;
        result = HashUtil.mixInt(this.pos, HashUtil.mixLong(result, 31, this.idWorkout), 31);
        result = HashUtil.mixInt(this.tip, result, 31);
        result = HashUtil.mixInt(this.secondTask, result, 31);
        result = HashUtil.mixInt(this.del, result, 31);
        result = HashUtil.mixLong(result, 31, this.idOut);
        result = Long.hashCode(this.versionOut) + result;
        return result;
    }

    @Override
    public final String toString() {
        // Output begins with RunMyWorkoutItemEntity(id= and then lists every field in declaration
        // order.
        StringBuilder sb = HashUtil.builderOf("RunMyWorkoutItemEntity(id=", this.id, ", idWorkout=");
        sb.append(this.idWorkout);
        sb.append(", pos=");
        sb.append(this.pos);
        HashUtil.appendInts(sb, ", tip=", this.tip, ", secondTask=", this.secondTask);
        sb.append(", del=");
        sb.append(this.del);
        sb.append(", idOut=");
        sb.append(this.idOut);
        sb.append(", versionOut=");
        sb.append(this.versionOut);
        sb.append(")");
        return sb.toString();
    }

    /**
     * id is always 0 here. Mask bit 2 zeroes idWorkout, 32 zeroes del, 64 zeroes idOut and 128
     * zeroes versionOut; pos, tip and secondTask are always kept as passed. For example, mask 130
     * (2 | 128) gives idWorkout 0 and versionOut 0 and keeps the other arguments.
     */
    public MyWorkoutItem(long idWorkout, int pos, int tip, int secondTask, int del, long idOut, long versionOut, int defaultsMask) {
        this(0L, (defaultsMask & 2) != 0 ? 0L : idWorkout, pos, tip, secondTask, (defaultsMask & 32) != 0 ? 0 : del, (defaultsMask & 64) != 0 ? 0L : idOut, (defaultsMask & 128) != 0 ? 0L : versionOut);
    }
}
