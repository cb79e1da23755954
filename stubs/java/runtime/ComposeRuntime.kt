// Stand-in for Jetpack Compose's runtime helpers under the name runtime.ComposeRuntime (the pre-start
// page's compiled form): node setters (Updater.set), changed flags and LaunchedEffect, whose block
// gets the effect's scope and continuation as app.dispatch.CoroutineScope and app.continuation.Continuation2.
package runtime

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object ComposeRuntime {
    @JvmStatic fun set(composer: g1.t_2, value: Any?, setter: node.NodeSetter) {
        setter.invoke(composer.currentNode(), value)
    }

    /** The key hash: nothing to the stand-in. */
    @JvmStatic fun setIfChanged(composer: g1.t_2, value: Any?, setter: node.NodeSetter) {}

    @JvmStatic fun init(composer: g1.t_2, callback: node.NodeCallback) {}

    /** Every body executes in the stand-in, so the flags pass as they are. */
    @JvmStatic fun updateChangedFlags(flags: Int): Int = flags

    /** LaunchedEffect(key1, key2) { block }. */
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, block: functions.Function2, composer: g1.t_2) {
        @Suppress("UNCHECKED_CAST")
        val scoped = { scope: Any?, continuation: Any? ->
            block.invoke(EffectScope(scope as kotlinx.coroutines.CoroutineScope), EffectContinuation(continuation as Continuation<Any?>))
        }
        g1.StandInEffects.launched(composer, listOf(key1, key2), scoped)
    }

    private class EffectScope(private val scope: kotlinx.coroutines.CoroutineScope) : app.dispatch.CoroutineScope {
        override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    }

    private class EffectContinuation(private val continuation: Continuation<Any?>) : app.continuation.Continuation2 {
        override val context: CoroutineContext get() = continuation.context
        override fun resumeWith(result: Result<Any?>) = continuation.resumeWith(result)
    }
}
