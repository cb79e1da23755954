// Stand-in for Room's DBUtil.performSuspending under the name persistence.Checks.execute.
package persistence

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

object Checks {
    suspend fun execute(db: RoomDatabase, block: (SQLiteConnection) -> Any?, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        db.perform(isReadOnly, inTransaction, block)
}
