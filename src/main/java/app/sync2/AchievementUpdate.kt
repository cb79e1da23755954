/*
 * Overwrites one run_achievement row, matched by id, with new value, date, ts, idStatistic and
 * statIdOut, and runs as a function over a DbConnection.
 */
package app.sync2

import app.db.DbConnection
import app.lazy.UnitValue

class AchievementUpdate(val value: Double, val date: String, val ts: Long, val idStatistic: Long, val statIdOut: Long, val id: Long) : (DbConnection) -> Any? {
    override fun invoke(connection: DbConnection): Any? {
        val statement = connection.prepare(
            """
        UPDATE run_achievement
        SET value = ?, date = ?, ts = ?,
            idStatistic = ?, statIdOut = ?
        WHERE id = ?
        """,
        )
        // The finally block closes the statement even when a bind or step throws.
        try {
            statement.bindDouble(1, value)
            statement.bindText(2, date)
            statement.bindLong(3, ts)
            statement.bindLong(4, idStatistic)
            statement.bindLong(5, statIdOut)
            statement.bindLong(6, id)
            statement.step()
        } finally {
            statement.close()
        }
        // Returns the shared UnitValue marker; it does not report whether any row matched.
        return UnitValue.instance
    }
}
