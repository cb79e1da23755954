// Stand-in for Compose foundation's draggable gesture (not served): on the stand-in's views a drag
// along the orientation hands its start (where the touch went down, in the element) to onDragStarted,
// each move to the state's onDelta (in pixels) and its end to onDragStopped; no fling or animation.
package androidx.compose.foundation.gestures

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.with
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

enum class Orientation { Vertical, Horizontal }

class DraggableState(val onDelta: (Float) -> Unit)

fun rememberDraggableState(onDelta: (Float) -> Unit): DraggableState = DraggableState(onDelta)

/** The element whose view's touches the stand-in renderer hands to a drag (StandInRenderer.DragTracker). */
class StandInDrag(
    @JvmField val horizontal: Boolean, @JvmField val onStart: (Offset) -> Unit, @JvmField val onDelta: (Float) -> Unit,
    @JvmField val onStop: () -> Unit,
)

fun Modifier.draggable(
    state: DraggableState, orientation: Orientation, enabled: Boolean = true,
    onDragStarted: suspend CoroutineScope.(startedPosition: Offset) -> Unit = {},
    onDragStopped: suspend CoroutineScope.(velocity: Float) -> Unit = {},
): Modifier = if (!enabled) this else with(StandInDrag(orientation == Orientation.Horizontal,
    { at -> MainScope().launch(start = CoroutineStart.UNDISPATCHED) { onDragStarted(at) } }, state.onDelta) {
    MainScope().launch(start = CoroutineStart.UNDISPATCHED) { onDragStopped(0f) }
})
