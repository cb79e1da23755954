package app.sync2

/**
 * kind records which constructor ran: 0 pairs a RunStatSync with a MyWorkoutItem, and 1 pairs a
 * RunRepository with an achievement list.
 */
class IdSyncContinuation private constructor(
    val kind: Int,
    val target: Any,
    val value: Long,
    val argument: Any,
) {
    constructor(statSync: RunStatSync, item: MyWorkoutItem, value: Long) : this(0, statSync, value, item)

    constructor(repository: RunRepository, value: Long, achievements: List<Long>) :
        this(1, repository, value, achievements)

    public suspend fun invoke(): Any? {
        return if (kind == 0) {
            (target as RunStatSync).deleteIfPresent(argument as MyWorkoutItem, value)
        } else {
            (target as RunRepository).markAchievementsDeleted(value, argument as List<Long>)
            // Kind 1 always yields Unit, whatever markAchievementsDeleted does.
            Unit
        }
    }
}
