package app.sync2

class RunAchievementCoroutine(
    val mode: Int,
    val db: RunStatSync,
    val ids: List<Long>,
) {
    suspend operator fun invoke() {
        // Any mode other than 0, 1 or 2 runs insertMissingPulse.
        when (mode) {
            0 -> db.savePulseEntries(ids)
            1 -> db.saveGpsEntries(ids)
            2 -> db.insertMissingGps(ids)
            else -> db.insertMissingPulse(ids)
        }
    }
}
