package app.sync2

/**
 * Stores three ids and two codes, then forwards them unchanged to db.syncRunWindow when invoked.
 */
class StatsUpdateCoroutine(
    val db: RunStatSync,
    val firstId: Long,
    val secondId: Long,
    val thirdId: Long,
    val firstCode: Int,
    val secondCode: Int,
) {
    suspend operator fun invoke() {
        db.syncRunWindow(firstId, secondId, thirdId, firstCode, secondCode)
    }
}
