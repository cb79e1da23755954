// Stand-in for kotlinx.coroutines' builders facade under its obfuscated name, handing on to the real
// kotlinx.coroutines: y is launch, h cancels a context's job, J is withTimeoutOrNull.
package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withTimeoutOrNull

object f0_2 {
    /**
     * launch(scope, context, block). The last argument is the defaults mask of the compiled call: bit 1
     * set means the context was left out, bit 2 set means the start was left out (DEFAULT); a start
     * given at the call was UNDISPATCHED. The block is a suspend lambda taking the scope.
     */
    @JvmStatic
    fun y(scope: Any, context: CoroutineContext?, block: Any, mask: Int): Job =
        Coroutines.launch(scope, context, block, mask)

    @JvmStatic
    fun h(context: CoroutineContext, cause: java.util.concurrent.CancellationException?) = context.cancel(cause)

    @JvmStatic
    suspend fun J(timeMillis: Long, block: suspend CoroutineScope.() -> Any?): Any? =
        withTimeoutOrNull(timeMillis, block)
}
