/*
 * Executes one prepared SQL statement against a DbConnection, with mode choosing the result. Mode
 * 0 returns the first column of the first row as an Int. Mode 2 collects every row into
 * AchievementRow objects. Mode 1 or any other value steps once and returns Unit. Each branch binds
 * args in order as integer parameters and closes the statement in finally, even if binding or
 * stepping throws.
 */
package app.sync2

internal class ParamStatement(
    private val mode: Int,
    private val sql: String,
    private val args: List<Any>
) : Function1<DbConnection, Any?> {
    override fun invoke(connection: DbConnection): Any? = when (mode) {
        0 -> {
            val stmt = connection.prepare(sql)
            try {
                // Parameters are 1-based, hence i + 1; each arg must be a Number, and toInt()
                // truncates it first, so 5000000000 binds as 705032704; a query with no row gives
                // 0.
                args.forEachIndexed { i, a -> stmt.bind(i + 1, (a as Number).toInt().toLong()) }
                if (stmt.step()) stmt.getLong(0).toInt() else 0
            } finally {
                stmt.close()
            }
        }

        1 -> {
            val stmt = connection.prepare(sql)
            try {
                // Unlike modes 0 and 2, the Long value is bound here without narrowing to Int
                // first.
                args.forEachIndexed { i, a -> stmt.bind(i + 1, (a as Number).toLong()) }
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }

        2 -> {
            val stmt = connection.prepare(sql)
            try {
                args.forEachIndexed { i, a -> stmt.bind(i + 1, (a as Number).toInt().toLong()) }
                val out = ArrayList<AchievementRow>()
                while (stmt.step()) {
                    out += AchievementRow(
                        stmt.getLong(0),
                        stmt.getLong(1).toInt(),
                        stmt.getDouble(2),
                        stmt.getLong(3),
                        stmt.getLong(4)
                    )
                }
                out
            } finally {
                stmt.close()
            }
        }

        else -> {
            val stmt = connection.prepare(sql)
            try {
                args.forEachIndexed { i, a -> stmt.bind(i + 1, (a as Number).toLong()) }
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
    }
}
