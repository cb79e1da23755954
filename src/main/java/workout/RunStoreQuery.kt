/*
 * Each instance performs one read or write against an open SQLite connection and is passed as a
 * function of that connection to the store's executor; DraftTask, for instance, hands kind 5 with
 * a run id to Checks.execute. The constructor picks the work: id serves kinds 0, 1, 5 and 6,
 * removed is read only by kind 3, and distances only by kinds 3 and 4. Reads return a list of
 * entities or a profile (null when none exists); writes report nothing callers are shown to use.
 * Any kind outside 0 to 6 throws IllegalArgumentException.
 */
package workout

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.sync2.ProfileEntity
import app.sync2.RunStatisticDetailEntity
import app.sync2.StatGpsEntity
import app.sync2.StatPulseEntity

/**
 * The run store's own reads and writes, chosen by kind: 0 the live track points of a run in time
 * order, 1 its details in start order, 2 the user's profile, 3 the track clean-up (drops the removed
 * points, stores each kept point's distance), 4 the details' distances, 5 a run's draft finished, 6 its
 * heart-rate samples in time order.
 * Changed rows are left unsent (versionOut 0).
 */
class RunStoreQuery(
    val kind: Int,
    val id: Long,
    val removed: List<Long> = emptyList(),
    val distances: Map<Long, Double> = emptyMap(),
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        // Rows with del set are skipped, and id breaks ties between points that share a date, so
        // the order stays the same across reads.
        0 -> connection.prepare("SELECT * FROM run_stat_gps WHERE idStatistic = ? AND del = 0 ORDER BY date, id").use { st ->
            st.bindLong(1, id)
            val out = ArrayList<StatGpsEntity>()
            // step() moves to the next row and returns false when the rows run out, so a run with
            // no points gives an empty list.
            while (st.step()) out.add(gpsRow(st))
            out
        }
        1 -> connection.prepare("SELECT * FROM run_statistic_detail WHERE idStatistic = ? AND del = 0 ORDER BY tsStart, id").use { st ->
            st.bindLong(1, id)
            val out = ArrayList<RunStatisticDetailEntity>()
            while (st.step()) out.add(detailRow(st))
            out
        }
        // Only the profile with the lowest id is read; with an empty table step() is false and the
        // result is null.
        2 -> connection.prepare("SELECT * FROM profile ORDER BY id LIMIT 1").use { st ->
            if (!st.step()) null else ProfileEntity(
                st.getInt(st.columnIndex("id")), st.getText(st.columnIndex("name")),
                st.getText(st.columnIndex("dateBirthday")), st.getInt(st.columnIndex("sex")),
                st.getDouble(st.columnIndex("rost")), st.getDouble(st.columnIndex("ves")),
                st.getDouble(st.columnIndex("vesSuper")), st.getInt(st.columnIndex("fis")),
                st.getText(st.columnIndex("jsonFields")), st.getLong(st.columnIndex("idOut")),
                st.getLong(st.columnIndex("versionOut")),
            )
        }
        // The deletes run before the distance updates, so a point that is in both removed and
        // distances is deleted and its update matches no row; an empty list or map executes
        // nothing.
        3 -> {
            connection.prepare("DELETE FROM run_stat_gps WHERE id = ?").use { st ->
                for (point in removed) {
                    // One prepared statement serves every id: reset() after each step() makes it
                    // runnable again for the next binding.
                    st.bindLong(1, point)
                    st.step()
                    st.reset()
                }
            }
            connection.prepare("UPDATE run_stat_gps SET distanceM = ?, versionOut = 0 WHERE id = ?").use { st ->
                for ((point, distance) in distances) {
                    st.bindDouble(1, distance)
                    st.bindLong(2, point)
                    st.step()
                    st.reset()
                }
            }
        }
        4 -> connection.prepare("UPDATE run_statistic_detail SET distanceM = ?, versionOut = 0 WHERE id = ?").use { st ->
            for ((detail, distance) in distances) {
                st.bindDouble(1, distance)
                st.bindLong(2, detail)
                st.step()
                st.reset()
            }
        }
        // An id with no run_statistic row changes nothing and raises no error.
        5 -> connection.prepare("UPDATE run_statistic SET draft = 0, versionOut = 0 WHERE id = ?").use { st ->
            st.bindLong(1, id)
            st.step()
        }
        6 -> connection.prepare("SELECT * FROM run_stat_pulse WHERE idStatistic = ? AND del = 0 ORDER BY date, id").use { st ->
            st.bindLong(1, id)
            val out = ArrayList<StatPulseEntity>()
            while (st.step()) out.add(StatPulseEntity(
                st.getLong(st.columnIndex("id")), st.getLong(st.columnIndex("idStatistic")), st.getLong(st.columnIndex("date")),
                st.getInt(st.columnIndex("bpm")), st.getInt(st.columnIndex("tip")), st.getInt(st.columnIndex("del")),
                st.getLong(st.columnIndex("idOut")), st.getLong(st.columnIndex("versionOut")),
            ))
            out
        }
        else -> throw IllegalArgumentException("RunStoreQuery kind $kind")
    }

    /**
     * Maps the row the statement currently stands on, looking each column up by name so the
     * table's column order does not matter; call it only after step() has returned true.
     */
    private fun gpsRow(st: SQLiteStatement) = StatGpsEntity(
        st.getLong(st.columnIndex("id")), st.getLong(st.columnIndex("idStatistic")), st.getLong(st.columnIndex("date")),
        st.getDouble(st.columnIndex("latitude")), st.getDouble(st.columnIndex("longitude")),
        st.getDouble(st.columnIndex("speed")), st.getDouble(st.columnIndex("altitude")),
        st.getDouble(st.columnIndex("accuracy")), st.getInt(st.columnIndex("tipBegin")), st.getInt(st.columnIndex("steps")),
        st.getDouble(st.columnIndex("distanceM")), st.getDouble(st.columnIndex("pressureHpa")),
        st.getDouble(st.columnIndex("altitudeDem")), st.getDouble(st.columnIndex("vAccuracy")),
        st.getDouble(st.columnIndex("altitudeMsl")), st.getInt(st.columnIndex("del")),
        st.getLong(st.columnIndex("idOut")), st.getLong(st.columnIndex("versionOut")),
    )

    /**
     * Reads a detail row the same way; dateStart and dateFinish come back as text, while tsStart
     * and tsFinish are numbers.
     */
    private fun detailRow(st: SQLiteStatement) = RunStatisticDetailEntity(
        st.getLong(st.columnIndex("id")), st.getLong(st.columnIndex("idStatistic")), st.getInt(st.columnIndex("tip")),
        st.getText(st.columnIndex("dateStart")), st.getText(st.columnIndex("dateFinish")),
        st.getInt(st.columnIndex("durationSec")), st.getDouble(st.columnIndex("distanceM")),
        st.getInt(st.columnIndex("del")), st.getLong(st.columnIndex("idOut")), st.getLong(st.columnIndex("versionOut")),
        st.getLong(st.columnIndex("tsStart")), st.getLong(st.columnIndex("tsFinish")),
    )
}
