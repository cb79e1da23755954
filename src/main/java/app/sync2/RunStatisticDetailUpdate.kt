/*
 * Rewrites one run_statistic_detail row by id, setting every column except id and idOut from the
 * constructor values, as a function over a DbConnection.
 */
package app.sync2

import app.db.DbConnection
import app.lazy.UnitValue

/**
 * Полное обновление строки run_statistic_detail по id.
 */
class RunStatisticDetailUpdate(val distanceM: Double, val tip: Int, val durationSec: Int, val del: Int, val idStatistic: Long, val versionOut: Long, val tsStart: Long, val tsFinish: Long, val id: Long, val dateStart: String, val dateFinish: String) : (DbConnection) -> Any? {
    override fun invoke(connection: DbConnection): Any? {
        // The parameter order in the SQL differs from the constructor order, so the bind indices
        // below must follow this string, not the property list.
        val statement = connection.prepare(
            "\n        UPDATE run_statistic_detail SET idStatistic = ?, tip = ?,\n" + "            dateStart = ?, dateFinish = ?, durationSec = ?,\n" + "            distanceM = ?, del = ?, versionOut = ?,\n" + "            tsStart = ?, tsFinish = ?\n" + "        WHERE id = ?\n" + "        ",
        )
        try {
            // The Int properties tip, durationSec and del are widened with toLong() so they can go
            // through bindLong.
            statement.bindLong(1, idStatistic)
            statement.bindLong(2, tip.toLong())
            statement.bindText(3, dateStart)
            statement.bindText(4, dateFinish)
            statement.bindLong(5, durationSec.toLong())
            statement.bindDouble(6, distanceM)
            statement.bindLong(7, del.toLong())
            statement.bindLong(8, versionOut)
            statement.bindLong(9, tsStart)
            statement.bindLong(10, tsFinish)
            statement.bindLong(11, id)
            statement.step()
        } finally {
            // Closed in finally so a failed bind or step does not leave the statement open.
            statement.close()
        }
        return UnitValue.instance
    }
}
