package app.sync2

/**
 * Captures three ids, two codes and a rate, and forwards them unchanged to db.syncRunWithRate when
 * invoked.
 */
class StatsCalcCoroutine(
    val db: RunStatSync,
    val firstId: Long,
    val secondId: Long,
    val thirdId: Long,
    val firstCode: Int,
    val secondCode: Int,
    val rate: Double,
) {
    suspend operator fun invoke() {
        db.syncRunWithRate(firstId, secondId, thirdId, firstCode, secondCode, rate)
    }
}
