/*
 * Reads one run_statistic record by id, or in mode 0 only checks whether any run_achievement row
 * refers to that id through idStatistic. The same id feeds both queries. Mode 0 yields a Boolean
 * and every other mode yields a RunStatisticEntity or null, so callers must cast the Any? result
 * for the mode they passed. The statement is closed in finally on both paths.
 */
package app.sync2

internal class RunStatisticQuery(
    private val mode: Int,
    private val id: Long
) : Function1<DbConnection, Any?> {
    override fun invoke(connection: DbConnection): Any? = when (mode) {
        0 -> {
            val stmt = connection.prepare(
                "SELECT EXISTS(SELECT 1 FROM run_achievement WHERE idStatistic = ?)"
            )
            try {
                stmt.bind(1, id)
                // EXISTS returns one row holding 0 or 1, so three matching achievements still read
                // as 1 and give true; the false branch covers only a step that yields no row.
                if (stmt.step()) stmt.getLong(0).toInt() != 0 else false
            } finally {
                stmt.close()
            }
        }

        else -> {
            val stmt = connection.prepare("SELECT * FROM run_statistic WHERE id = ? LIMIT 1")
            try {
                stmt.bind(1, id)
                // Column positions are looked up by name in the SELECT * result, so the mapping
                // below does not depend on the table's column order.
                val idx0 = stmt.columnIndex("id")
                val idx1 = stmt.columnIndex("level")
                val idx2 = stmt.columnIndex("day")
                val idx3 = stmt.columnIndex("dateStart")
                val idx4 = stmt.columnIndex("dateFinish")
                val idx5 = stmt.columnIndex("durationSec")
                val idx6 = stmt.columnIndex("distanceM")
                val idx7 = stmt.columnIndex("avgSpeed")
                val idx8 = stmt.columnIndex("steps")
                val idx9 = stmt.columnIndex("kcal")
                val idx10 = stmt.columnIndex("isGps")
                val idx11 = stmt.columnIndex("isCompleted")
                val idx12 = stmt.columnIndex("isIndoor")
                val idx13 = stmt.columnIndex("idMyWorkout")
                val idx14 = stmt.columnIndex("myName")
                val idx15 = stmt.columnIndex("hrAvg")
                val idx16 = stmt.columnIndex("hrMax")
                val idx17 = stmt.columnIndex("goalType")
                val idx18 = stmt.columnIndex("goalValue")
                val idx19 = stmt.columnIndex("draft")
                val idx20 = stmt.columnIndex("isMine")
                val idx21 = stmt.columnIndex("del")
                val idx22 = stmt.columnIndex("idOut")
                val idx23 = stmt.columnIndex("versionOut")
                val idx24 = stmt.columnIndex("tsStart")
                val idx25 = stmt.columnIndex("tsFinish")
                // Only the first row is read; with no matching id the query returns nothing and
                // the result is null.
                if (stmt.step()) {
                    // Integer columns are read as Long and narrowed with toInt(), so the 0/1 flags
                    // such as isGps, draft and del come back as Ints, not Booleans; idMyWorkout,
                    // idOut, versionOut and both timestamps stay Long.
                    RunStatisticEntity(
                        id = stmt.getLong(idx0),
                        level = stmt.getLong(idx1).toInt(),
                        day = stmt.getLong(idx2).toInt(),
                        dateStart = stmt.getText(idx3),
                        dateFinish = stmt.getText(idx4),
                        durationSec = stmt.getLong(idx5).toInt(),
                        distanceM = stmt.getDouble(idx6),
                        avgSpeed = stmt.getDouble(idx7),
                        steps = stmt.getLong(idx8).toInt(),
                        kcal = stmt.getDouble(idx9),
                        isGps = stmt.getLong(idx10).toInt(),
                        isCompleted = stmt.getLong(idx11).toInt(),
                        isIndoor = stmt.getLong(idx12).toInt(),
                        idMyWorkout = stmt.getLong(idx13),
                        myName = stmt.getText(idx14),
                        hrAvg = stmt.getLong(idx15).toInt(),
                        hrMax = stmt.getLong(idx16).toInt(),
                        goalType = stmt.getLong(idx17).toInt(),
                        goalValue = stmt.getLong(idx18).toInt(),
                        draft = stmt.getLong(idx19).toInt(),
                        isMine = stmt.getLong(idx20).toInt(),
                        del = stmt.getLong(idx21).toInt(),
                        idOut = stmt.getLong(idx22),
                        versionOut = stmt.getLong(idx23),
                        tsStart = stmt.getLong(idx24),
                        tsFinish = stmt.getLong(idx25)
                    )
                } else {
                    null
                }
            } finally {
                stmt.close()
            }
        }
    }
}
