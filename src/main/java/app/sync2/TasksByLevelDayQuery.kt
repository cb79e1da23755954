/*
 * Reads every run_tasks_day row for one level and day, in ascending id order, and maps each row
 * into a TaskDayEntity. The statement is prepared, bound and stepped inside try, so finally closes
 * it whether reading completes or throws.
 */
package app.sync2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

class TasksByLevelDayQuery(val level: Int, val day: Int) :
    Function1<SQLiteConnection, List<TaskDayEntity>> {
    override fun invoke(connection: SQLiteConnection): List<TaskDayEntity> {
        val stmt = connection.prepare("SELECT * FROM run_tasks_day WHERE level = ? AND day = ? ORDER BY id")
        try {
            // The two binds fill the placeholders in order, level first and day second.
            stmt.bindLong(1, level.toLong())
            stmt.bindLong(2, day.toLong())
            // Column positions are looked up by name once, before the loop, so a missing column
            // throws here before any row is read.
            val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
            val _cursorIndexOfLevel = getColumnIndexOrThrow(stmt, "level")
            val _cursorIndexOfDay = getColumnIndexOrThrow(stmt, "day")
            val _cursorIndexOfIdTask = getColumnIndexOrThrow(stmt, "idTask")
            val _cursorIndexOfSecondTask = getColumnIndexOrThrow(stmt, "secondTask")
            val _result = mutableListOf<TaskDayEntity>()
            // step returns false after the last row, so no match gives an empty list.
            while (stmt.step()) {
                val _item: TaskDayEntity
                val _tmpId: Int
                // Each column is read as a long and narrowed with toInt, so a value outside the
                // Int range wraps instead of failing.
                _tmpId = stmt.getLong(_cursorIndexOfId).toInt()
                val _tmpLevel: Int
                _tmpLevel = stmt.getLong(_cursorIndexOfLevel).toInt()
                val _tmpDay: Int
                _tmpDay = stmt.getLong(_cursorIndexOfDay).toInt()
                val _tmpIdTask: Int
                _tmpIdTask = stmt.getLong(_cursorIndexOfIdTask).toInt()
                val _tmpSecondTask: Int
                _tmpSecondTask = stmt.getLong(_cursorIndexOfSecondTask).toInt()
                _item = TaskDayEntity(_tmpId, _tmpLevel, _tmpDay, _tmpIdTask, _tmpSecondTask)
                _result.add(_item)
            }
            return _result
        } finally {
            stmt.close()
        }
    }
}
