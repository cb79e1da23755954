/*
 * Updates pos, tip and secondTask of one run_my_workout_item row by id. Each branch binds the same
 * four parameters in the same order, steps once and closes its statement; the branches differ only
 * in whether versionOut is also written.
 */
package app.sync2

import app.db.DbConnection
import app.lazy.UnitValue

/**
 * Setter для run_my_workout_item.
 *  - 0: pos/tip/secondTask + versionOut = 0
 *  - иначе: только pos/tip/secondTask
 */
class WorkoutItemUpdate(val pos: Int, val tip: Int, val secondTask: Int, val mode: Int, val id: Long) : (DbConnection) -> Any? {
    override fun invoke(connection: DbConnection): Any? {
        // Only mode 0 resets versionOut. Any other value, for example 1 or 7, takes the else
        // branch and leaves versionOut as stored.
        when (mode) {
            0 -> {
                val statement = connection.prepare(
                    """
        UPDATE run_my_workout_item SET pos = ?, tip = ?, secondTask = ?, versionOut = 0
        WHERE id = ?
        """,
                )
                // The finally block closes the statement on both success and exception.
                try {
                    statement.bindLong(1, pos.toLong())
                    statement.bindLong(2, tip.toLong())
                    statement.bindLong(3, secondTask.toLong())
                    statement.bindLong(4, id)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            else -> {
                val statement = connection.prepare("UPDATE run_my_workout_item SET pos = ?, tip = ?, secondTask = ? WHERE id = ?")
                try {
                    statement.bindLong(1, pos.toLong())
                    statement.bindLong(2, tip.toLong())
                    statement.bindLong(3, secondTask.toLong())
                    statement.bindLong(4, id)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
        // The same UnitValue marker is returned for both modes, whether or not the id matched a
        // row.
        return UnitValue.instance
    }
}
