// Stand-in for Room's createFlow under its obfuscated name (q7.a_2.s): the query's result now and
// again after each write to one of the tables (androidx.room.coroutines.createFlow).
package q7

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow

object a_2 {
    @JvmStatic
    fun s(db: RoomDatabase, tableNames: Array<String>, query: (Any?) -> Any?): Flow<Any?> =
        createFlow(db, false, tableNames) { query(it) }
}
