// Stand-in helper for the obfuscated kotlinx.coroutines facades (app.dispatch.f0_2, hh.f0_2): runs an
// obfuscated scope and suspend lambda on the real kotlinx.coroutines.
package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object Coroutines {
    /** A real scope that is also the obfuscated one, handed to blocks as their receiver. */
    class Scope(val scope: CoroutineScope) : CoroutineScope by scope, c0_2 {
        override fun j(): CoroutineContext = scope.coroutineContext
    }

    fun realScope(scope: Any): CoroutineScope = when (scope) {
        is CoroutineScope -> scope
        is c0_2 -> CoroutineScope(scope.j())
        else -> throw IllegalArgumentException("not a coroutine scope: $scope")
    }

    fun launch(scope: Any, context: CoroutineContext?, block: Any, mask: Int): Job {
        val start = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend (Any?) -> Any?
        return realScope(scope).launch(context ?: EmptyCoroutineContext, start) { body(Scope(this)) }
    }
}
