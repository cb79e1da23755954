// Stand-in for Room's androidx.room.coroutines.createFlow (served only as an AAR): a flow that
// runs the query at once and again each time the InvalidationTracker reports a write to one of
// the tables.
package androidx.room.coroutines

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <R> createFlow(
    db: RoomDatabase,
    inTransaction: Boolean,
    tableNames: Array<String>,
    block: (SQLiteConnection) -> R,
): Flow<R> = flow {
    val signal = Channel<Unit>(Channel.CONFLATED)
    val observer = object : p6.g_2.Observer(tableNames.toSet()) {
        override fun onInvalidated(tables: Set<String>) {
            signal.trySend(Unit)
        }
    }
    db.d().addObserver(observer)
    signal.trySend(Unit)
    try {
        for (change in signal) emit(db.perform(true, inTransaction, block))
    } finally {
        db.d().removeObserver(observer)
    }
}
