/*
 * Sets versionOut on the run_statistic row with the given id only while del, steps and kcal still
 * equal the passed values. Because kcal is a Double, that match is exact equality.
 */
package app.sync2

import androidx.sqlite.SQLiteConnection

class UpdateStatisticVersion(
    val versionOut: Long,
    val id: Long,
    val del: Int,
    val steps: Int,
    val kcal: Double
) : (SQLiteConnection) -> Unit {
    override fun invoke(c: SQLiteConnection) {
        val st = c.X(
            """
        UPDATE run_statistic SET versionOut = ?
        WHERE id = ? AND del = ? AND steps = ? AND kcal = ?
        """
        )
        try {
            st.e(1, versionOut)
            st.e(2, id)
            st.e(3, del.toLong())
            st.e(4, steps.toLong())
            st.b(5, kcal)
            st.S()
        } finally {
            st.close()
        }
    }
}
