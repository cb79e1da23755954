package app.sync2

import androidx.sqlite.SQLiteConnection

// Five tables share an identical <table> SET idOut = ?, versionOut = ? WHERE id = ?.
// Tables: 0=run_stat_gps, 1=run_statistic_detail,
// 2=run_my_workout, 3=run_my_workout_item, else=run_stat_pulse.
class UpdateIdOutVersion(
    val kind: Int,
    val idOut: Long,
    val versionOut: Long,
    val id: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(c: SQLiteConnection) {
        // Any kind outside 0..3, negatives included, selects run_stat_pulse.
        val table = when (kind) {
            0 -> "run_stat_gps"
            1 -> "run_statistic_detail"
            2 -> "run_my_workout"
            3 -> "run_my_workout_item"
            else -> "run_stat_pulse"
        }
        // A table name cannot be a bound parameter, so it is concatenated. It only ever comes from
        // the when above.
        val st = c.X("UPDATE " + table + " SET idOut = ?, versionOut = ? WHERE id = ?")
        try {
            st.e(1, idOut)
            st.e(2, versionOut)
            st.e(3, id)
            st.S()
        } finally {
            st.close()
        }
    }
}
