// Stand-in for Room's getColumnIndexOrThrow under the name sqlutil.CursorUtil.columnIndex.
package sqlutil

import androidx.sqlite.SQLiteStatement

object CursorUtil {
    @JvmStatic
    fun columnIndex(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)
}
