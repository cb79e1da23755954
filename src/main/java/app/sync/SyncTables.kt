/*
 * Runs sync bookkeeping queries against database.source through DbUtil.performSuspending, with one
 * call per operation. Calls that return a value pass true, false as the last two flags, and writes
 * pass false, true. syncPending runs one query and then reseeds a version row for each name in
 * syncTableNames through initTables.
 */
package app.sync

import app.sessions.RowFormatter
import app.sync2.SyncHolder
import app.sync2.RunQueryTask
import app.sync2.VersionEntity
import app.sync2.VersionUpdateTask
import app.ui2.TableQuery
import dbutil.DbUtil

class SyncTables(
    val database: SyncHolder
) {

    companion object {
        /**
         * List order fixes the one-based position stored for each table: profile gets 1 and
         * run_achievement gets 8.
         */
        val syncTableNames = listOf(
            "profile",
            "run_my_workout",
            "run_my_workout_item",
            "run_statistic",
            "run_statistic_detail",
            "run_stat_gps",
            "run_stat_pulse",
            "run_achievement"
        )
    }

    suspend fun initTables() {

        syncTableNames.forEachIndexed { index, tableName ->
            val versionEntity = VersionEntity(tableName, "", 0L, 0L, 1, index + 1)

            DbUtil.performSuspending(database.source, { c -> database.__versionInserter.insert(c, versionEntity) }, false, true)
        }
    }

    suspend fun checkExists(table: String): Boolean {
        val queryResult = DbUtil.performSuspending(database.source, TableQuery(10, table), true, false)
        // Only the exact string "1" counts; null or any other value gives false.
        return queryResult == "1"
    }

    suspend fun isRowPresent(tableId: String): Boolean {
        val countResult = DbUtil.performSuspending(database.source, TableQuery(8, tableId), true, false)
        // A null result, or any count other than 1 (including 2), gives false.
        return (countResult as Int?)?.let { it == 1 } ?: false
    }

    suspend fun deleteRecord(tableId: String) {
        DbUtil.performSuspending(database.source, TableQuery(7, tableId), false, true)
    }

    suspend fun listTableSummary(): String {
        val tables = DbUtil.performSuspending(database.source, RunQueryTask(4), true, false)

        // An empty result gives an empty string, and RowFormatter(2) turns each row into text.
        return (tables as Iterable<*>).joinToString(", ", transform = RowFormatter(2))
    }

    suspend fun updateTimestamp(tableId: String, time: Long) {
        DbUtil.performSuspending(database.source, VersionUpdateTask(tableId, 0, time), false, true)
    }

    suspend fun syncPending() {
        DbUtil.performSuspending(database.source, RunQueryTask(3), false, true)
        initTables()
    }

    suspend fun clearRecord(tableId: String) {
        DbUtil.performSuspending(database.source, TableQuery(9, tableId), false, true)
    }

    suspend fun getLatestTimestamp(table: String): Long {
        val result = DbUtil.performSuspending(database.source, TableQuery(11, table), true, false)
        // A null result reads as 0L.
        return result as Long? ?: 0L
    }

    suspend fun saveTimestamp(table: String, timestamp: Long?) {
        // A null timestamp takes a separate query instead of writing a value.
        if (timestamp != null) {
            DbUtil.performSuspending(database.source, VersionUpdateTask(table, 1, timestamp), false, true)
        } else {
            DbUtil.performSuspending(database.source, TableQuery(12, table), false, true)
        }
    }
}
