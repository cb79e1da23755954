package app.ui2

import androidx.sqlite.SQLiteConnection

/**
 * The version table's per-table queries, by [kind]: `value` '1' marks local changes not yet sent,
 * `isLoad` 1 a newer server version not yet pulled, `version` the server version held.
 */
class TableQuery(val kind: Int, val name: String) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        val sql = when (kind) {
            7 -> "UPDATE version SET value = '1' WHERE name = ?"
            8 -> "SELECT isLoad FROM version WHERE name = ?"
            9 -> "UPDATE version SET value = '' WHERE name = ?"
            10 -> "SELECT value FROM version WHERE name = ?"
            11 -> "SELECT version FROM version WHERE name = ?"
            12 -> "UPDATE version SET isLoad = 0 WHERE name = ?"
            else -> throw IllegalArgumentException("TableQuery kind $kind")
        }
        connection.prepare(sql).use { statement ->
            statement.bindText(1, name)
            val hasRow = statement.step()
            return when (kind) {
                8 -> if (hasRow) statement.getLong(0).toInt() else null
                10 -> if (hasRow) statement.getText(0) else null
                11 -> if (hasRow) statement.getLong(0) else null
                else -> Unit
            }
        }
    }
}
