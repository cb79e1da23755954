/*
 * Looks up the most recent finished run_statistic row for a given level and day that started
 * before tsStart, and maps it to a RunStatisticEntity. The class runs as a function over a
 * DbConnection. It prepares one SELECT, binds three parameters, resolves column positions by name,
 * reads at most one row and closes the statement before returning.
 */
package app.sync2

import app.db.DbConnection
import app.dbutil.CursorUtil.getColumnIndex

class LastCompletedStatisticQuery(val level: Int, val day: Int, val tsStart: Long) : (DbConnection) -> RunStatisticEntity? {
    override fun invoke(connection: DbConnection): RunStatisticEntity? {
        var result: RunStatisticEntity? = null
        // A row qualifies only if dateFinish is non-empty, isCompleted = 1, del = 0 and draft = 0.
        // The test tsStart < ? is strict, so a row starting exactly at tsStart is excluded.
        // Example: qualifying rows with tsStart 100, 200 and 300 and a tsStart of 300 give the row
        // at 200.
        val statement = connection.prepare(
            """
        SELECT * FROM run_statistic
        WHERE level = ? AND day = ? AND tsStart < ?
          AND dateFinish <> '' AND isCompleted = 1 AND del = 0 AND draft = 0
        ORDER BY tsStart DESC LIMIT 1
        """,
        )
        try {
            // Level and day are Int fields but are bound as integers through bindLong.
            statement.bindLong(1, level.toLong())
            statement.bindLong(2, day.toLong())
            statement.bindLong(3, tsStart)
            // Column positions are looked up by name once, before step, so the reads below do not
            // depend on the table's column order.
            val columnId = getColumnIndex(statement, "id")
            val columnLevel = getColumnIndex(statement, "level")
            val columnDay = getColumnIndex(statement, "day")
            val columnDateStart = getColumnIndex(statement, "dateStart")
            val columnDateFinish = getColumnIndex(statement, "dateFinish")
            val columnDurationSec = getColumnIndex(statement, "durationSec")
            val columnDistanceM = getColumnIndex(statement, "distanceM")
            val columnAvgSpeed = getColumnIndex(statement, "avgSpeed")
            val columnSteps = getColumnIndex(statement, "steps")
            val columnKcal = getColumnIndex(statement, "kcal")
            val columnIsGps = getColumnIndex(statement, "isGps")
            val columnIsCompleted = getColumnIndex(statement, "isCompleted")
            val columnIsIndoor = getColumnIndex(statement, "isIndoor")
            val columnIdMyWorkout = getColumnIndex(statement, "idMyWorkout")
            val columnMyName = getColumnIndex(statement, "myName")
            val columnHrAvg = getColumnIndex(statement, "hrAvg")
            val columnHrMax = getColumnIndex(statement, "hrMax")
            val columnGoalType = getColumnIndex(statement, "goalType")
            val columnGoalValue = getColumnIndex(statement, "goalValue")
            val columnDraft = getColumnIndex(statement, "draft")
            val columnIsMine = getColumnIndex(statement, "isMine")
            val columnDel = getColumnIndex(statement, "del")
            val columnIdOut = getColumnIndex(statement, "idOut")
            val columnVersionOut = getColumnIndex(statement, "versionOut")
            val columnTsStart = getColumnIndex(statement, "tsStart")
            val columnTsFinish = getColumnIndex(statement, "tsFinish")
            // step reports whether a row came back. LIMIT 1 allows at most one, and if none
            // qualifies, result stays null.
            if (statement.step()) {
                // Arguments are positional and must follow the RunStatisticEntity constructor
                // order. Integer columns read with getLong are narrowed with toInt() where the
                // entity field is an Int.
                result = RunStatisticEntity(
                    statement.getLong(columnId),
                    statement.getLong(columnLevel).toInt(),
                    statement.getLong(columnDay).toInt(),
                    statement.getText(columnDateStart),
                    statement.getText(columnDateFinish),
                    statement.getLong(columnDurationSec).toInt(),
                    statement.getDouble(columnDistanceM),
                    statement.getDouble(columnAvgSpeed),
                    statement.getLong(columnSteps).toInt(),
                    statement.getDouble(columnKcal),
                    statement.getLong(columnIsGps).toInt(),
                    statement.getLong(columnIsCompleted).toInt(),
                    statement.getLong(columnIsIndoor).toInt(),
                    statement.getLong(columnIdMyWorkout),
                    statement.getText(columnMyName),
                    statement.getLong(columnHrAvg).toInt(),
                    statement.getLong(columnHrMax).toInt(),
                    statement.getLong(columnGoalType).toInt(),
                    statement.getLong(columnGoalValue).toInt(),
                    statement.getLong(columnDraft).toInt(),
                    statement.getLong(columnIsMine).toInt(),
                    statement.getLong(columnDel).toInt(),
                    statement.getLong(columnIdOut),
                    statement.getLong(columnVersionOut),
                    statement.getLong(columnTsStart),
                    statement.getLong(columnTsFinish),
                )
            }
        } finally {
            // Closing in finally releases the statement on every path, including when a bind, step
            // or column read throws.
            statement.close()
        }
        return result
    }
}
