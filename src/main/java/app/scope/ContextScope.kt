/*
 * Holds a coroutine context, returns it from j(), and on close hands that context with null to
 * f0_2.h.
 */
package app.scope

import app.dispatch.c0_2
import app.dispatch.f0_2
import kotlin.coroutines.CoroutineContext

class ContextScope(
    @JvmField val coroutineContext: CoroutineContext,
) : AutoCloseable, c0_2 {

    override fun close() {
        f0_2.h(this.coroutineContext, null)
    }

    override fun j(): CoroutineContext = this.coroutineContext

}
