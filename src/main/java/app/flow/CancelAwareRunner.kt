/*
 * Runs one press, hold and drag gesture: it waits for a press, then for a hold on that pointer,
 * reports the hold position to the selection action and tracks the drag through the swipe handler.
 * A drag that finishes leads to onDone, and a drag that does not finish leads to onFail.
 * Cancellation of the coroutine also calls onFail and then rethrows.
 */
package app.flow

import app.geometry.Offset
import app.pointer.EventScope
import app.pointer.PointerChecks
import app.run.db.SelectionAction
import app.sessions.FunctionWrapper
import app.workout.FlagResetAction
import app.workout.SwipeDragHandler
import kotlin.coroutines.cancellation.CancellationException

class CancelAwareRunner(private val action: SelectionAction, private val onDone: FlagResetAction, private val onFail: FlagResetAction, private val gesture: SwipeDragHandler) {

    suspend fun run(eventScope: EventScope) {
        try {
            val down = PageRepository.awaitPress(eventScope, requireUnconsumed = false)
            // A press that is not held ends the gesture without a callback
            val sample = DragTracker.awaitHold(eventScope, down.id) ?: return
            action.invoke(Offset(sample.position))
            val drag = FunctionWrapper(gesture, 2)
            // A true result marks a finished drag, so the up changes are consumed before onDone;
            // false goes straight to onFail.
            if (DragTracker.trackDrag(eventScope, sample.id, drag)) {
                val changes = eventScope.owner.currentEvent.changes
                for (i in 0 until changes.size) {
                    val change = changes[i]
                    if (PointerChecks.isUp(change)) {
                        change.consume()
                    }
                }
                onDone.invoke()
            } else {
                onFail.invoke()
            }
        } catch (e: CancellationException) {
            onFail.invoke()
            // Rethrowing after onFail lets the cancellation keep reaching the enclosing coroutine.
            throw e
        }
    }
}
