// Stand-in for Room's DBUtil.performSuspending under the name dbutil.Checks (both spellings the
// code uses): runs block on the database's connection.
package dbutil

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

object Checks {
    suspend fun performSuspending(db: RoomDatabase, block: (SQLiteConnection) -> Any?, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        db.perform(isReadOnly, inTransaction, block)

    suspend fun perform(db: RoomDatabase, block: (SQLiteConnection) -> Any?, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        db.perform(isReadOnly, inTransaction, block)
}
