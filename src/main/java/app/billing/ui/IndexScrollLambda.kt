package app.billing.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicInteger

/**
 * Coroutine body whose behaviour is selected by [kind]; [sources], [position], [target]
 * and [sink] hold the values that kind works with.
 */
@Suppress("UNCHECKED_CAST")
class IndexScrollLambda(
    private val sources: Any?,
    private val position: Int,
    private val target: Any?,
    private val sink: Any?,
    private val kind: Int
) {
    suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Bring the selected value to the centre unless it is already there or the user is scrolling.
                val listState = target as LazyListState
                // This is -1 when the selected value is not in sources, and then no scroll
                // happens.
                val index = (sources as List<Any?>).indexOf(position)
                if (index >= 0) {
                    val centerIndex = sink as State<*>
                    // Skipping while a scroll is in progress keeps the animation from fighting the
                    // user's fling.
                    if (index != (centerIndex.value as Number).toInt() && !listState.isScrollInProgress) {
                        listState.animateScrollToItem(index)
                    }
                }
            }

            else -> {
                // Collect one source flow; the last one to finish closes the shared channel.
                val remaining = target as AtomicInteger
                val channel = sink as jh.e_2
                try {
                    (sources as Array<Flow<Any?>>)[position].collect(lh.n_2(channel, position))
                } finally {
                    // finally runs on completion, failure or cancellation. With three sources the
                    // counter starts at 3, and only the third decrement closes the channel.
                    if (remaining.decrementAndGet() == 0) {
                        p7.f_2.s(channel)
                    }
                }
            }
        }
    }
}
