/*
 * Writes the final figures of a run_statistic row and resets versionOut to 0. These are finish
 * date and time, duration, distance, average speed, steps, kcal, and the isGps and isCompleted
 * flags.
 */
package app.sync2

import androidx.sqlite.SQLiteConnection

class UpdateStatisticFinish(
    val dateFinish: String,
    val tsFinish: Long,
    val durationSec: Int,
    val distanceM: Double,
    val avgSpeed: Double,
    val steps: Int,
    val kcal: Double,
    val isGps: Int,
    val isCompleted: Int,
    val id: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(c: SQLiteConnection) {
        val st = c.X(
            """
        UPDATE run_statistic
        SET dateFinish = ?, tsFinish = ?, durationSec = ?,
            distanceM = ?, avgSpeed = ?, steps = ?, kcal = ?,
            isGps = ?, isCompleted = ?, versionOut = 0
        WHERE id = ?
        """
        )
        try {
            // Unlike UpdateStatisticDetailFinish, there is no dateFinish guard, so repeated calls
            // overwrite the row. versionOut is a literal in the SQL, which leaves ten placeholders
            // to bind.
            st.s(1, dateFinish)
            st.e(2, tsFinish)
            st.e(3, durationSec.toLong())
            st.b(4, distanceM)
            st.b(5, avgSpeed)
            st.e(6, steps.toLong())
            st.b(7, kcal)
            st.e(8, isGps.toLong())
            st.e(9, isCompleted.toLong())
            st.e(10, id)
            st.S()
        } finally {
            st.close()
        }
    }
}
