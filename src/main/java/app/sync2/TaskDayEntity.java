/*
 * Immutable row with its own int id that ties a level and a day to an idTask and a secondTask
 * value; equality and hashing cover all five fields.
 */
package app.sync2;

import common.HashUtils;
import support.HashUtil;

public final class TaskDayEntity {
    public final int id;
    public final int level;
    public final int day;
    public final int idTask;
    public final int secondTask;

    public TaskDayEntity(int id, int level, int day, int idTask, int secondTask) {
        this.id = id;
        this.level = level;
        this.day = day;
        this.idTask = idTask;
        this.secondTask = secondTask;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TaskDayEntity)) return false;
        TaskDayEntity other = (TaskDayEntity) o;
        if (this.id != other.id) return false;
        if (this.level != other.level) return false;
        if (this.day != other.day) return false;
        if (this.idTask != other.idTask) return false;
        return this.secondTask == other.secondTask;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the seed is just 31 × id (93 for id 3).
        // Level, day and idTask are then folded in through mixInt, and secondTask is added last.
        int result = Integer.hashCode(this.id) * 31;
        result = HashUtil.mixInt(this.level, result, 31);
        result = HashUtil.mixInt(this.day, result, 31);
        result = HashUtil.mixInt(this.idTask, result, 31);
        result = Integer.hashCode(this.secondTask) + result;
        return result;
    }

    @Override
    public final String toString() {
        // Chains builder helpers and StringBuilder appends to produce RunTaskDayEntity(id=…,
        // level=…, day=…, idTask=…, secondTask=…).
        return HashUtils.finishWithInt(HashUtil.builderOfInts(this.id, this.level, "RunTaskDayEntity(id=", ", level=", ", day=").append(this.day).append(", idTask=").append(this.idTask).append(", secondTask="), this.secondTask, ")");
    }
}
