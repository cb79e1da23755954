// Stand-in for androidx.room.withTransaction (served only as an AAR): runs block in one
// transaction on the database's connection.
package androidx.room

import kotlinx.coroutines.runBlocking

suspend fun <R> RoomDatabase.withTransaction(block: suspend () -> R): R =
    perform(false, true) { runBlocking { block() } }
