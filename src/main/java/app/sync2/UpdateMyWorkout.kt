/*
 * Rewrites name, sort, del, both timestamps and versionOut of the run_my_workout row with the
 * given id. It leaves idOut untouched, unlike UpdateIdOutVersion, which writes idOut and
 * versionOut together.
 */
package app.sync2

import androidx.sqlite.SQLiteConnection

class UpdateMyWorkout(
    val name: String,
    val sort: Int,
    val del: Int,
    val tsCreate: Long,
    val tsUpdate: Long,
    val versionOut: Long,
    val id: Long
) : (SQLiteConnection) -> Unit {
    override fun invoke(c: SQLiteConnection) {
        val st = c.X(
            """
        UPDATE run_my_workout
           SET name = ?, sort = ?, del = ?, tsCreate = ?,
               tsUpdate = ?, versionOut = ?
         WHERE id = ?
        """
        )
        try {
            st.s(1, name)
            // Int fields are widened to Long before binding.
            st.e(2, sort.toLong())
            st.e(3, del.toLong())
            st.e(4, tsCreate)
            st.e(5, tsUpdate)
            st.e(6, versionOut)
            st.e(7, id)
            st.S()
        } finally {
            st.close()
        }
    }
}
