/*
 * Tracks one list item being dragged. draggedIndex is -1 when idle, and dragOffset holds how far
 * the item has moved. applySwaps turns an offset beyond half an itemHeight into onMove calls. drag
 * starts ScrollSettle work on scope and an edge-zone auto-scroll job. endDrag cancels that job and
 * launches ScrollResetJob kind 0, which animates the offset to zero, sets the index back to -1 and
 * calls onDragFinished.
 */
package app.workout

import app.ui2.e7_2
import app.ui2.o_2
import app.run.db.f1_2
import kotlinx.coroutines.Job
import app.dispatch.c0_2
import app.dispatch.f0_2
import x.c_2
import x.d_2
import androidx.compose.foundation.ScrollState

class DragScroller(
    val scope: c0_2,
    val scrollState: ScrollState,
    val onShift: a7.e_2
) {
    val draggedIndex: f1_2 = f1_2(-1) // -1 while nothing is dragged
    val dragOffset: c_2 = d_2.a(0f)

    var dragY = 0f
    var itemHeight = 0f
    var viewportTop = 0f
    var viewportBottom = 0f
    var itemCount = 0
    var onMove: o_2? = null

    var onDragFinished: e7_2? = null

    var autoScrollJob: Job? = null
    var autoScrollSpeed = 0f // step applied while the pointer is near a viewport edge

    /** Moves the dragged item past its neighbours while the offset exceeds half an item height. */
    suspend fun applySwaps() {
        // Without a positive height no swap shrinks the offset, so any positive offset would walk
        // the item to the last index.
        if (itemHeight <= 0f) return
        // With itemHeight 44, an offset of 100 swaps once to 56, swaps again to 12, then stops:
        // two onMove calls, each followed by onShift.
        while ((dragOffset.d() as Float) > itemHeight / 2 && draggedIndex.h() < itemCount - 1) {
            onMove?.invoke(draggedIndex.h(), draggedIndex.h() + 1)
            draggedIndex.i(draggedIndex.h() + 1)
            dragOffset.e((dragOffset.d() as Float) - itemHeight)
            onShift.invoke()
        }
        while ((dragOffset.d() as Float) < -itemHeight / 2 && draggedIndex.h() > 0) {
            onMove?.invoke(draggedIndex.h(), draggedIndex.h() - 1)
            draggedIndex.i(draggedIndex.h() - 1)
            dragOffset.e((dragOffset.d() as Float) + itemHeight)
            onShift.invoke()
        }
    }

    fun drag(dragAmount: Float, pointerY: Float) {
        if (draggedIndex.h() < 0) return
        f0_2.y(scope, null, ScrollSettle(this, dragAmount, null), 3)

        val scaledHeight = itemHeight * 1.2f
        // The zone is never below 96. An itemHeight of 44 gives 52.8, so the zone stays 96, while
        // an itemHeight of 100 gives a zone of 120.
        val edgeZone = maxOf(96f, scaledHeight)

        // Scroll up or down while the pointer is within the edge zone of the viewport
        val speed = if (viewportBottom <= viewportTop) {
            0f
        } else {
            when {
                pointerY < (viewportTop + edgeZone) -> -24f
                pointerY > (viewportBottom - edgeZone) -> 24f
                else -> 0f
            }
        }.also { autoScrollSpeed = it }

        if (speed == 0f) return

        val activeJob = autoScrollJob
        // A new auto-scroll job is launched only when none exists or the last one is no longer
        // active.
        if (activeJob == null || !activeJob.isActive) {
            autoScrollJob = f0_2.y(scope, null, ScrollSettle(this, null), 3)
        }
    }

    fun endDrag() {
        autoScrollSpeed = 0f
        autoScrollJob?.cancel(null)
        autoScrollJob = null

        if (draggedIndex.h() < 0) return

        f0_2.y(scope, null, ScrollResetJob(this, 0), 3)
    }
}
