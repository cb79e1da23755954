package app.scope

import app.dispatch.c0_2
import app.dispatch.f0_2
import mg.h_2

/**
 * Closing passes this scope's context to f0_2.h with a null cause.
 */
class ContextScope(
    @JvmField val coroutineContext: h_2,
) : AutoCloseable, c0_2 {

    override fun close() {
        f0_2.h(this.coroutineContext, null)
    }

    override fun j(): h_2 = this.coroutineContext

}
