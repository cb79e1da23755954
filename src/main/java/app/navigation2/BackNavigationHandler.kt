/*
 * Registers and removes a back callback taken from a handle, through the navigation dispatcher
 * when one is set and otherwise through the back dispatcher. Both methods test the dispatchers in
 * the same order, so removal follows the same path that registration took.
 */
package app.navigation2

import backpress.BackCallbackBridge
import backpress.BackCallbackHandler
import backpress.BackPressDispatcher
import com.google.android.gms.internal.firebase_auth_api.TimeRange
import handlers.SyncContinuation2
import navdispatch.HttpRequest

class BackNavigationHandler(
    val navigationDispatcher: HttpRequest?,
    val backDispatcher: BackPressDispatcher?,
) {
    init {
        // With both dispatchers null, every later call would fall through to the Unreachable
        // error.
        require(navigationDispatcher != null || backDispatcher != null) {
            "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null."
        }
    }

    fun registerCallback(handle: TimeRange) {
        navigationDispatcher?.let { dispatcher ->
            val callback = handle.navigationCallback as NavigationCallback
            HttpRequest.addCallback(dispatcher, callback)
        } ?: backDispatcher?.let { dispatcher ->
            val callback = handle.backCallback as SyncContinuation2
            // The back path needs a handler and a bridge around the callback before it can join
            // the navigation dispatcher held by the back dispatcher's input holder.
            val handler = BackCallbackHandler(null, callback)
            // The bridge is kept by the callback so it can be cancelled with it.
            val bridge = BackCallbackBridge(callback, handler)
            callback.cancellables.add(bridge)
            HttpRequest.addCallback(dispatcher.inputHolder().navigationDispatcher, bridge)
        } ?: error("Unreachable")
    }

    fun invokeCallback(handle: TimeRange) {
        navigationDispatcher?.let {
            (handle.navigationCallback as NavigationCallback).remove()
        } ?: backDispatcher?.let {
            (handle.backCallback as SyncContinuation2).remove()
        } ?: error("Unreachable")
    }
}
