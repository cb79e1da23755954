// Stand-in for the obfuscated helper class yb.a2_2, only the members the database code calls:
// u = Room's getColumnIndexOrThrow, j = Kotlin's checkNotNull.
package yb

import androidx.sqlite.SQLiteStatement

object a2_2 {
    @JvmStatic
    fun u(statement: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun j(value: Any?) {
        checkNotNull(value)
    }
}
