/*
 * Rewrites idWorkout, pos, tip, secondTask, del and versionOut of the run_my_workout_item row with
 * the given id, leaving idOut alone.
 */
package app.sync2

import androidx.sqlite.SQLiteConnection

class UpdateMyWorkoutItem(
    val idWorkout: Long,
    val pos: Int,
    val tip: Int,
    val secondTask: Int,
    val del: Int,
    val versionOut: Long,
    val id: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(c: SQLiteConnection) {
        val st = c.X(
            """
        UPDATE run_my_workout_item
           SET idWorkout = ?, pos = ?, tip = ?, secondTask = ?,
               del = ?, versionOut = ?
         WHERE id = ?
        """
        )
        try {
            // The order matches placeholders 1 to 7, with id last for the WHERE clause; changing
            // the order on either side writes values into the wrong columns.
            st.e(1, idWorkout)
            st.e(2, pos.toLong())
            st.e(3, tip.toLong())
            st.e(4, secondTask.toLong())
            st.e(5, del.toLong())
            st.e(6, versionOut)
            st.e(7, id)
            st.S()
        } finally {
            st.close()
        }
    }
}
