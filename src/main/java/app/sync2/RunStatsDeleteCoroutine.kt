/*
 * Holds an id and, when invoked, passes it to db.syncStatIds.
 */
package app.sync2

class RunStatsDeleteCoroutine(
    val db: RunIdSync,
    val id: Long,
) {
    suspend operator fun invoke() {
        db.syncStatIds(id)
    }
}
