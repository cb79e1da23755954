/*
 * Follows one pointer from its first down until it lifts or leaves the event, then calls onSwipe
 * with true for a downward drag and false for an upward one.
 */
package app.chart

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.unit.dp
import kotlin.math.abs

class SwipeDirectionEmitter(private val onSwipe: (isOldest: Boolean) -> Unit) {

    suspend fun run(scope: AwaitPointerEventScope) {
        val lastPointer = scope.awaitFirstDown()
        var deltaX = 0f
        var deltaY = 0f
        while (true) {
            val event = scope.awaitPointerEvent(PointerEventPass.Main)
            val current = event.changes.firstOrNull { it.id == lastPointer.id }
            if (current == null || !current.pressed) break
            // Offsets are measured from the down position, so only where the pointer last was
            // while pressed counts; a press that never moved leaves both at zero and emits
            // nothing.
            deltaX = current.position.x - lastPointer.position.x
            deltaY = current.position.y - lastPointer.position.y
        }

        // Only a mostly vertical drag longer than 10dp counts as a swipe
        if (abs(deltaY) > with(scope) { 10.dp.toPx() } && abs(deltaY) > abs(deltaX)) onSwipe(
            deltaY > 0
        )
    }
}
