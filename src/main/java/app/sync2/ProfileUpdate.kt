/*
 * Overwrites every listed column of the profile row with id 1 in one UPDATE, using the constructor
 * values, and returns Unit. The Int fields sex and fis are widened to Long for binding. The
 * statement is closed in finally even if a bind or the step fails.
 */
package app.sync2

import sql.DbConnection

class ProfileUpdate(
    val name: String,
    val dateBirthday: String,
    val sex: Int,
    val rost: Double,
    val ves: Double,
    val vesSuper: Double,
    val fis: Int,
    val jsonFields: String,
    val idOut: Long,
    val versionOut: Long,
) : Function1<DbConnection, Any> {
    override fun invoke(connection: DbConnection): Any {
        val stmt = connection.prepare(
            """
        UPDATE profile SET name = ?, dateBirthday = ?, sex = ?,
            rost = ?, ves = ?, vesSuper = ?, fis = ?,
            jsonFields = ?, idOut = ?, versionOut = ?
        WHERE id = 1
        """,
        )
        try {
            // Bind positions 1 to 10 must follow the column order in the SQL text, because a swap
            // would silently write the value into a different column.
            stmt.bindText(1, name)
            stmt.bindText(2, dateBirthday)
            stmt.bindLong(3, sex.toLong())
            stmt.bindDouble(4, rost)
            stmt.bindDouble(5, ves)
            stmt.bindDouble(6, vesSuper)
            stmt.bindLong(7, fis.toLong())
            stmt.bindText(8, jsonFields)
            stmt.bindLong(9, idOut)
            stmt.bindLong(10, versionOut)
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
