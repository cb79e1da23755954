package app.workout

import app.dispatch.c0_2
import x.c_2
import x.d_2

/**
 * Brings the drag offset of [scroller] back to zero.
 * Kind 0 animates the offset back, clears the dragged index and reports the end of the drag;
 * any other kind snaps the offset to zero.
 */
class ScrollResetJob(
    private val scroller: DragScroller,
    private val kind: Int
) : suspend (c0_2) -> Unit {
    /**
     * Kind 0 animates the offset, clears the index and reports the drag end; any other kind only
     * snaps the offset and leaves the index set.
     */
    override suspend fun invoke(scope: c0_2) {
        if (kind == 0) {
            val offset: c_2 = scroller.dragOffset
            c_2.c(offset, 0f, d_2.n(0f, 400f, null, 5), null, 12)
            // -1 marks that nothing is dragged, so later drag and endDrag calls return early.
            scroller.draggedIndex.i(-1)
            scroller.onDragFinished?.invoke()
        } else {
            scroller.dragOffset.e(0f)
        }
    }
}
