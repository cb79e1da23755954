/*
 * Inserts a whole list on the given connection, through the owner's task inserter when kind is 0
 * and its stat inserter for any other kind.
 */
package app.sync2

import androidx.sqlite.SQLiteConnection

class ReplaceTasksAction(val owner: RunTaskRepository, val items: List<Any?>, val kind: Int) :
    Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> { owner.__taskInserter.insert(connection, items) }
            else -> { owner.__statInserter.insert(connection, items) }
        }
    }
}
