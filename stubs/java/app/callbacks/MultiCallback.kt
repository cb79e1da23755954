// Stand-in for kotlinx.coroutines' drop(1) collector under the name the start code uses (kind 11):
// the first value only counts in the shared counter, later values go on to the downstream collector.
package app.callbacks

import kotlinx.coroutines.flow.FlowCollector

class MultiCallback(
    private val kind: Int,
    private val skipped: kotlin.jvm.internal.w_2,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (skipped.a >= 1) downstream.emit(value) else skipped.a++
    }
}
