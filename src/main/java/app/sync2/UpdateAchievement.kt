/*
 * Sets versionOut on the run_achievement row with the given id, but only while that row's del and
 * isShown still equal the passed values; otherwise no row changes.
 */
package app.sync2

import androidx.sqlite.SQLiteConnection

class UpdateAchievement(
    val del: Int,
    val isShown: Int,
    val versionOut: Long,
    val id: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(c: SQLiteConnection) {
        val st = c.X(
            """
        UPDATE run_achievement SET versionOut = ?
         WHERE id = ? AND del = ? AND isShown = ?
        """
        )
        try {
            st.e(1, versionOut)
            st.e(2, id)
            st.e(3, del.toLong())
            st.e(4, isShown.toLong())
            st.S()
        } finally {
            st.close()
        }
    }
}
