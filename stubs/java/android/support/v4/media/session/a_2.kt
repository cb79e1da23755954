// Stand-in for the obfuscated class android.support.v4.media.session.a_2 in its role as
// androidx.sqlite's execSQL helper (n) and of Material's theme colour lookup (q).
package android.support.v4.media.session

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

object a_2 {
    @JvmStatic
    fun n(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)

    /** The colour a theme attribute names, or the default when the theme has none. */
    @JvmStatic
    fun q(context: android.content.Context, attr: Int, default: Int): Int {
        val value = android.util.TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return default
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
