/*
 * Renames one run_my_workout row by id and, in the same statement, sets sort and tsUpdate and
 * resets versionOut to 0.
 */
package app.sync2

import app.db.DbConnection
import app.lazy.UnitValue

class WorkoutNameUpdate(val name: String, val tsUpdate: Long, val id: Long, val sort: Int) : (DbConnection) -> Any? {
    override fun invoke(connection: DbConnection): Any? {
        val statement = connection.prepare(
            """
        UPDATE run_my_workout SET name = ?, sort = ?, tsUpdate = ?, versionOut = 0
        WHERE id = ?
        """,
        )
        try {
            statement.bindText(1, name)
            // sort is bound second to match the SQL, even though it is the last constructor
            // property.
            statement.bindLong(2, sort.toLong())
            statement.bindLong(3, tsUpdate)
            statement.bindLong(4, id)
            statement.step()
        } finally {
            statement.close()
        }
        return UnitValue.instance
    }
}
