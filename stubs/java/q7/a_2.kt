// Stand-in for Room's flow query (androidx.room.coroutines.FlowUtil's createFlow, served only as an
// AAR) under its obfuscated name: s(db, tables, block) hands on to the Room stand-in's createFlow.
package q7

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow

object a_2 {
    @JvmStatic
    fun s(db: p6.t_2, tableNames: Array<String>, block: (Any?) -> Any?): Flow<Any?> =
        createFlow(db as RoomDatabase, false, tableNames) { block(it) }
}
