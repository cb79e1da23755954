/*
 * Holds one time bucket of statistics: its bounds, value and workouts.
 */
package workout

import app.sync2.RunStatisticEntity

data class StatsBucket(
	val id: Int,
	val startMillis: Long,
	val endMillis: Long,
	val value: Double,
	val workouts: List<RunStatisticEntity>,
	val isPartial: Boolean,
	val isUnknown: Boolean
)
