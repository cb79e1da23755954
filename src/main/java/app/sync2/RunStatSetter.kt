/*
 * Writes one double value into a single row chosen by id, with mode selecting the target table and
 * column. Each branch prepares its own UPDATE, binds value and then id, runs it once and closes
 * it.
 */
package app.sync2

import app.db.DbConnection
import app.lazy.UnitValue

/**
 * Setter для run_stat_gps и run_statistic_detail. 3 режима:
 *  - 0: run_stat_gps — обновляет только altitudeDem.
 *  - 1: run_stat_gps — обновляет distanceM и сбрасывает versionOut в 0.
 *  - иначе: run_statistic_detail — обновляет только distanceM (versionOut не трогает).
 */
class RunStatSetter(val value: Double, val mode: Int, val id: Long) : (DbConnection) -> Any? {
    override fun invoke(connection: DbConnection): Any? {
        // Only 0 and 1 are matched exactly. Any other mode, such as 2 or -1, falls through to the
        // run_statistic_detail branch.
        when (mode) {
            0 -> {
                val statement = connection.prepare("UPDATE run_stat_gps SET altitudeDem = ? WHERE id = ?")
                try {
                    statement.bindDouble(1, value)
                    statement.bindLong(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            1 -> {
                // versionOut is reset in the same statement, so the distance change and the reset
                // are applied together.
                val statement = connection.prepare("UPDATE run_stat_gps SET distanceM = ?, versionOut = 0 WHERE id = ?")
                try {
                    statement.bindDouble(1, value)
                    statement.bindLong(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            else -> {
                val statement = connection.prepare("UPDATE run_statistic_detail SET distanceM = ? WHERE id = ?")
                try {
                    statement.bindDouble(1, value)
                    statement.bindLong(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
        // No row count is returned, so an id that matches nothing cannot be told apart from a
        // successful write.
        return UnitValue.instance
    }
}
