/*
 * Handles pointer input in one of two modes, picked by which constructor was used. The first mode
 * tracks drags on a view and, at the end of a drag that actually moved, plays a clock-tick haptic
 * and writes extra into a shared state. The second detects taps, mirrors press, release and cancel
 * into a MutableInteractionSource and a press state, and then calls the current tap callback. Both
 * modes share the untyped target, state and extra fields, which invoke casts back according to
 * kind.
 */
package app.stats

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Pointer handler: drag tracking ([kind] 0) or tap with press feedback ([kind] 1). */
internal class PointerInputHandler : PointerInputEventHandler {
    /**
     * 0 selects drag mode and 1 selects tap mode; any value other than 0 would also take the tap
     * branch.
     */
    val kind: Int
    val target: Any
    val scope: CoroutineScope
    val state: Any
    val extra: Any

    constructor(view: View, scope: CoroutineScope, state: MutableState<Any?>, extra: h0.x_2) {
        kind = 0
        target = view
        this.scope = scope
        this.state = state
        this.extra = extra
    }

    constructor(
        scope: CoroutineScope,
        state: MutableState<PressInteraction.Press?>,
        interactionSource: MutableInteractionSource,
        onTap: State<(Offset) -> Unit>,
    ) {
        kind = 1
        this.scope = scope
        this.state = state
        target = interactionSource
        extra = onTap
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            0 -> {
                val view = target as View
                val active = state as MutableState<Any?>
                // Reset at each drag start and set by each drag event, so a gesture that ends
                // without moving gives no haptic and no state write.
                var dragged = false
                detectDragGestures(
                    onDragStart = { dragged = false },
                    onDragEnd = {
                        if (dragged) {
                            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                            scope.launch { active.value = extra }
                        }
                    },
                    onDrag = { change, _ ->
                        change.consume()
                        dragged = true
                    },
                )
            }
            else -> {
                val interactionSource = target as MutableInteractionSource
                val pressed = state as MutableState<PressInteraction.Press?>
                // Reading onTap.value at tap time uses the latest callback without restarting
                // pointer input.
                val onTap = extra as State<(Offset) -> Unit>
                // On press, the Press is stored and emitted, then the handler waits for the
                // release and clears the stored press. A lift emits Release and a cancellation
                // emits Cancel, and both refer to the same Press object so observers can pair
                // them.
                detectTapGestures(
                    onPress = { offset ->
                        val press = PressInteraction.Press(offset)
                        pressed.value = press
                        scope.launch { interactionSource.emit(press) }
                        val released = tryAwaitRelease()
                        pressed.value = null
                        scope.launch {
                            interactionSource.emit(
                                if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)
                            )
                        }
                    },
                    onTap = { onTap.value(it) },
                )
            }
        }
    }
}
