/*
 * Runs one of three jobs, chosen by `variant`, on an untyped input, and reads `value` differently
 * for each job. Variant 0 takes a `j0_2` scope and calls `scope.a` for consecutive indices
 * starting at `value`. Variant 1 takes an SQLite connection and returns one page of run
 * statistics, using `value` as the row offset. Any other variant looks up the newest achievement
 * whose `tip` equals `value`, or returns null. Every branch releases what it opened in a `finally`
 * block, even when a read throws.
 */
package app.runs.db

import app.sync2.RunAchievementEntity
import app.sync2.RunStatisticEntity
import j0.j0_2
import yb.a2_2

class RunQueryTask(
    value: Int,
    variant: Int,
) : (Any?) -> Any? {
    /**
     * Only 0 and 1 are matched explicitly; every other number falls through to the achievement
     * lookup.
     */
    @JvmField val variant: Int = variant
    @JvmField val value: Int = value

    // Always the prefetch variant; the screen is not used.
    constructor(screen: PostsScreen, value: Int) : this(value, 0)

    /**
     * The input is cast to the type the chosen branch expects, so passing the wrong kind of object
     * throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? = when (variant) {
        0 -> { val scope = input as j0_2
            // The count and the prefetches are read without read observation.
            val snapshot = s1.q_2.e(); val observer = snapshot?.e(); val previous = s1.q_2.h(snapshot); try {
            // -1 means no count was given; prefetch two items then.
            val count = when(val given=scope.a){ -1->2; else->given }
            // The `finally` block passes the values captured before the `try` to `s1.q_2.k`, even
            // if a call to `scope.a` throws.
            repeat(count){ scope.a(value + it) } } finally { s1.q_2.k(snapshot, previous, observer) }; Unit }
        // Only runs with a non-empty `dateFinish`, `del = 0` and `draft = 0` qualify, ordered
        // newest `tsStart` first.
        1 -> { val connection = input as androidx.sqlite.SQLiteConnection; val sql = "\n        SELECT * FROM run_statistic\n        WHERE dateFinish <> '' AND del = 0 AND draft = 0\n        ORDER BY tsStart DESC LIMIT ? OFFSET ?\n        "
            // The page size is fixed at 50 rows and `value` is the row offset, so value 100 yields
            // rows 101 to 150 of that ordering.
            val limit=(50L); val offset=(value)
            val statement=connection.X(sql); try{
                statement.e(1, limit)
                statement.e(2, offset.toLong())
                // Column positions are looked up by name once, before the loop, so the result does
                // not depend on the column order that `SELECT *` returns.
                val idIndex=a2_2.u(statement,"id"); val levelIndex=a2_2.u(statement,"level"); val dayIndex=a2_2.u(statement,"day"); val dateStartIndex=a2_2.u(statement,"dateStart"); val dateFinishIndex=a2_2.u(statement,"dateFinish"); val durationSecIndex=a2_2.u(statement,"durationSec"); val distanceMIndex=a2_2.u(statement,"distanceM"); val avgSpeedIndex=a2_2.u(statement,"avgSpeed"); val stepsIndex=a2_2.u(statement,"steps"); val kcalIndex=a2_2.u(statement,"kcal"); val isGpsIndex=a2_2.u(statement,"isGps"); val isCompletedIndex=a2_2.u(statement,"isCompleted"); val isIndoorIndex=a2_2.u(statement,"isIndoor"); val idMyWorkoutIndex=a2_2.u(statement,"idMyWorkout"); val myNameIndex=a2_2.u(statement,"myName"); val hrAvgIndex=a2_2.u(statement,"hrAvg"); val hrMaxIndex=a2_2.u(statement,"hrMax"); val goalTypeIndex=a2_2.u(statement,"goalType"); val goalValueIndex=a2_2.u(statement,"goalValue"); val draftIndex=a2_2.u(statement,"draft"); val isMineIndex=a2_2.u(statement,"isMine"); val delIndex=a2_2.u(statement,"del"); val idOutIndex=a2_2.u(statement,"idOut"); val versionOutIndex=a2_2.u(statement,"versionOut"); val tsStartIndex=a2_2.u(statement,"tsStart"); val tsFinishIndex=a2_2.u(statement,"tsFinish")
                val list = mutableListOf<RunStatisticEntity>()
                // Integer columns are read as Long and narrowed with `toInt()`, which keeps only
                // the low 32 bits if a stored value exceeds the Int range.
                while(statement.S()){ val id=statement.getLong(idIndex); val level=(statement.getLong(levelIndex)).toInt(); val day=(statement.getLong(dayIndex)).toInt(); val dateStart=statement.G(dateStartIndex); val dateFinish=statement.G(dateFinishIndex); val durationSec=(statement.getLong(durationSecIndex)).toInt(); val distanceM=statement.getDouble(distanceMIndex); val avgSpeed=statement.getDouble(avgSpeedIndex); val steps=(statement.getLong(stepsIndex)).toInt(); val kcal=statement.getDouble(kcalIndex); val isGps=(statement.getLong(isGpsIndex)).toInt(); val isCompleted=(statement.getLong(isCompletedIndex)).toInt(); val isIndoor=(statement.getLong(isIndoorIndex)).toInt(); val idMyWorkout=statement.getLong(idMyWorkoutIndex); val myName=statement.G(myNameIndex); val hrAvg=(statement.getLong(hrAvgIndex)).toInt(); val hrMax=(statement.getLong(hrMaxIndex)).toInt(); val goalType=(statement.getLong(goalTypeIndex)).toInt(); val goalValue=(statement.getLong(goalValueIndex)).toInt(); val draft=(statement.getLong(draftIndex)).toInt(); val isMine=(statement.getLong(isMineIndex)).toInt(); val del=(statement.getLong(delIndex)).toInt(); val idOut=statement.getLong(idOutIndex); val versionOut=statement.getLong(versionOutIndex); val tsStart=statement.getLong(tsStartIndex); val tsFinish=statement.getLong(tsFinishIndex); list.add(RunStatisticEntity(id=id, level=level, day=day, dateStart=dateStart, dateFinish=dateFinish, durationSec=durationSec, distanceM=distanceM, avgSpeed=avgSpeed, steps=steps, kcal=kcal, isGps=isGps, isCompleted=isCompleted, isIndoor=isIndoor, idMyWorkout=idMyWorkout, myName=myName, hrAvg=hrAvg, hrMax=hrMax, goalType=goalType, goalValue=goalValue, draft=draft, isMine=isMine, del=del, idOut=idOut, versionOut=versionOut, tsStart=tsStart, tsFinish=tsFinish)) }
                // The list is empty when the offset is past the last matching row.
                list
            } finally { statement.close() } }
        else -> { val connection = input as androidx.sqlite.SQLiteConnection; val sql = "SELECT * FROM run_achievement WHERE tip = ? AND del = 0 ORDER BY id DESC LIMIT 1"
            // `ORDER BY id DESC LIMIT 1` picks the matching row with the highest id.
            val tip=(value.toLong()); val statement=connection.X(sql); try{
                statement.e(1, tip)
                val idIndex=a2_2.u(statement,"id"); val tipIndex=a2_2.u(statement,"tip"); val valueIndex=a2_2.u(statement,"value"); val dateIndex=a2_2.u(statement,"date"); val idStatisticIndex=a2_2.u(statement,"idStatistic"); val statIdOutIndex=a2_2.u(statement,"statIdOut"); val isShownIndex=a2_2.u(statement,"isShown"); val delIndex=a2_2.u(statement,"del"); val idOutIndex=a2_2.u(statement,"idOut"); val versionOutIndex=a2_2.u(statement,"versionOut"); val tsIndex=a2_2.u(statement,"ts")
                // At most one row is read; null is returned when no non-deleted row has this tip.
                if(statement.S()){ val id=statement.getLong(idIndex); val tipValue=(statement.getLong(tipIndex)).toInt(); val achievementValue=statement.getDouble(valueIndex); val date=statement.G(dateIndex); val idStatistic=statement.getLong(idStatisticIndex); val statIdOut=statement.getLong(statIdOutIndex); val isShown=(statement.getLong(isShownIndex)).toInt(); val del=(statement.getLong(delIndex)).toInt(); val idOut=statement.getLong(idOutIndex); val versionOut=statement.getLong(versionOutIndex); val ts=statement.getLong(tsIndex); app.sync2.RunAchievementEntity(id=id, tip=tipValue, value=achievementValue, date=date, idStatistic=idStatistic, statIdOut=statIdOut, isShown=isShown, del=del, idOut=idOut, versionOut=versionOut, ts=ts) } else null
            } finally { statement.close() } }
    }
}
