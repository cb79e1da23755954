/*
 * Overwrites seventeen columns of one run_statistic row, matched by id, from the constructor
 * values, as a function over a DbConnection. Columns not named in the UPDATE, such as myName,
 * hrAvg, hrMax, goalType, goalValue, draft, isMine and idOut, keep their stored values.
 */
package app.sync2

import app.db.DbConnection
import app.lazy.UnitValue

class RunStatisticUpdate(val level: Int, val day: Int, val dateStart: String, val dateFinish: String, val durationSec: Int, val distanceM: Double, val avgSpeed: Double, val steps: Int, val kcal: Double, val isGps: Int, val isCompleted: Int, val isIndoor: Int, val idMyWorkout: Long, val del: Int, val versionOut: Long, val tsStart: Long, val tsFinish: Long, val id: Long) : (DbConnection) -> Any? {
    override fun invoke(connection: DbConnection): Any? {
        // There are eighteen placeholders: the seventeen SET values in the listed order, then id
        // for the WHERE clause as parameter 18.
        val statement = connection.prepare(
            """
        UPDATE run_statistic SET level = ?, day = ?, dateStart = ?,
            dateFinish = ?, durationSec = ?, distanceM = ?,
            avgSpeed = ?, steps = ?, kcal = ?, isGps = ?,
            isCompleted = ?, isIndoor = ?, idMyWorkout = ?,
            del = ?, versionOut = ?, tsStart = ?, tsFinish = ?
        WHERE id = ?
        """,
        )
        try {
            // Int-typed fields are widened with toLong() because integers are bound through
            // bindLong; the doubles use bindDouble.
            statement.bindLong(1, level.toLong())
            statement.bindLong(2, day.toLong())
            statement.bindText(3, dateStart)
            statement.bindText(4, dateFinish)
            statement.bindLong(5, durationSec.toLong())
            statement.bindDouble(6, distanceM)
            statement.bindDouble(7, avgSpeed)
            statement.bindLong(8, steps.toLong())
            statement.bindDouble(9, kcal)
            statement.bindLong(10, isGps.toLong())
            statement.bindLong(11, isCompleted.toLong())
            statement.bindLong(12, isIndoor.toLong())
            statement.bindLong(13, idMyWorkout)
            statement.bindLong(14, del.toLong())
            statement.bindLong(15, versionOut)
            statement.bindLong(16, tsStart)
            statement.bindLong(17, tsFinish)
            statement.bindLong(18, id)
            statement.step()
        } finally {
            statement.close()
        }
        // Returns the shared UnitValue marker however many rows matched.
        return UnitValue.instance
    }
}
