/*
 * Pairs per-type totals with daily activity keyed by Int, kept in insertion order.
 */
package app.sync3

import java.util.LinkedHashMap

data class OverviewAggregates(
    val runTotals: Map<ActivityType, Long>,
    val runPulse: LinkedHashMap<Int, DailyActivity>,
)
