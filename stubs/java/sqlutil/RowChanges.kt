// Stand-in for Room's getTotalChangedRows under the name sqlutil.RowChanges.count.
package sqlutil

import androidx.sqlite.SQLiteConnection

object RowChanges {
    @JvmStatic
    fun count(connection: SQLiteConnection): Int = androidx.room.util.getTotalChangedRows(connection)
}
