/*
 * Records finish date, finish timestamp, duration and distance on a run_statistic_detail row, but
 * only while its dateFinish is still ''. A detail row that is already finished therefore keeps its
 * first values.
 */
package app.sync2

import androidx.sqlite.SQLiteConnection

class UpdateStatisticDetailFinish(
    val dateFinish: String,
    val tsFinish: Long,
    val durationSec: Int,
    val distanceM: Double,
    val id: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(c: SQLiteConnection) {
        val st = c.X(
            """
        UPDATE run_statistic_detail
        SET dateFinish = ?, tsFinish = ?,
            durationSec = ?, distanceM = ?
        WHERE id = ? AND dateFinish = ''
        """
        )
        try {
            st.s(1, dateFinish)
            st.e(2, tsFinish)
            st.e(3, durationSec.toLong())
            st.b(4, distanceM)
            st.e(5, id)
            st.S()
        } finally {
            st.close()
        }
    }
}
