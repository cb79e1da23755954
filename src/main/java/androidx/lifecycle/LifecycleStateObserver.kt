/*
 * Drives the repeat-on-state routine in LifecycleCoroutineBlock: it starts the block on the start
 * event, cancels it on the stop event, and resumes the waiting continuation on ON_DESTROY. The
 * shared jobRef lets the waiting caller cancel the last run after it resumes.
 */
package androidx.lifecycle

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LifecycleStateObserver(
    val startEvent: Lifecycle.Event?,
    val jobRef: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val stopEvent: Lifecycle.Event?,
    val continuation: CancellableContinuation<Unit>,
    val mutex: Mutex,
    val block: suspend CoroutineScope.() -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Entering the target state starts the block under the mutex
        if (event == startEvent) {
            jobRef.element = scope.launch {
                // The mutex makes a restarted block wait until the previous run has finished
                // cancelling.
                mutex.withLock { coroutineScope { block() } }
            }
            return
        }
        // Leaving the target state cancels the running block
        if (event == stopEvent) {
            jobRef.element?.cancel(null)
            jobRef.element = null
        }
        // Checked after the stop branch, so with a CREATED target, ON_DESTROY both cancels the job
        // and ends the wait.
        if (event == Lifecycle.Event.ON_DESTROY) {
            continuation.resume(Unit)
        }
    }
}
