package app.sync2

import androidx.sqlite.SQLiteConnection

// Binds id as the first parameter, then every list value as an int, into a caller-supplied statement.
class UpdateWithIdList(
    val sql: String,
    val id: Long,
    val ids: List<Number>
) : (SQLiteConnection) -> Unit {
    override fun invoke(c: SQLiteConnection) {
        val st = c.X(sql)
        try {
            st.e(1, id)
            // List values start at index 2 because 1 holds id, so the SQL needs ids.size + 1
            // placeholders.
            var i = 2
            for (x in ids) {
                st.e(i++, x.toInt().toLong())
            }
            st.S()
        } finally {
            st.close()
        }
    }
}
