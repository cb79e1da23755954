package app.sync2

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/** The insert adapter a DAO holds for one table: the SQL and binding of RunEntityInserter(tableId). */
class Achievement(val tableId: Int) : EntityInsertAdapter() {
    private val table = RunEntityInserter(tableId)

    override fun getTableName(): String = table.getTableName()

    override fun bindStatement(statement: SQLiteStatement, value: Any?) = table.bindStatement(statement, value)
}
