/*
 * Runs one of two unrelated statements chosen by mode, using sort and id as parameters in both.
 * The result type depends on the mode: UnitValue.instance after the update, or a
 * RunAchievementEntity or null after the lookup, so callers must cast according to the mode they
 * passed.
 */
package app.sync2

import app.db.DbConnection
import app.dbutil.CursorUtil.getColumnIndex
import app.lazy.UnitValue

/**
 * Два режима:
 *  - 0: обновляет sort в run_my_workout (со сбросом versionOut), если он изменился.
 *  - иначе: возвращает предыдущее (id меньше заданного) неудалённое достижение
 *    из run_achievement с tip = sort или null.
 */
class WorkoutSortAction(val sort: Int, val mode: Int, val id: Long) : (DbConnection) -> Any? {
    override fun invoke(connection: DbConnection): Any? = when (mode) {
        0 -> {
            // The sort != ? guard turns the update into a no-op when the stored sort already
            // equals the new one, so versionOut is reset only on a real change. Example: stored
            // sort 3 with sort = 3 changes nothing; sort = 4 writes 4 and sets versionOut to 0.
            val statement = connection.prepare("UPDATE run_my_workout SET sort = ?, versionOut = 0 WHERE id = ? AND sort != ?")
            try {
                statement.bindLong(1, sort.toLong())
                statement.bindLong(2, id)
                // sort is bound twice: once as the new value and once for the inequality guard.
                statement.bindLong(3, sort.toLong())
                statement.step()
            } finally {
                statement.close()
            }
            UnitValue.instance
        }
        else -> {
            var result: RunAchievementEntity? = null
            val statement = connection.prepare(
                """
        SELECT * FROM run_achievement
        WHERE tip = ? AND del = 0 AND id < ?
        ORDER BY id DESC LIMIT 1
        """,
            )
            try {
                // Here sort serves as the tip filter and id as an exclusive upper bound. Example:
                // matching rows with ids 5, 8 and 12 and id = 12 return the row with id 8; id = 5
                // returns null.
                statement.bindLong(1, sort.toLong())
                statement.bindLong(2, id)
                val columnId = getColumnIndex(statement, "id")
                val columnTip = getColumnIndex(statement, "tip")
                val columnValue = getColumnIndex(statement, "value")
                val columnDate = getColumnIndex(statement, "date")
                val columnIdStatistic = getColumnIndex(statement, "idStatistic")
                val columnStatIdOut = getColumnIndex(statement, "statIdOut")
                val columnIsShown = getColumnIndex(statement, "isShown")
                val columnDel = getColumnIndex(statement, "del")
                val columnIdOut = getColumnIndex(statement, "idOut")
                val columnVersionOut = getColumnIndex(statement, "versionOut")
                val columnTs = getColumnIndex(statement, "ts")
                // LIMIT 1 allows at most one row; when none exists, result stays null.
                if (statement.step()) {
                    result = RunAchievementEntity(
                        statement.getLong(columnId),
                        statement.getLong(columnTip).toInt(),
                        statement.getDouble(columnValue),
                        statement.getText(columnDate),
                        statement.getLong(columnIdStatistic),
                        statement.getLong(columnStatIdOut),
                        statement.getLong(columnIsShown).toInt(),
                        statement.getLong(columnDel).toInt(),
                        statement.getLong(columnIdOut),
                        statement.getLong(columnVersionOut),
                        statement.getLong(columnTs),
                    )
                }
            } finally {
                statement.close()
            }
            result
        }
    }
}
