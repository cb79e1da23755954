package app.run.db

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.sync2.MyWorkoutItem
import app.sync2.RowRef
import app.sync2.RunStatisticEntity
import app.sync2.RunStatisticQuery

/**
 * The single-row lookups and deletes the DAOs run by id (or by the server's idOut), chosen by tip.
 * Reads return the row, a RowRef (id, versionOut) or null; writes return Unit.
 */
class RunDatabaseAction(val tip: Int, val id: Long) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (tip) {
        // Items of one own workout in position order.
        7 -> connection.prepare(
            "SELECT * FROM run_my_workout_item WHERE idWorkout = ? AND del = 0 ORDER BY pos, id",
        ).use { st ->
            st.bindLong(1, id)
            val out = ArrayList<MyWorkoutItem>()
            while (st.step()) {
                out.add(
                    MyWorkoutItem(
                        st.getLong(st.columnIndex("id")), st.getLong(st.columnIndex("idWorkout")),
                        st.getLong(st.columnIndex("pos")).toInt(), st.getLong(st.columnIndex("tip")).toInt(),
                        st.getLong(st.columnIndex("secondTask")).toInt(), st.getLong(st.columnIndex("del")).toInt(),
                        st.getLong(st.columnIndex("idOut")), st.getLong(st.columnIndex("versionOut")),
                    ),
                )
            }
            out
        }
        // Deleting an own workout marks it and its items deleted and unsent.
        8 -> write(connection, "UPDATE run_my_workout_item SET del = 1, versionOut = 0 WHERE idWorkout = ?")
        9 -> write(connection, "UPDATE run_my_workout SET del = 1, versionOut = 0 WHERE id = ?")
        10 -> write(connection, "UPDATE run_my_workout_item SET del = 1, versionOut = 0 WHERE id = ?")
        // Local rows by the server's id.
        11 -> rowRef(connection, "run_statistic_detail")
        12 -> rowRef(connection, "run_achievement")
        13 -> RunStatisticQuery(1, id).invoke(connection) as RunStatisticEntity?
        14 -> connection.prepare("SELECT id FROM run_my_workout WHERE idOut = ? LIMIT 1").use {
            it.bindLong(1, id)
            if (it.step()) it.getLong(0) else null
        }
        16 -> rowRef(connection, "run_statistic")
        17 -> rowRef(connection, "run_my_workout")
        18 -> rowRef(connection, "run_my_workout_item")
        // Deleting a run: the statistic and everything recorded under it.
        22 -> write(connection, "UPDATE run_stat_gps SET del = 1, versionOut = 0 WHERE idStatistic = ?")
        // A run cancelled during its countdown: the statistic, its details and its track are marked
        // deleted and unsent; gives the number of statistic rows that changed.
        23 -> {
            write(connection, "UPDATE run_statistic_detail SET del = 1, versionOut = 0 WHERE idStatistic = ?")
            write(connection, "UPDATE run_stat_gps SET del = 1, versionOut = 0 WHERE idStatistic = ?")
            write(connection, "UPDATE run_statistic SET del = 1, versionOut = 0 WHERE id = ? AND del = 0")
            getTotalChangedRows(connection)
        }
        24 -> write(connection, "UPDATE run_stat_pulse SET del = 1, versionOut = 0 WHERE idStatistic = ?")
        25 -> write(connection, "UPDATE run_statistic SET del = 1, versionOut = 0 WHERE id = ?")
        27 -> RunStatisticQuery(1, id).invoke(connection) as RunStatisticEntity?
        // An achievement the banner showed: marked shown and unsent (isShown syncs with the row).
        28 -> write(connection, "UPDATE run_achievement SET isShown = 1, versionOut = 0 WHERE id = ?")
        29 -> write(connection, "UPDATE run_statistic_detail SET del = 1, versionOut = 0 WHERE idStatistic = ?")
        else -> throw IllegalArgumentException("RunDatabaseAction tip $tip")
    }

    private fun write(connection: SQLiteConnection, sql: String) {
        connection.prepare(sql).use {
            it.bindLong(1, id)
            it.step()
        }
    }

    private fun rowRef(connection: SQLiteConnection, table: String): RowRef? =
        connection.prepare("SELECT id, versionOut FROM $table WHERE idOut = ? LIMIT 1").use {
            it.bindLong(1, id)
            if (it.step()) RowRef(it.getLong(0), it.getLong(1)) else null
        }
}
