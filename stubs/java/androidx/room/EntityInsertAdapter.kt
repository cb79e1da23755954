// Stand-in for androidx.room.EntityInsertAdapter (served only as an AAR): inserts entities with
// one prepared statement. The generated adapters of this code override it under the names
// getTableName (Room's createQuery) and bindStatement (Room's bind).
package androidx.room

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

abstract class EntityInsertAdapter {
    abstract fun getTableName(): String

    abstract fun bindStatement(statement: SQLiteStatement, value: Any?)

    fun insert(connection: SQLiteConnection, entity: Any?) {
        if (entity == null) return
        connection.prepare(getTableName()).use {
            bindStatement(it, entity)
            it.step()
        }
    }

    fun insert(connection: SQLiteConnection, entities: Iterable<Any?>?) {
        if (entities == null) return
        connection.prepare(getTableName()).use { statement ->
            for (entity in entities) {
                if (entity == null) continue
                bindStatement(statement, entity)
                statement.step()
                statement.reset()
            }
        }
    }

    /** The new row id, or -1 when nothing was inserted. */
    fun insertAndReturnId(connection: SQLiteConnection, entity: Any?): Long {
        if (entity == null) return -1
        connection.prepare(getTableName()).use {
            bindStatement(it, entity)
            it.step()
        }
        if (getTotalChangedRows(connection) == 0) return -1
        return connection.prepare("SELECT last_insert_rowid()").use { it.step(); it.getLong(0) }
    }
}
