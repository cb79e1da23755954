// Stand-in for Room's DBUtil.performSuspending under the name dbutil.DbUtil.
package dbutil

import androidx.sqlite.SQLiteConnection

object DbUtil {
    suspend fun performSuspending(db: p6.t_2, block: (SQLiteConnection) -> Any?, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        (db as androidx.room.RoomDatabase).perform(isReadOnly, inTransaction, block)
}
