/*
 * Pairs one dated statistic value with its workout record and level-start flag.
 */
package workout

import app.sync2.RunStatisticEntity

data class StatsPoint(
    val id: Long,
    val dateMillis: Long,
    val value: Double,
    val workout: RunStatisticEntity,
    val startsNewLevel: Boolean,
)
