/*
 * Adapts navigation events to the handle's back methods: start, progress, completion and
 * cancellation each call their counterpart on the handle. It is created disabled, with the given
 * arguments as its info.
 */
package app.navigation2

import backpress.BackEvent
import com.google.android.gms.internal.firebase_auth_api.TimeRange
import navevents.NavEvent
import navevents.NavEventCallback
import util.CursorUtil

class NavigationCallback(
    val handle: TimeRange,
    arguments: CursorUtil,
) : NavEventCallback() {
    init {
        info = arguments
        enabled = false
    }

    override fun handleCompleted() {
        handle.completeBack()
    }

    override fun handleCancelled() {
        handle.cancelBack()
    }

    override fun handleProgressed(event: NavEvent) {
        // The when has only an else branch, so every event is wrapped in a BackEvent.
        val currentEvent = when (event) {
            else -> BackEvent(event)
        }
        handle.progressBack(currentEvent)
    }

    override fun handleStarted(navigationEvent: NavEvent) {
        handle.startBack()
    }
}
