/*
 * Runs one of four batch saves or inserts on db, chosen by mode.
 */
package app.sync2

class RunAchievementCoroutine(
    val mode: Int,
    val db: RunStatSync,
    val ids: List<*>,
) {
    suspend operator fun invoke() {
        // filterIsInstance silently drops elements of other types, and any mode other than 0, 1 or
        // 2 falls through to insertMissingPulse.
        when (mode) {
            0 -> db.savePulseEntries(ids.filterIsInstance<UploadAck>())
            1 -> db.saveGpsEntries(ids.filterIsInstance<UploadAck>())
            2 -> db.insertMissingGps(ids.filterIsInstance<StatGpsEntity>())
            else -> db.insertMissingPulse(ids.filterIsInstance<StatPulseEntity>())
        }
    }
}
