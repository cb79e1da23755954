// Stand-in for kotlinx.coroutines' builders, job and delay facade under its obfuscated name, handing
// on to the real kotlinx.coroutines. The members that take a Continuation are the compiled forms of
// suspend calls: they return the real COROUTINE_SUSPENDED marker or the result.
package hh

import app.dispatch.Coroutines
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

object f0_2 {
    /** launch(scope, context, block), as app.dispatch.f0_2.y. */
    @JvmStatic
    fun y(scope: Any, context: CoroutineContext?, block: Any, mask: Int): Job =
        Coroutines.launch(scope, context, block, mask)

    /** SupervisorJob(). */
    @JvmStatic
    fun c(): CompletableJob = SupervisorJob()

    /** The hexadecimal identity of an object, as in coroutine names. */
    @JvmStatic
    fun o(value: Any): String = Integer.toHexString(System.identityHashCode(value))

    /** Whether the context's job is still active. */
    @JvmStatic
    fun u(context: CoroutineContext): Boolean = context.isActive

    /** delay(timeMillis). */
    @JvmStatic
    fun j(timeMillis: Long, continuation: Continuation<*>): Any? =
        call(continuation) { delay(timeMillis) }

    /** coroutineScope(block). */
    @JvmStatic
    fun i(block: Any, continuation: Continuation<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend (Any?) -> Any?
        return call(continuation) { coroutineScope { body(Coroutines.Scope(this)) } }
    }

    /** withContext(context, block). */
    @JvmStatic
    fun H(context: CoroutineContext, block: Any, continuation: Continuation<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend (Any?) -> Any?
        return call(continuation) { withContext(context) { body(Coroutines.Scope(this)) } }
    }

    @Suppress("UNCHECKED_CAST")
    private fun call(continuation: Continuation<*>, body: suspend () -> Any?): Any? =
        body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
