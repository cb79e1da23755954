/*
 * Holds two suspend resolvers over an EventScope. GestureResolver waits for a press that comes at
 * least a fixed delay after a given sample and drops any earlier press. DragOutcomeResolver waits
 * for movement of one pointer, with MoveRecorder writing positions into the shared LongRef. It
 * sorts the outcome into Drag, Up or Cancel.
 */
package app.flow

import app.pointer.DragSample
import app.pointer.EventScope
import app.pointer.PointerChecks
import app.relay.MoveRecorder
import text.classification.GestureKind
import kotlin.jvm.internal.Ref

class GestureResolver(private val sample: DragSample) {
    suspend fun resolve(eventScope: EventScope): DragSample {
        eventScope.settings()
        // Presses earlier than 40 ms after the first one are skipped
        val minTime = 40L + sample.time
        var change: DragSample
        // This loop can suspend through several presses: with a sample at time 100, presses at 110
        // and 130 are dropped and one at 140 is returned.
        do {
            change = PageRepository.awaitPress(eventScope)
        } while (change.time < minTime)
        return change
    }
}

class DragOutcomeResolver(private val pointerId: Long, private val position: Ref.LongRef) {
    suspend fun resolve(eventScope: EventScope): GestureKind {
        val change = DragTracker.awaitMove(eventScope, pointerId, MoveRecorder(position, 6))
        // The packed NaN pair marks a position that was never set
        return if (change != null && (position.element and 0x7fffffff7fffffffL) != 9205357640488583168L) {
            GestureKind.Drag
        } else {
            // With no drag, only the first change in the current event decides the outcome, and an
            // up is consumed so that it is not handled twice.
            val first = eventScope.owner.currentEvent.changes.first()
            if (PointerChecks.isUpIgnoringConsumed(first)) {
                first.consume()
                GestureKind.Up
            } else {
                GestureKind.Cancel
            }
        }
    }
}
