// Stand-in for the obfuscated class android.support.v4.media.session.a_2 in its role as
// androidx.sqlite's execSQL helper (n).
package android.support.v4.media.session

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

object a_2 {
    @JvmStatic
    fun n(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
