// Stand-in for Room's DBUtil under its obfuscated name: V = performSuspending, from Kotlin
// (database, block, isReadOnly, inTransaction) and from Java with the continuation first.
package xe

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.Continuation

object a_2 {
    @JvmStatic
    suspend fun V(db: p6.t_2, block: (SQLiteConnection) -> Any?, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        (db as RoomDatabase).perform(isReadOnly, inTransaction, block)

    @JvmStatic
    fun V(continuation: Continuation<*>?, db: p6.t_2, block: (SQLiteConnection) -> Any?, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        (db as RoomDatabase).perform(isReadOnly, inTransaction, block)
}
