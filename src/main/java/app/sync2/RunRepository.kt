/*
 * Runs the statistics and achievement statements of a DataSource through Checks.execute, building
 * SQL with variable-length IN lists where a call takes ids or tips. Read methods pass true, false
 * and return the untyped result, while write methods pass false, true and return nothing.
 * observeStatistics instead wraps a query task in a Room flow tied to the run_statistic table.
 */
package app.sync2

import app.run.db.RunDatabaseAction
import app.runs.db.RunQueryTask
import persistence.Checks
import sql.ErrorHandler
import storage.DataSource
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow

class RunRepository(
    val database: DataSource,
) : dao.StatisticsDao {
    val __runStatisticInserter = RunEntityInserter(tableId = 13)
    val __runStatisticDetailInserter = RunEntityInserter(tableId = 14)
    val __statGpsInserter = RunEntityInserter(tableId = 15)
    val __runAchievementInserter = RunEntityInserter(tableId = 16)

    /** The database under the name the achievement queue (app/nav) reads it by. */
    val db: DataSource get() = database

    /** The completed level-days of the programme, again after each change to the runs. */
    @Suppress("UNCHECKED_CAST")
    fun observeStatistics(): Flow<List<LevelDay>> =
        createFlow(database, false, arrayOf("run_statistic")) { app.sync2.RunQueryTask(18).invoke(it) as List<LevelDay> }

    suspend fun syncStats(
        execu: ArrayList<Long>,
        values: LinkedHashMap<Long, Double>,
    ) {
        // The guard skips both statements for an empty list, so neither runs with no placeholders
        // in its IN list; the values loop below runs either way.
        if (execu.isNotEmpty()) {
            // Rows never sent (idOut = 0) are removed; sent rows are only flagged as deleted
            val sb = StringBuilder()
            sb.append("DELETE FROM run_stat_gps WHERE id IN (")
            ErrorHandler.appendPlaceholders(execu.size, sb)
            val query = sb.append(") AND idOut = 0").toString()
            // For ids [5, 7], where row 5 has idOut 0 and row 7 has idOut 9, row 5 is deleted and
            // row 7 is flagged; a NULL idOut matches neither statement.
            Checks.execute(database, ParamStatement(1, query, execu), false, true)
            val updateSb = StringBuilder()
            updateSb.append("UPDATE run_stat_gps SET del = 1, versionOut = 0 WHERE id IN (")
            ErrorHandler.appendPlaceholders(execu.size, updateSb)
            val updateQuery = updateSb.append(") AND idOut <> 0").toString()
            Checks.execute(database, ParamStatement(3, updateQuery, execu), false, true)
        }
        // Each entry runs its own RunStatSetter statement with mode 1, in the LinkedHashMap's
        // insertion order.
        for ((id, value) in values.entries) {
            val dao = RunStatSetter(value = value, mode = 1, id = id)
            Checks.execute(database, dao, false, true)
        }
    }

    /**
     * Same per-entry loop as in syncStats but with mode 0, and HashMap iteration has no fixed
     * order.
     */
    suspend fun updateStatValues(values: HashMap<Long, Double>) {
        for ((id, value) in values.entries) {
            val dao = RunStatSetter(value = value, mode = 0, id = id)
            Checks.execute(database, dao, false, true)
        }
    }

    suspend fun markAchievementsDeleted(id: Long, statIds: List<Long>) {
        // The four actions for this id run one by one in the order 25, 29, 22, 24, before the
        // achievement update.
        Checks.execute(database, RunDatabaseAction(tip = 25, id = id), false, true)
        Checks.execute(database, RunDatabaseAction(tip = 29, id = id), false, true)
        Checks.execute(database, RunDatabaseAction(tip = 22, id = id), false, true)
        Checks.execute(database, RunDatabaseAction(tip = 24, id = id), false, true)

        // With id 3 and statIds [1, 2], a live row of statistic 3 with tip 4 gets del = 1 and
        // versionOut = 0, while tips 1 and 2 stay; rows already at del = 1 keep their versionOut.
        val sb = StringBuilder()
        sb.append(
            "\n        UPDATE run_achievement SET del = 1, versionOut = 0\n         WHERE idStatistic = ? AND del = 0 AND tip NOT IN ("
        )
        ErrorHandler.appendPlaceholders(statIds.size, sb)
        val query = sb.append(")")
            .append("\n")
            .append("        ").toString()
        Checks.execute(
            database,
            UpdateWithIdList(query, id, statIds),
            false,
            true
        )
    }

    /**
     * Lists live achievements whose tip is not in tips, newest ts first, with the higher id first
     * among equal timestamps.
     */
    suspend fun loadAchievements(tips: List<Long>): Any? {
        val sb = StringBuilder()
        sb.append(
            "\n        SELECT id, tip, value, ts, idStatistic FROM run_achievement\n         WHERE del = 0 AND tip NOT IN ("
        )
        ErrorHandler.appendPlaceholders(tips.size, sb)
        val query = sb.append(")")
            .append("\n")
            .append("         ORDER BY ts DESC, id DESC")
            .append("\n")
            .append("        ").toString()
        return Checks.execute(
            database,
            ParamStatement(2, query, tips),
            true,
            false
        )
    }

    suspend fun loadTasks(arg: Int): Any? {
        return Checks.execute(database, RunQueryTask(value = arg, variant = 2), true, false)
    }

    suspend fun loadStatistic(id: Long): Any? {
        return Checks.execute(database, RunDatabaseAction(tip = 27, id = id), true, false)
    }

    suspend fun loadRunStat(id: Long): Any? {
        return Checks.execute(database, RunDatabaseAction(tip = 19, id = id), true, false)
    }

    suspend fun loadAchievement(id: Long): Any? {
        return Checks.execute(database, RunStatisticQuery(mode = 1, id = id), true, false)
    }
}
