/*
 * Runs one of several small jobs chosen by caseIndex, most of which prepare a single SQL statement
 * on a DbConnection and return its effect or rows. The database jobs clear whole tables,
 * soft-delete achievements, or read run statistics, versions, achievements, pulse averages and
 * totals into entity or row lists, or into one nullable or counted value. The remaining branches
 * broadcast to EventListeners, update a TimerState through the shared TimerKeys observer, call a
 * passed function, or convert between numbers and NumberBox. Apart from caseIndex, an instance
 * holds no state, so each call stands alone. The only shared state is the listener list and lock
 * and the lazily created timer observer.
 */
package app.sync2

import app.wrap.SyncEvent
import db.DbConnection
import mathutil.MathRounding
import observers.EventArgs
import observers.EventListeners
import observers.StateObserver
import sqlutil.CursorUtil
import timer.NumberBox
import timer.TimerKeys
import timer.TimerState
import timer.TimerTick

/** Several one-argument lambdas merged into one class; [caseIndex] selects which body runs. */
class RunQueryTask(val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Returns every finished draft run with del = 0 as a list of RunStatisticEntity, and case 16
     * routes here. The query has no ORDER BY, so rows come back in whatever order the database
     * picks and callers must not depend on it. use closes the prepared statement once the list is
     * built, and also when a getter throws.
     */
    private fun loadDraftStatistics(p1: Any?): Any? {
        val connection = p1 as DbConnection

        return connection.prepare("SELECT * FROM run_statistic WHERE draft = 1 AND dateFinish <> '' AND del = 0").use { statement ->
            val idIndex = CursorUtil.columnIndex(statement, "id")
            val levelIndex = CursorUtil.columnIndex(statement, "level")
            val dayIndex = CursorUtil.columnIndex(statement, "day")
            val dateStartIndex = CursorUtil.columnIndex(statement, "dateStart")
            val dateFinishIndex = CursorUtil.columnIndex(statement, "dateFinish")
            val durationSecIndex = CursorUtil.columnIndex(statement, "durationSec")
            val distanceMIndex = CursorUtil.columnIndex(statement, "distanceM")
            val avgSpeedIndex = CursorUtil.columnIndex(statement, "avgSpeed")
            val stepsIndex = CursorUtil.columnIndex(statement, "steps")
            val kcalIndex = CursorUtil.columnIndex(statement, "kcal")
            val isGpsIndex = CursorUtil.columnIndex(statement, "isGps")
            val isCompletedIndex = CursorUtil.columnIndex(statement, "isCompleted")
            val isIndoorIndex = CursorUtil.columnIndex(statement, "isIndoor")
            val idMyWorkoutIndex = CursorUtil.columnIndex(statement, "idMyWorkout")
            val myNameIndex = CursorUtil.columnIndex(statement, "myName")
            val hrAvgIndex = CursorUtil.columnIndex(statement, "hrAvg")
            val hrMaxIndex = CursorUtil.columnIndex(statement, "hrMax")
            val goalTypeIndex = CursorUtil.columnIndex(statement, "goalType")
            val goalValueIndex = CursorUtil.columnIndex(statement, "goalValue")
            val draftIndex = CursorUtil.columnIndex(statement, "draft")
            val isMineIndex = CursorUtil.columnIndex(statement, "isMine")
            val delIndex = CursorUtil.columnIndex(statement, "del")
            val idOutIndex = CursorUtil.columnIndex(statement, "idOut")
            val versionOutIndex = CursorUtil.columnIndex(statement, "versionOut")
            val tsStartIndex = CursorUtil.columnIndex(statement, "tsStart")
            val tsFinishIndex = CursorUtil.columnIndex(statement, "tsFinish")
            val result = ArrayList<RunStatisticEntity>()
            while (statement.step()) {
                // Arguments are positional and must follow the constructor's parameter order.
                // Integer columns are read as Long and narrowed with toInt, which keeps only the
                // low 32 bits, so a stored 4294967297 would arrive as 1. The id fields, versionOut
                // and both timestamps stay Long.
                val item = RunStatisticEntity(
                    statement.getLong(idIndex),
                    (statement.getLong(levelIndex)).toInt(),
                    (statement.getLong(dayIndex)).toInt(),
                    statement.getText(dateStartIndex),
                    statement.getText(dateFinishIndex),
                    (statement.getLong(durationSecIndex)).toInt(),
                    statement.getDouble(distanceMIndex),
                    statement.getDouble(avgSpeedIndex),
                    (statement.getLong(stepsIndex)).toInt(),
                    statement.getDouble(kcalIndex),
                    (statement.getLong(isGpsIndex)).toInt(),
                    (statement.getLong(isCompletedIndex)).toInt(),
                    (statement.getLong(isIndoorIndex)).toInt(),
                    statement.getLong(idMyWorkoutIndex),
                    statement.getText(myNameIndex),
                    (statement.getLong(hrAvgIndex)).toInt(),
                    (statement.getLong(hrMaxIndex)).toInt(),
                    (statement.getLong(goalTypeIndex)).toInt(),
                    (statement.getLong(goalValueIndex)).toInt(),
                    (statement.getLong(draftIndex)).toInt(),
                    (statement.getLong(isMineIndex)).toInt(),
                    (statement.getLong(delIndex)).toInt(),
                    statement.getLong(idOutIndex),
                    statement.getLong(versionOutIndex),
                    statement.getLong(tsStartIndex),
                    statement.getLong(tsFinishIndex)
                )
                result.add(item)
            }
            // The list is the value of the use block and therefore the method result; it is empty
            // when no row matches.
            result
        }
    }

    /**
     * Lets the shared observer update the state, then re-syncs or starts the timer when that
     * update changed state.duration. It always returns Unit so that it fits the invoke signature.
     */
    private fun updateRunTimer(p1: Any?): Any? {
        val state = p1 as TimerState
        // This snapshot is taken before observe, so the comparison below can tell whether the
        // observer changed the duration.
        val previousDuration = state.duration
        ((TimerKeys.observer as Lazy<*>).value as StateObserver).observe(state, TimerKeys.onChanged, state.update)
        // TimerKeys.observer is cast to Lazy, and its value is created on first access and then
        // cast to StateObserver, so the observe call above throws if either cast fails.
        val duration = state.duration
        // Progress is only re-synced when the observed duration actually changed
        if (previousDuration != duration) {
            val progress = state.progress
            // When there is no progress object, a new non-zero duration starts the timer, while a
            // change to zero leaves it as it is.
            if (progress != null) {
                // A position that is already past the new duration cannot be kept, so the whole
                // state is reset rather than clamped. For example, position 1200 with a new
                // duration of 1000 triggers reset.
                if (progress.position > duration) {
                    state.reset()
                } else {
                    // The progress object takes the new duration only when its position still fits
                    // inside it.
                    progress.duration = duration
                    if (progress.target == null) {
                        // Without a target, the offset is the share of the duration not covered by
                        // the curve's starting value. valueAt(0) = 0.25 with duration 1000 gives
                        // (1 - 0.25) * 1000 = 750.0, which is then passed to MathRounding.round.
                        progress.offset = MathRounding.round((1.0 - progress.curve.valueAt(0)) * state.duration)
                    }
                }
            } else if (duration != 0L) {
                state.start()
            }
        }
        return Unit
    }

    /**
     * Dispatches on caseIndex, and each branch first casts p1 to the type it needs, so a wrong or
     * null argument fails before any work is done. Results come back as Any? and callers cast them
     * back, for example to ArrayList<RunStatisticEntity> for cases 8, 12, 14 and 16. Any caseIndex
     * outside 0 to 28, such as -1 or 29, reaches the final branch, which expects a NumberBox.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Cases 0 to 3 each empty one whole table with an unconditional DELETE. A single step
        // executes the statement, and use closes it even if the step throws.
        0 -> {
            val connection = p1 as DbConnection

            connection.prepare("DELETE FROM run_statistic_detail").use { it.step() }
            Unit
        }
        1 -> {
            val connection = p1 as DbConnection

            connection.prepare("DELETE FROM run_stat_gps").use { it.step() }
            Unit
        }
        2 -> {
            val connection = p1 as DbConnection

            connection.prepare("DELETE FROM run_my_workout").use { it.step() }
            Unit
        }
        3 -> {
            val connection = p1 as DbConnection

            // This clears the same table that case 4 reads, so case 4 returns an empty list right
            // after this runs.
            connection.prepare("DELETE FROM version").use { it.step() }
            Unit
        }
        4 -> {
            val connection = p1 as DbConnection

            // Reads every version row ordered by sort, so the list order follows that column. name
            // and value are text, version and newVersion stay Long, and isLoad and sort are
            // narrowed to Int.
            connection.prepare("SELECT * FROM version ORDER BY sort").use { statement ->
                val nameIndex = CursorUtil.columnIndex(statement, "name")
                val valueIndex = CursorUtil.columnIndex(statement, "value")
                val versionIndex = CursorUtil.columnIndex(statement, "version")
                val newVersionIndex = CursorUtil.columnIndex(statement, "newVersion")
                val isLoadIndex = CursorUtil.columnIndex(statement, "isLoad")
                val sortIndex = CursorUtil.columnIndex(statement, "sort")
                val result = ArrayList<VersionEntity>()
                while (statement.step()) {
                    val item = VersionEntity(
                        statement.getText(nameIndex),
                        statement.getText(valueIndex),
                        (statement.getLong(versionIndex)).toLong(),
                        (statement.getLong(newVersionIndex)).toLong(),
                        (statement.getLong(isLoadIndex)).toInt(),
                        (statement.getLong(sortIndex)).toInt()
                    )
                    result.add(item)
                }
                result
            }

        }
        5 -> {
            val connection = p1 as DbConnection

            // Soft-deletes every live achievement instead of removing the rows: del becomes 1 and
            // versionOut is reset to 0. Rows that already have del = 1 are not touched, so a
            // second run changes nothing.
            connection.prepare("UPDATE run_achievement SET del = 1, versionOut = 0 WHERE del = 0").use { it.step() }
            Unit
        }
        6 -> {
            val connection = p1 as DbConnection

            // MIN without GROUP BY yields exactly one row, which holds NULL when no live
            // achievement joins a live statistic. The isNull check keeps the result null in that
            // case instead of reading 0. Linked runs with tsStart 500 and 300 give 300.
            connection.prepare("""
        SELECT MIN(s.tsStart) FROM run_achievement a
         INNER JOIN run_statistic s ON s.id = a.idStatistic
         WHERE a.del = 0 AND s.del = 0
        """).use { statement ->
                var result: Long? = null
                if (statement.step()) {
                    if (!statement.isNull(0)) {
                        result = (statement.getLong(0)).toLong()
                    }
                }
                result
            }

        }
        7 -> {
            val connection = p1 as DbConnection

            // Reads four columns by position, newest first. WorkoutMark receives them as level,
            // isCompleted, durationSec and tsStart, which are indexes 1, 2, 3 and 0, so any change
            // to the SELECT list needs matching index changes here.
            connection.prepare("""
        SELECT tsStart, level, isCompleted, durationSec FROM run_statistic
        WHERE dateFinish <> '' AND del = 0 AND draft = 0
        ORDER BY tsStart DESC
        """).use { statement ->
                val result = ArrayList<WorkoutMark>()
                while (statement.step()) {
                    val item = WorkoutMark(
                        (statement.getLong(1)).toInt(),
                        (statement.getLong(2)).toInt(),
                        (statement.getLong(3)).toInt(),
                        (statement.getLong(0)).toLong()
                    )
                    result.add(item)
                }
                result
            }

        }
        8 -> {
            val connection = p1 as DbConnection

            // Unlike case 12, this query has no dateFinish filter, so live non-draft runs that
            // have not finished are included, ordered newest tsStart first.
            connection.prepare("SELECT * FROM run_statistic WHERE del = 0 AND draft = 0 ORDER BY tsStart DESC").use { statement ->
                val idIndex = CursorUtil.columnIndex(statement, "id")
                val levelIndex = CursorUtil.columnIndex(statement, "level")
                val dayIndex = CursorUtil.columnIndex(statement, "day")
                val dateStartIndex = CursorUtil.columnIndex(statement, "dateStart")
                val dateFinishIndex = CursorUtil.columnIndex(statement, "dateFinish")
                val durationSecIndex = CursorUtil.columnIndex(statement, "durationSec")
                val distanceMIndex = CursorUtil.columnIndex(statement, "distanceM")
                val avgSpeedIndex = CursorUtil.columnIndex(statement, "avgSpeed")
                val stepsIndex = CursorUtil.columnIndex(statement, "steps")
                val kcalIndex = CursorUtil.columnIndex(statement, "kcal")
                val isGpsIndex = CursorUtil.columnIndex(statement, "isGps")
                val isCompletedIndex = CursorUtil.columnIndex(statement, "isCompleted")
                val isIndoorIndex = CursorUtil.columnIndex(statement, "isIndoor")
                val idMyWorkoutIndex = CursorUtil.columnIndex(statement, "idMyWorkout")
                val myNameIndex = CursorUtil.columnIndex(statement, "myName")
                val hrAvgIndex = CursorUtil.columnIndex(statement, "hrAvg")
                val hrMaxIndex = CursorUtil.columnIndex(statement, "hrMax")
                val goalTypeIndex = CursorUtil.columnIndex(statement, "goalType")
                val goalValueIndex = CursorUtil.columnIndex(statement, "goalValue")
                val draftIndex = CursorUtil.columnIndex(statement, "draft")
                val isMineIndex = CursorUtil.columnIndex(statement, "isMine")
                val delIndex = CursorUtil.columnIndex(statement, "del")
                val idOutIndex = CursorUtil.columnIndex(statement, "idOut")
                val versionOutIndex = CursorUtil.columnIndex(statement, "versionOut")
                val tsStartIndex = CursorUtil.columnIndex(statement, "tsStart")
                val tsFinishIndex = CursorUtil.columnIndex(statement, "tsFinish")
                val result = ArrayList<RunStatisticEntity>()
                while (statement.step()) {
                    val item = RunStatisticEntity(
                        statement.getLong(idIndex),
                        (statement.getLong(levelIndex)).toInt(),
                        (statement.getLong(dayIndex)).toInt(),
                        statement.getText(dateStartIndex),
                        statement.getText(dateFinishIndex),
                        (statement.getLong(durationSecIndex)).toInt(),
                        statement.getDouble(distanceMIndex),
                        statement.getDouble(avgSpeedIndex),
                        (statement.getLong(stepsIndex)).toInt(),
                        statement.getDouble(kcalIndex),
                        (statement.getLong(isGpsIndex)).toInt(),
                        (statement.getLong(isCompletedIndex)).toInt(),
                        (statement.getLong(isIndoorIndex)).toInt(),
                        statement.getLong(idMyWorkoutIndex),
                        statement.getText(myNameIndex),
                        (statement.getLong(hrAvgIndex)).toInt(),
                        (statement.getLong(hrMaxIndex)).toInt(),
                        (statement.getLong(goalTypeIndex)).toInt(),
                        (statement.getLong(goalValueIndex)).toInt(),
                        (statement.getLong(draftIndex)).toInt(),
                        (statement.getLong(isMineIndex)).toInt(),
                        (statement.getLong(delIndex)).toInt(),
                        statement.getLong(idOutIndex),
                        statement.getLong(versionOutIndex),
                        statement.getLong(tsStartIndex),
                        statement.getLong(tsFinishIndex)
                    )
                    result.add(item)
                }
                result
            }

        }
        9 -> {
            val connection = p1 as DbConnection

            // Averages, for each statistic, the pulse samples that fall inside a detail row's
            // window. tsStart and tsFinish are multiplied by 1000 before being compared with
            // p.date, so the window 1700 to 1760 matches p.date from 1700000 to 1760000 inclusive.
            // Samples 120 and 125 average 122.5, which ROUND makes 123.0 and the CAST stores as
            // 123.
            connection.prepare("""
        SELECT d.idStatistic AS idStatistic, CAST(ROUND(AVG(p.bpm)) AS INTEGER) AS bpm
        FROM run_statistic_detail d
        JOIN run_stat_pulse p
          ON p.idStatistic = d.idStatistic
         AND p.date >= d.tsStart * 1000
         AND p.date <= d.tsFinish * 1000
        WHERE d.tip = 1 AND d.del = 0 AND p.del = 0 AND d.dateFinish <> ''
        GROUP BY d.idStatistic
        """).use { statement ->
                val result = ArrayList<PulseRow>()
                while (statement.step()) {
                    // PulseRow takes bpm first and the id second, hence column 1 is read before
                    // column 0. The inner join gives no row at all to a statistic without matching
                    // pulse samples.
                    val item = PulseRow(
                        (statement.getLong(1)).toInt(),
                        (statement.getLong(0)).toLong()
                    )
                    result.add(item)
                }
                result
            }

        }
        10 -> {
            val connection = p1 as DbConnection

            // COUNT(*) without GROUP BY always yields one row, so this result normally replaces
            // the 0 default.
            connection.prepare("SELECT COUNT(*) FROM run_statistic WHERE dateFinish <> '' AND del = 0 AND draft = 0").use { statement ->
                var result = 0
                if (statement.step()) {
                    result = (statement.getLong(0)).toInt()
                }
                result
            }

        }
        11 -> {
            val connection = p1 as DbConnection

            // The condition ts > 0 stops zero timestamps from winning the minimum: ts values 0, 40
            // and 25 give 25. When no row qualifies, MIN is NULL and the method returns null.
            connection.prepare("SELECT MIN(ts) FROM run_achievement WHERE del = 0 AND ts > 0").use { statement ->
                var result: Long? = null
                if (statement.step()) {
                    if (!statement.isNull(0)) {
                        result = (statement.getLong(0)).toLong()
                    }
                }
                result
            }

        }
        12 -> {
            val connection = p1 as DbConnection

            // Returns finished, live, non-draft runs with the newest first, using the same column
            // mapping as loadDraftStatistics and case 8.
            connection.prepare("""
        SELECT * FROM run_statistic
        WHERE dateFinish <> '' AND del = 0 AND draft = 0
        ORDER BY tsStart DESC
        """).use { statement ->
                val idIndex = CursorUtil.columnIndex(statement, "id")
                val levelIndex = CursorUtil.columnIndex(statement, "level")
                val dayIndex = CursorUtil.columnIndex(statement, "day")
                val dateStartIndex = CursorUtil.columnIndex(statement, "dateStart")
                val dateFinishIndex = CursorUtil.columnIndex(statement, "dateFinish")
                val durationSecIndex = CursorUtil.columnIndex(statement, "durationSec")
                val distanceMIndex = CursorUtil.columnIndex(statement, "distanceM")
                val avgSpeedIndex = CursorUtil.columnIndex(statement, "avgSpeed")
                val stepsIndex = CursorUtil.columnIndex(statement, "steps")
                val kcalIndex = CursorUtil.columnIndex(statement, "kcal")
                val isGpsIndex = CursorUtil.columnIndex(statement, "isGps")
                val isCompletedIndex = CursorUtil.columnIndex(statement, "isCompleted")
                val isIndoorIndex = CursorUtil.columnIndex(statement, "isIndoor")
                val idMyWorkoutIndex = CursorUtil.columnIndex(statement, "idMyWorkout")
                val myNameIndex = CursorUtil.columnIndex(statement, "myName")
                val hrAvgIndex = CursorUtil.columnIndex(statement, "hrAvg")
                val hrMaxIndex = CursorUtil.columnIndex(statement, "hrMax")
                val goalTypeIndex = CursorUtil.columnIndex(statement, "goalType")
                val goalValueIndex = CursorUtil.columnIndex(statement, "goalValue")
                val draftIndex = CursorUtil.columnIndex(statement, "draft")
                val isMineIndex = CursorUtil.columnIndex(statement, "isMine")
                val delIndex = CursorUtil.columnIndex(statement, "del")
                val idOutIndex = CursorUtil.columnIndex(statement, "idOut")
                val versionOutIndex = CursorUtil.columnIndex(statement, "versionOut")
                val tsStartIndex = CursorUtil.columnIndex(statement, "tsStart")
                val tsFinishIndex = CursorUtil.columnIndex(statement, "tsFinish")
                val result = ArrayList<RunStatisticEntity>()
                while (statement.step()) {
                    val item = RunStatisticEntity(
                        statement.getLong(idIndex),
                        (statement.getLong(levelIndex)).toInt(),
                        (statement.getLong(dayIndex)).toInt(),
                        statement.getText(dateStartIndex),
                        statement.getText(dateFinishIndex),
                        (statement.getLong(durationSecIndex)).toInt(),
                        statement.getDouble(distanceMIndex),
                        statement.getDouble(avgSpeedIndex),
                        (statement.getLong(stepsIndex)).toInt(),
                        statement.getDouble(kcalIndex),
                        (statement.getLong(isGpsIndex)).toInt(),
                        (statement.getLong(isCompletedIndex)).toInt(),
                        (statement.getLong(isIndoorIndex)).toInt(),
                        statement.getLong(idMyWorkoutIndex),
                        statement.getText(myNameIndex),
                        (statement.getLong(hrAvgIndex)).toInt(),
                        (statement.getLong(hrMaxIndex)).toInt(),
                        (statement.getLong(goalTypeIndex)).toInt(),
                        (statement.getLong(goalValueIndex)).toInt(),
                        (statement.getLong(draftIndex)).toInt(),
                        (statement.getLong(isMineIndex)).toInt(),
                        (statement.getLong(delIndex)).toInt(),
                        statement.getLong(idOutIndex),
                        statement.getLong(versionOutIndex),
                        statement.getLong(tsStartIndex),
                        statement.getLong(tsFinishIndex)
                    )
                    result.add(item)
                }
                result
            }

        }
        13 -> {
            val connection = p1 as DbConnection

            // Returns achievements not yet shown, oldest ts first. The id column breaks ties, so
            // two achievements with equal ts always come back in id order.
            connection.prepare("SELECT * FROM run_achievement WHERE isShown = 0 AND del = 0 ORDER BY ts, id").use { statement ->
                val idIndex = CursorUtil.columnIndex(statement, "id")
                val tipIndex = CursorUtil.columnIndex(statement, "tip")
                val valueIndex = CursorUtil.columnIndex(statement, "value")
                val dateIndex = CursorUtil.columnIndex(statement, "date")
                val idStatisticIndex = CursorUtil.columnIndex(statement, "idStatistic")
                val statIdOutIndex = CursorUtil.columnIndex(statement, "statIdOut")
                val isShownIndex = CursorUtil.columnIndex(statement, "isShown")
                val delIndex = CursorUtil.columnIndex(statement, "del")
                val idOutIndex = CursorUtil.columnIndex(statement, "idOut")
                val versionOutIndex = CursorUtil.columnIndex(statement, "versionOut")
                val tsIndex = CursorUtil.columnIndex(statement, "ts")
                val result = ArrayList<RunAchievementEntity>()
                while (statement.step()) {
                    // Constructor arguments are positional. value is read as Double, while the id,
                    // idStatistic, statIdOut, idOut, versionOut and ts fields stay Long.
                    val item = RunAchievementEntity(
                        statement.getLong(idIndex),
                        (statement.getLong(tipIndex)).toInt(),
                        statement.getDouble(valueIndex),
                        statement.getText(dateIndex),
                        statement.getLong(idStatisticIndex),
                        statement.getLong(statIdOutIndex),
                        (statement.getLong(isShownIndex)).toInt(),
                        (statement.getLong(delIndex)).toInt(),
                        statement.getLong(idOutIndex),
                        statement.getLong(versionOutIndex),
                        statement.getLong(tsIndex)
                    )
                    result.add(item)
                }
                result
            }

        }
        14 -> {
            val connection = p1 as DbConnection

            // The single placeholder is bound to 60 before the first step, so only incomplete rows
            // with a non-empty dateFinish and durationSec below 60 match: 59 is returned and 60 is
            // not. Case 17 binds the same 60 with >=, so among such rows the two cases split by
            // duration.
            connection.prepare("""
        SELECT * FROM run_statistic
        WHERE del = 0 AND draft = 0 AND dateFinish <> '' AND isCompleted = 0
          AND durationSec < ?
        ORDER BY tsStart DESC
        """).use { statement ->
statement.bindLong(1, 60L)
                val idIndex = CursorUtil.columnIndex(statement, "id")
                val levelIndex = CursorUtil.columnIndex(statement, "level")
                val dayIndex = CursorUtil.columnIndex(statement, "day")
                val dateStartIndex = CursorUtil.columnIndex(statement, "dateStart")
                val dateFinishIndex = CursorUtil.columnIndex(statement, "dateFinish")
                val durationSecIndex = CursorUtil.columnIndex(statement, "durationSec")
                val distanceMIndex = CursorUtil.columnIndex(statement, "distanceM")
                val avgSpeedIndex = CursorUtil.columnIndex(statement, "avgSpeed")
                val stepsIndex = CursorUtil.columnIndex(statement, "steps")
                val kcalIndex = CursorUtil.columnIndex(statement, "kcal")
                val isGpsIndex = CursorUtil.columnIndex(statement, "isGps")
                val isCompletedIndex = CursorUtil.columnIndex(statement, "isCompleted")
                val isIndoorIndex = CursorUtil.columnIndex(statement, "isIndoor")
                val idMyWorkoutIndex = CursorUtil.columnIndex(statement, "idMyWorkout")
                val myNameIndex = CursorUtil.columnIndex(statement, "myName")
                val hrAvgIndex = CursorUtil.columnIndex(statement, "hrAvg")
                val hrMaxIndex = CursorUtil.columnIndex(statement, "hrMax")
                val goalTypeIndex = CursorUtil.columnIndex(statement, "goalType")
                val goalValueIndex = CursorUtil.columnIndex(statement, "goalValue")
                val draftIndex = CursorUtil.columnIndex(statement, "draft")
                val isMineIndex = CursorUtil.columnIndex(statement, "isMine")
                val delIndex = CursorUtil.columnIndex(statement, "del")
                val idOutIndex = CursorUtil.columnIndex(statement, "idOut")
                val versionOutIndex = CursorUtil.columnIndex(statement, "versionOut")
                val tsStartIndex = CursorUtil.columnIndex(statement, "tsStart")
                val tsFinishIndex = CursorUtil.columnIndex(statement, "tsFinish")
                val result = ArrayList<RunStatisticEntity>()
                while (statement.step()) {
                    val item = RunStatisticEntity(
                        statement.getLong(idIndex),
                        (statement.getLong(levelIndex)).toInt(),
                        (statement.getLong(dayIndex)).toInt(),
                        statement.getText(dateStartIndex),
                        statement.getText(dateFinishIndex),
                        (statement.getLong(durationSecIndex)).toInt(),
                        statement.getDouble(distanceMIndex),
                        statement.getDouble(avgSpeedIndex),
                        (statement.getLong(stepsIndex)).toInt(),
                        statement.getDouble(kcalIndex),
                        (statement.getLong(isGpsIndex)).toInt(),
                        (statement.getLong(isCompletedIndex)).toInt(),
                        (statement.getLong(isIndoorIndex)).toInt(),
                        statement.getLong(idMyWorkoutIndex),
                        statement.getText(myNameIndex),
                        (statement.getLong(hrAvgIndex)).toInt(),
                        (statement.getLong(hrMaxIndex)).toInt(),
                        (statement.getLong(goalTypeIndex)).toInt(),
                        (statement.getLong(goalValueIndex)).toInt(),
                        (statement.getLong(draftIndex)).toInt(),
                        (statement.getLong(isMineIndex)).toInt(),
                        (statement.getLong(delIndex)).toInt(),
                        statement.getLong(idOutIndex),
                        statement.getLong(versionOutIndex),
                        statement.getLong(tsStartIndex),
                        statement.getLong(tsFinishIndex)
                    )
                    result.add(item)
                }
                result
            }

        }
        15 -> {
            val connection = p1 as DbConnection

            // Sums durationSec and distanceM over live detail rows with tip = 1, one row per
            // idStatistic. TotalsRow takes distance, seconds and id in that order, so columns are
            // read as 2, 1 and 0.
            connection.prepare("""
        SELECT idStatistic, SUM(durationSec) AS seconds, SUM(distanceM) AS distanceM
        FROM run_statistic_detail
        WHERE tip = 1 AND del = 0
        GROUP BY idStatistic
        """).use { statement ->
                val result = ArrayList<TotalsRow>()
                while (statement.step()) {
                    val item = TotalsRow(
                        statement.getDouble(2),
                        (statement.getLong(1)).toInt(),
                        (statement.getLong(0)).toLong()
                    )
                    result.add(item)
                }
                result
            }

        }
        // Shares its query and mapping with the named helper above.
        16 -> loadDraftStatistics(p1)
        17 -> {
            val connection = p1 as DbConnection

            // Returns only the tsStart of finished, live, non-draft runs whose durationSec is at
            // least the bound 60, oldest first. Placeholder 1 is bound before stepping begins.
            connection.prepare("""
        SELECT tsStart FROM run_statistic
        WHERE dateFinish <> '' AND del = 0 AND draft = 0 AND durationSec >= ?
        ORDER BY tsStart
        """).use { statement ->
statement.bindLong(1, 60L)
                val result = ArrayList<Long>()
                while (statement.step()) {
                    val item = statement.getLong(0)
                    result.add(item)
                }
                result
            }

        }
        18 -> {
            val connection = p1 as DbConnection

            // DISTINCT collapses repeated completions into one LevelDay each: two completed runs
            // at level 2, day 3 yield one entry. level > 0 drops rows whose level is 0 or
            // negative.
            connection.prepare("""
        SELECT DISTINCT level, day FROM run_statistic
        WHERE isCompleted = 1 AND del = 0 AND draft = 0 AND level > 0
        """).use { statement ->
                val result = ArrayList<LevelDay>()
                while (statement.step()) {
                    val item = LevelDay(
                        statement.getLong(0).toInt(),
                        statement.getLong(1).toInt()
                    )
                    result.add(item)
                }
                result
            }

        }
        19 -> {
            val connection = p1 as DbConnection

            // This uses the same query and mapping as case 18, so for the same data both return
            // the same pairs.
            connection.prepare("""
        SELECT DISTINCT level, day FROM run_statistic
        WHERE isCompleted = 1 AND del = 0 AND draft = 0 AND level > 0
        """).use { statement ->
                val result = ArrayList<LevelDay>()
                while (statement.step()) {
                    val item = LevelDay(
                        statement.getLong(0).toInt(),
                        statement.getLong(1).toInt()
                    )
                    result.add(item)
                }
                result
            }

        }
        20 -> {
            // Holds EventListeners.lock while calling every listener with p1, so another thread
            // that takes that lock waits until all listeners have returned. A listener that throws
            // stops the rest, and the exception leaves invoke after the monitor is released.
            synchronized(EventListeners.lock) {
                EventListeners.listeners.forEach { it(p1) }
            }

        }
        21 -> {
            // The cast rejects anything but EventArgs. The body then reads
            // EventListeners.instance, discards the value and returns Unit.
            val args = p1 as EventArgs

            EventListeners.instance
            Unit

        }
        22 -> {
            // Only the outer List type is checked; element types are not. A null or non-list p1
            // throws.
            val items = p1 as List<*>

            Unit
        }
        23 -> {
            // Returns Unit once p1 has passed the cast to SyncEvent.
            val syncEvent = p1 as SyncEvent

            Unit
        }
        // Returns Unit after p1 passes the cast to TimerTick.
        24 -> (p1 as TimerTick).let { Unit }
        25 -> updateRunTimer(p1)
        // Calls p1 as a function that takes no arguments, drops whatever it returns and yields
        // Unit, so callers never see the callback's result.
        26 -> {
            (p1 as () -> Any?).invoke()
            Unit
        }
        // Wraps a Float in a NumberBox by passing it straight to the constructor reference.
        27 -> (p1 as Float).let(::NumberBox)
        // The Int is converted to Float first, so values above 16777216 in magnitude can lose
        // precision; for example, 16777217 becomes 16777216.0f.
        28 -> (p1 as Int).let { NumberBox(it.toFloat()) }
        else -> (p1 as NumberBox).value.toInt()
    }
}
