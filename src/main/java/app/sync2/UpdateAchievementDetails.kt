/*
 * Overwrites nine columns of the run_achievement row that matches id with the constructor values.
 * Unlike UpdateAchievement, it applies no del or isShown condition, so the write happens whenever
 * the id exists.
 */
package app.sync2

import androidx.sqlite.SQLiteConnection

class UpdateAchievementDetails(
    val tip: Int,
    val value: Double,
    val date: String,
    val idStatistic: Long,
    val statIdOut: Long,
    val isShown: Int,
    val del: Int,
    val versionOut: Long,
    val ts: Long,
    val id: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(c: SQLiteConnection) {
        val st = c.X(
            """
        UPDATE run_achievement
           SET tip = ?, value = ?, date = ?, idStatistic = ?,
               statIdOut = ?, isShown = ?, del = ?,
               versionOut = ?, ts = ?
         WHERE id = ?
        """
        )
        try {
            // Placeholders are numbered from 1 in SQL order, so id comes last at 10 because it
            // sits in the WHERE clause.
            st.e(1, tip.toLong())
            st.b(2, value)
            st.s(3, date)
            st.e(4, idStatistic)
            st.e(5, statIdOut)
            st.e(6, isShown.toLong())
            st.e(7, del.toLong())
            st.e(8, versionOut)
            st.e(9, ts)
            st.e(10, id)
            st.S()
        } finally {
            st.close()
        }
    }
}
