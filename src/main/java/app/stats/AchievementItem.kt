/*
 * Immutable achievement entry: current value and date, optional earlier value and date, source
 * workout, workout count, counting start and a fresh flag.
 */
package app.stats

import workout.Achievement
import app.sync2.RunStatisticEntity

data class AchievementItem(
        val id: Long,
        val type: Achievement,
        val value: Double,
        val dateMillis: Long,
        val wasValue: Double?,
        val wasDateMillis: Long?,
        val workout: RunStatisticEntity?,
        val workoutsCount: Int,
        val countingSinceMillis: Long?,
        val isFresh: Boolean,
)
