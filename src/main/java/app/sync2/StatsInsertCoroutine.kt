package app.sync2

/**
 * Captures the arguments for db.syncRunData and, when invoked, returns that call's result
 * unchanged.
 */
class StatsInsertCoroutine(
    val db: RunIdSync,
    val firstId: Long,
    val text: String,
    val code: Int,
    val secondId: Long,
    val ids: List<MyWorkoutSaveItem>,
) {
    suspend operator fun invoke(): Any? {
        return db.syncRunData(firstId, text, code, secondId, ids)
    }
}
