/*
 * Pointer-input helpers that pass gesture data to a callback from inside a pointer input scope.
 */
package app.coroutine2

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.gesture.awaitDown
import app.validation.Checks

/**
 * Consumes the down and reports its position, then consumes the up; nothing is consumed if the
 * gesture is cancelled.
 */
suspend fun AwaitPointerEventScope.collectOffsets(collector: (Offset) -> Unit) {
  val down = awaitDown()
  down.consume()
  collector(down.position)
  waitForUpOrCancellation(PointerEventPass.Main)?.consume()
}

/**
 * Never returns, so it ends only when its coroutine is cancelled.
 */
suspend fun AwaitPointerEventScope.collectResults(collector: (Boolean) -> Unit) {
  // Observes every event on the initial pass without ever finishing
  while (true) {
    val event = awaitPointerEvent(PointerEventPass.Initial)
    // Reports true when Checks.matches is false for the event.
    collector(!Checks.matches(event))
  }
}
