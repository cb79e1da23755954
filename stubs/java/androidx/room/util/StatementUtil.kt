// Stand-in for Room's androidx.room.util statement helpers (served only as an AAR).
package androidx.room.util

import androidx.sqlite.SQLiteStatement

fun getColumnIndex(statement: SQLiteStatement, name: String): Int {
    val index = statement.columnIndex(name)
    return if (index >= 0) index else statement.columnIndex("`$name`")
}

fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int {
    val index = getColumnIndex(statement, name)
    if (index >= 0) return index
    throw IllegalArgumentException("Column '$name' does not exist. Available columns: " + statement.getColumnNames())
}
