package app.workout

import app.dispatch.c0_2
import kotlinx.coroutines.delay

/**
 * DragScroller's jobs. With a [dragAmount], one move of the drag: the offset takes the move and the dragged item
 * passes the neighbours it has crossed (applySwaps). Without, the auto-scroll: while the scroller has a speed (the
 * pointer near a viewport edge), each frame scrolls by it, the offset follows what was scrolled, and the item passes
 * what it crossed; it ends at the scroll's end.
 */
class ScrollSettle(private val scroller: DragScroller, private val dragAmount: Float?, continuation: Any?) : suspend (c0_2) -> Unit {
    constructor(scroller: DragScroller, continuation: Any?) : this(scroller, null, continuation)

    override suspend fun invoke(scope: c0_2) {
        if (dragAmount != null) {
            scroller.dragOffset.e((scroller.dragOffset.d() as Float) + dragAmount)
            scroller.applySwaps()
            return
        }
        while (scroller.autoScrollSpeed != 0f) {
            val state = scroller.scrollState
            val before = state.value
            state.scrollTo((before + scroller.autoScrollSpeed.toInt()).coerceIn(0, state.maxValue))
            if (state.value == before) return
            scroller.dragOffset.e((scroller.dragOffset.d() as Float) + (state.value - before))
            scroller.applySwaps()
            delay(16)
        }
    }
}
