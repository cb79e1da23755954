/*
 * Implements one flow collector whose emit switches on an integer kind and casts three untyped
 * slots to whatever that kind expects. Secondary constructors fix the slot order and kind for
 * kinds 1, 3, 4 and 5; other kinds come through the primary constructor. Kinds 0 and 1 act when a
 * scroll-in-progress flag turns false, kind 2 restarts a job per value, kind 3 drops a leading run
 * of values, and the rest pass work to other collaborators.
 */
package app.billing.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Flow collector whose behaviour is selected by [kind]; [callback], [payload] and [state]
 * hold the values that kind works with.
 */
@Suppress("UNCHECKED_CAST")
class CoroutineStep(
    private val callback: Any?,
    private val payload: Any?,
    private val state: Any?,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * Slot order here is callback = onSelect, payload = values, state = list state, which is what
     * the casts in kind 1 read back.
     */
    constructor(listState: LazyListState, onSelect: (Int) -> Unit, values: List<Int>) :
        this(onSelect, values, listState, 1)

    constructor(downstream: FlowCollector<Any?>, database: p6.t_2, block: (Any?) -> Any?) :
        this(block, downstream, database, 5)

    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) :
        this(matched, downstream, predicate, 3)

    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) :
        this(emitContext, mh.b_2.m(emitContext), gj.f1_2(downstream, null, 9), 4)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Scrolling stopped: report the value under the centre item.
                if (!(value as Boolean)) {
                    val onSelect = callback as (Any?) -> Any?
                    val values = payload as List<*>
                    val centerIndex = state as State<*>
                    // The centre index must lie inside values; SegmentedControl keeps it there by
                    // clamping to values.indices.
                    onSelect(values[(centerIndex.value as Number).toInt()])
                }
            }

            1 -> {
                // Scrolling stopped: report the index of the item closest to the viewport centre.
                if (!(value as Boolean)) {
                    val listState = state as LazyListState
                    val center = (listState.layoutInfo.viewportStartOffset + listState.layoutInfo.viewportEndOffset) / 2.0f
                    // For example, a viewport of 0..500 has its centre at 250. An item at offset
                    // 200 with size 64 has its midpoint at 232, a distance of 18, and the smallest
                    // distance wins.
                    val closest = listState.layoutInfo.visibleItemsInfo.minByOrNull {
                        abs(it.size / 2.0f + it.offset - center)
                    }
                    // With no visible items the index is null and nothing is reported.
                    val index = closest?.index
                    if (index != null) {
                        val onSelect = callback as (Any?) -> Any?
                        onSelect(index.coerceIn((payload as List<*>).indices))
                    }
                }
            }

            2 -> {
                // Cancel the previous job before launching a new one for this value.
                val jobRef = callback as Ref.ObjectRef<Job?>
                val previous = jobRef.element
                if (previous != null) {
                    previous.cancel(e1.c_2())
                    // Joining waits until the cancelled job has really finished, so two transforms
                    // for the same reference never run at once.
                    previous.join()
                }
                val scope = payload as CoroutineScope
                val transform = state as suspend (Any?) -> Unit
                // The new job is stored in the shared reference so that the next emission can
                // cancel it.
                jobRef.element = scope.launch { transform(value) }
            }

            3 -> {
                // Skip values while the predicate holds, then pass everything through.
                val matched = callback as Ref.BooleanRef
                val downstream = payload as FlowCollector<Any?>
                // Once set, the flag stays set, so the predicate is never called again and every
                // later value passes straight through.
                if (matched.element) {
                    downstream.emit(value)
                } else {
                    val predicate = state as suspend (Any?) -> Boolean
                    if (!predicate(value)) {
                        matched.element = true
                        downstream.emit(value)
                    }
                }
            }

            4 -> lh.c_2.c(callback as CoroutineContext, value, payload, state as gj.f1_2)

            5 -> {
                val downstream = payload as FlowCollector<Any?>
                val result = xe.a_2.V(state as p6.t_2, callback as (Any?) -> Any?, true, false)
                downstream.emit(result)
            }

            else -> {
                // A false flag always sets the target state to false; only a true flag runs the
                // stored two-argument check.
                val flag = value as Boolean
                val holder = payload as x.q1_2
                (callback as MutableState<Boolean>).value =
                    if (flag) ((state as g1.z0).value as (Any?, Any?) -> Boolean)(holder.a.k(), holder.d.value) else false
            }
        }
    }
}
