// Stand-in for Room's getColumnIndexOrThrow under the name app.dbutil.CursorUtil.getColumnIndex
// and columnIndex.
package app.dbutil

import androidx.sqlite.SQLiteStatement

object CursorUtil {
    @JvmStatic
    fun getColumnIndex(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun columnIndex(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)
}
