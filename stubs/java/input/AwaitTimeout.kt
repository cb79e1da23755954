// Stand-in for Compose's pointer-input timeout pieces under the names SuspendTask kind 2 gives them: the holder of
// the coroutine waiting for the next pointer event (null when none waits) and the cancellation it gets when the
// wait times out.
package input

import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

class Continuation2Holder {
    @JvmField var continuation: Continuation<Any?>? = null
}

class AwaitTimeoutException(time: Long) : CancellationException("Timed out waiting for $time ms")
