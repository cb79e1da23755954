package b0

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The scroll effect of showSelectableList (kind 10): each first visible index of the list, once the
 * list has settled on it, is reported to onSelected.
 */
class q_2(
    private val listState: h0.x_2,
    private val onSelected: wg.c_2,
    private val items: List<*>,
    private val continuation: Continuation<*>?,
    private val kind: Int,
) : wg.e_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val block: suspend () -> Unit = {
            listState.indexFlow.collect { index -> if (index in items.indices) onSelected.invoke(index) }
        }
        return block.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }
}
