/*
 * Installs pointer-input handling chosen by kind, and each branch receives the same action. Kind 0
 * tracks horizontal drags with a distance shared by its callbacks. Kind 1 passes each gesture to a
 * SwipeDirectionEmitter. Any other kind runs a SuspendingCollector inside awaitPointerEventScope.
 */
package app.nav

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.chart.SwipeDirectionEmitter
import app.coroutine2.SuspendingCollector
import kotlin.jvm.internal.Ref

class PointerHandler(
    val kind: Int,
    val action: Function1<*, *>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            0 -> {
                // Distance dragged since the gesture started.
                val dragDistance = Ref.FloatRef()
                detectHorizontalDragGestures(
                    onDragStart = ZeroFloatRef(dragDistance, 0),
                    onDragEnd = b0.i_2(dragDistance, this, action, 4),
                    onHorizontalDrag = b0.l0_2(dragDistance, 1),
                )
            }
            1 -> awaitEachGesture(SwipeDirectionEmitter(action, null))
            else -> awaitPointerEventScope(SuspendingCollector(1, null, action))
        }
    }
}
