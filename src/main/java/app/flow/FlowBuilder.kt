package app.flow

import app.profile.TotalProgress
import app.sync2.RunStatisticEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * A flow derived from a query's flow; kind picks the mapping. Kind 1 sums the stored runs into
 * the profile's totals (count, metres, seconds).
 */
class FlowBuilder(val source: Flow<Any?>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.map { value ->
            when (kind) {
                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    val runs = value as List<RunStatisticEntity>
                    TotalProgress(runs.sumOf { it.distanceM }, runs.size, runs.sumOf { it.durationSec })
                }
                else -> value
            }
        }.collect(collector)
    }
}
