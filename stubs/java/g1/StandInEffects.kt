// Stand-in for Jetpack Compose's effects (LaunchedEffect, DisposableEffect, SideEffect) and its
// empty-slot marker: effects start after the composition on the main thread and stop when their
// keys change or they leave the composition.
package g1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
object StandInEffects {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private class Launched(val keys: List<Any?>, val job: Job) : StandInForgettable {
        override fun forget() = job.cancel()
    }

    private class Disposable(val keys: List<Any?>) : StandInForgettable {
        var result: Any? = null
        override fun forget() {
            when (val r = result) {
                is StandInDisposable -> r.dispose()
                is Function0<*> -> r.invoke()
            }
        }
    }

    /** LaunchedEffect(keys) { block }: block is a suspend lambda taking the CoroutineScope. */
    @JvmStatic fun launched(composer: t_2, keys: List<Any?>, block: Any?) {
        val old = composer.Q()
        if (old is Launched && old.keys == keys) return
        val job = scope.launch { runSuspend(this, block) }
        composer.m0(Launched(keys, job))
    }

    /** DisposableEffect(keys) { ... onDispose { } }: effect gets the scope and returns the disposer. */
    @JvmStatic fun disposable(composer: t_2, keys: List<Any?>, effect: Any?) {
        val old = composer.Q()
        if (old is Disposable && old.keys == keys) return
        val holder = Disposable(keys)
        composer.m0(holder)
        holder.result = (effect as Function1<Any?, Any?>).invoke(StandInDisposableScope)
    }

    /** Runs a suspend lambda given in its compiled form (receiver, continuation). */
    @JvmStatic suspend fun runSuspend(receiver: Any?, block: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { cont -> (block as Function2<Any?, Any?, Any?>).invoke(receiver, cont) }

    /** Starts a suspend lambda on the main thread outside a composition. */
    @JvmStatic fun start(block: Any?): Job = scope.launch { runSuspend(this, block) }
}

/** The scope a DisposableEffect runs in. */
object StandInDisposableScope

/** What a DisposableEffect returns: its dispose action. */
open class StandInDisposable(private val action: Runnable?) {
    open fun dispose() { action?.run() }
}

/** Composer.Empty: the value of a remembered slot that holds nothing yet. */
object StandInEmpty : app.run.db.EmptyMarker, runtime.EmptyMarker, h_2 {
    override fun toString() = "Empty"
}

/** Composer.Empty under its obfuscated name. */
object o_2 {
    @JvmField val a: h_2 = StandInEmpty
}
