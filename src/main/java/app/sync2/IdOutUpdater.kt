/*
 * Writes an outgoing id, firstValue, onto one row of a table chosen by kind, and binds secondValue
 * as that row's id. Kind 0 is different: it updates the single profile row with id 1 and binds
 * secondValue as versionOut. Kinds 1, 3, 4, 6, 7, 8 and every other value add the condition idOut
 * = 0, so they only change rows with no id yet, and they return RowChanges.count(connection).
 * Kinds 0, 2 and 5 overwrite without that condition and return Unit. Each branch prepares one
 * statement, binds positions 1 and 2, steps once and closes the statement in finally.
 */
package app.sync2

import sql.DbConnection
import sqlutil.RowChanges

// kind selects the statement; firstValue and secondValue are bound in order.
class IdOutUpdater(
    val kind: Int,
    val firstValue: Long,
    val secondValue: Long,
) : Function1<DbConnection, Any> {
    /**
     * The result is Unit or the RowChanges.count value, depending on kind, so a caller that reads
     * the result must know which kind it passed.
     */
    override fun invoke(connection: DbConnection): Any {
        when (kind) {
            // The profile row is always addressed as id 1, and secondValue goes into versionOut
            // rather than into the WHERE clause.
            0 -> {
                val stmt = connection.prepare(
                    "UPDATE profile SET idOut = ?, versionOut = ? WHERE id = 1",
                )
                // The finally block still closes the statement when a bind or the step throws.
                try {
                    stmt.bindLong(1, firstValue)
                    stmt.bindLong(2, secondValue)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }

            // Because of the idOut = 0 guard, a repeated call does not overwrite. For example, row
            // 7 starts with idOut 0, a call with 42 sets it to 42, and a later call with 99 then
            // matches no row.
            1 -> {
                val stmt = connection.prepare(
                    "UPDATE run_statistic_detail SET idOut = ? WHERE id = ? AND idOut = 0",
                )
                try {
                    stmt.bindLong(1, firstValue)
                    stmt.bindLong(2, secondValue)
                    stmt.step()
                    // The count is read inside try, after step, so it runs before the finally
                    // block closes the statement.
                    return RowChanges.count(connection)
                } finally {
                    stmt.close()
                }
            }

            // This branch has no guard, so it replaces any idOut already stored. The else branch
            // updates the same table but with the idOut = 0 guard.
            2 -> {
                val stmt = connection.prepare(
                    "UPDATE run_achievement SET idOut = ? WHERE id = ?",
                )
                try {
                    stmt.bindLong(1, firstValue)
                    stmt.bindLong(2, secondValue)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }

            // This branch is guarded like kind 1, so only a GPS row whose idOut is still 0 takes
            // the new id.
            3 -> {
                val stmt = connection.prepare(
                    "UPDATE run_stat_gps SET idOut = ? WHERE id = ? AND idOut = 0",
                )
                try {
                    stmt.bindLong(1, firstValue)
                    stmt.bindLong(2, secondValue)
                    stmt.step()
                    return RowChanges.count(connection)
                } finally {
                    stmt.close()
                }
            }

            // Kinds 4 and 5 both target run_statistic. This one applies the guard and returns the
            // count.
            4 -> {
                val stmt = connection.prepare(
                    "UPDATE run_statistic SET idOut = ? WHERE id = ? AND idOut = 0",
                )
                try {
                    stmt.bindLong(1, firstValue)
                    stmt.bindLong(2, secondValue)
                    stmt.step()
                    return RowChanges.count(connection)
                } finally {
                    stmt.close()
                }
            }

            // This branch updates the same table as kind 4, but overwrites unconditionally and
            // returns Unit.
            5 -> {
                val stmt = connection.prepare(
                    "UPDATE run_statistic SET idOut = ? WHERE id = ?",
                )
                try {
                    stmt.bindLong(1, firstValue)
                    stmt.bindLong(2, secondValue)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }

            // This branch is guarded, so an already assigned pulse row is left unchanged.
            6 -> {
                val stmt = connection.prepare(
                    "UPDATE run_stat_pulse SET idOut = ? WHERE id = ? AND idOut = 0",
                )
                try {
                    stmt.bindLong(1, firstValue)
                    stmt.bindLong(2, secondValue)
                    stmt.step()
                    return RowChanges.count(connection)
                } finally {
                    stmt.close()
                }
            }

            // This branch is guarded for run_my_workout rows in the same way as kinds 1 and 3.
            7 -> {
                val stmt = connection.prepare(
                    "UPDATE run_my_workout SET idOut = ? WHERE id = ? AND idOut = 0",
                )
                try {
                    stmt.bindLong(1, firstValue)
                    stmt.bindLong(2, secondValue)
                    stmt.step()
                    return RowChanges.count(connection)
                } finally {
                    stmt.close()
                }
            }

            // This branch is guarded for workout item rows, and its count is returned after the
            // step.
            8 -> {
                val stmt = connection.prepare(
                    "UPDATE run_my_workout_item SET idOut = ? WHERE id = ? AND idOut = 0",
                )
                try {
                    stmt.bindLong(1, firstValue)
                    stmt.bindLong(2, secondValue)
                    stmt.step()
                    return RowChanges.count(connection)
                } finally {
                    stmt.close()
                }
            }

            else -> {
                // Any kind outside 0 to 8, including a negative one, ends up here and runs the
                // guarded run_achievement update.
                val stmt = connection.prepare(
                    "UPDATE run_achievement SET idOut = ? WHERE id = ? AND idOut = 0",
                )
                try {
                    stmt.bindLong(1, firstValue)
                    stmt.bindLong(2, secondValue)
                    stmt.step()
                    return RowChanges.count(connection)
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
