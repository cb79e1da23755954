/*
 * Runs one of several suspending routines, chosen by kind, with its inputs packed into generic
 * fields. The routines repeat a block while a lifecycle is in a state, run a pointer gesture loop,
 * apply preferences migrations, run a recomposition loop tied to a window lifecycle, drain a
 * channel, or run a guarded mutation. Each constructor fixes the kind and decides what each field
 * holds, and invoke casts the fields back, so a field's type depends on kind. The input is the
 * data being migrated for kind 2, is unused for kind 0, and is a CoroutineScope for every other
 * kind.
 */
package androidx.lifecycle

import android.content.SharedPreferences
import android.view.View

import blocks.CollectBlock

import cleanup.CleanupBlock

import flow.GestureBlock
import flow.GestureLoops
import flow.PressScope
import flow.RecompositionRunner

import input.PointerScope

import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import migration.PreferencesMigration
import migration.PreferencesView

import mutation.ElementHandler
import mutation.InterruptedMutationException
import mutation.Mutation
import mutation.MutationGuard
import mutation.MutationPriority

import platform.DurationScaleHolder
import platform.DurationScales
import platform.WindowLifecycleObserver

import runtime.FrameClocks
import runtime.MutableValue
import runtime.RecompositionLoop
import runtime.RecompositionStep

/**
 * Kinds 0 and 4 can only come from the primary constructor, because no secondary constructor sets
 * them.
 */
class LifecycleCoroutineBlock(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) {
    /**
     * Holds the fifth argument for kinds 1 and 3 and stays null for every other kind.
     */
    private var fifth: Any? = null

    /**
     * Kind 2: first is the migration list and second is the list that collects clean-ups.
     */
    constructor(migrations: List<*>, cleanUps: ArrayList<Any?>) : this(migrations, cleanUps, null, null, 2)

    /**
     * Kind 3: the view is kept only to reach its application context for duration scales.
     */
    constructor(
        holderRef: Ref.ObjectRef<DurationScaleHolder?>,
        loop: RecompositionLoop,
        owner: LifecycleOwner,
        observer: WindowLifecycleObserver,
        view: View,
    ) : this(holderRef, loop, owner, observer, 3) {
        fifth = view
    }

    constructor(
        pointerScope: PointerScope,
        handler: Function3<*, *, *, *>,
        firstCallback: Function1<*, *>,
        secondCallback: Function1<*, *>,
        thirdCallback: Function1<*, *>,
    ) : this(pointerScope, handler, firstCallback, secondCallback, 1) {
        fifth = thirdCallback
    }

    /**
     * Kind 5 is handled by the else branch in invoke.
     */
    constructor(guard: MutationGuard, block: suspend () -> Any?) : this(guard, block, null, null, 5)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // Runs the block each time the lifecycle reaches the given state, until it is destroyed
                val lifecycle = first as LifecycleRegistry
                // A destroyed lifecycle sends no more events, so the wait below would never
                // resume.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return Unit
                }
                // Holds the job of the block's current run; the observer writes it and the finally
                // clause reads it.
                val jobRef = Ref.ObjectRef<Job?>()
                var observer: LifecycleEventObserver? = null
                try {
                    val state = second as Lifecycle.State
                    val scope = third as CoroutineScope
                    val block = fourth as suspend CoroutineScope.() -> Unit
                    // Suspends until the observer resumes on ON_DESTROY or the caller is
                    // cancelled; in both cases the finally clause cancels any running block and
                    // detaches the observer.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val startEvent = when (state.ordinal) {
                            2 -> Lifecycle.Event.ON_CREATE
                            3 -> Lifecycle.Event.ON_START
                            4 -> Lifecycle.Event.ON_RESUME
                            else -> null
                        }
                        val stopEvent = when (state.ordinal) {
                            2 -> Lifecycle.Event.ON_DESTROY
                            3 -> Lifecycle.Event.ON_STOP
                            4 -> Lifecycle.Event.ON_PAUSE
                            else -> null
                        }
                        val mutex = kotlinx.coroutines.sync.Mutex()
                        val stateObserver = LifecycleStateObserver(startEvent, jobRef, scope, stopEvent, continuation, mutex, block)
                        observer = stateObserver
                        // addObserver replays the events up to the current state, so a lifecycle
                        // already in the target state starts the block at once.
                        lifecycle.addObserver(stateObserver)
                    }
                } finally {
                    jobRef.element?.cancel(null)
                    observer?.let { lifecycle.removeObserver(it) }
                }
                return Unit
            }
            1 -> {
                val scope = input as CoroutineScope
                val pointerScope = first as PointerScope
                // A single PressScope, built from the pointer scope, is handed to the GestureBlock
                // that GestureLoops.awaitEach runs.
                val pressScope = PressScope(pointerScope)
                val handler = second as Function3<*, *, *, *>
                val firstCallback = third as Function1<*, *>
                val secondCallback = fourth as Function1<*, *>
                val thirdCallback = fifth as Function1<*, *>
                GestureLoops.awaitEach(
                    pointerScope,
                    GestureBlock(scope, handler, firstCallback, secondCallback, thirdCallback, pressScope),
                )
                return Unit
            }
            2 -> {
                // Applies every migration that asks for it and remembers its clean-up
                var data = input
                val cleanUps = second as ArrayList<Any?>
                for (item in first as List<*>) {
                    val migration = item as PreferencesMigration
                    // Migrations run in list order, and each sees the data returned by the one
                    // before; one that declines leaves the data unchanged and adds no clean-up.
                    // For example, if only the second of three agrees, one clean-up is added and
                    // the result is its output.
                    if (migration.shouldMigrate(data)) {
                        // The clean-up is recorded before migrating, so it is present even if
                        // migrate throws.
                        cleanUps.add(CleanupBlock(migration, 2))
                        val preferences = migration.sharedPreferences.value as SharedPreferences
                        data = migration.migrateAction.migrate(PreferencesView(preferences, migration.keys), data)
                    }
                }
                return data
            }
            3 -> {
                val scope = input as CoroutineScope
                val owner = third as LifecycleOwner
                val observer = fourth as WindowLifecycleObserver
                var scaleJob: Job? = null
                try {
                    // With no holder, the scale flow is never observed and scaleJob stays null.
                    val holder = (first as Ref.ObjectRef<*>).element as DurationScaleHolder?
                    scaleJob = if (holder != null) {
                        val scaleFlow = DurationScales.observe((fifth as View).context.applicationContext)
                        // The holder is seeded with the current scale before collection is
                        // launched, so it already holds a value when the loop starts.
                        val scale = (scaleFlow.value as Number).toFloat()
                        holder.scale.set(scale)
                        scope.launch { CollectBlock(scaleFlow, holder, 27)(this) }
                    } else {
                        null
                    }
                    val loop = second as RecompositionLoop
                    val step = RecompositionStep(loop)
                    // The clock comes from the caller's context before the switch into the loop's
                    // context.
                    val clock = FrameClocks.of(coroutineContext)
                    val runner = RecompositionRunner(loop, step, clock)
                    withContext(loop.context) { runner(this) }
                } finally {
                    // Runs on completion or cancellation: it stops the scale collector and removes
                    // the window observer.
                    scaleJob?.cancel(null)
                    owner.lifecycle.removeObserver(observer)
                }
                return Unit
            }
            4 -> {
                // Launches a handler for each element, skipping to the newest one already queued
                val scope = input as CoroutineScope
                val channel = first as ReceiveChannel<*>
                // Loops until the channel is closed.
                for (element in channel) {
                    // If another element is already queued, it replaces the one just received. For
                    // example, with A, B and C queued, A is dropped and handlers launch for B and
                    // then C.
                    val latest = channel.tryReceive().getOrNull() ?: element
                    val handler = second as ElementHandler
                    val firstValue = third as MutableValue
                    val secondValue = fourth as MutableValue
                    val elementBlock = ChannelElementBlock(latest, handler, firstValue, secondValue, 13)
                    // Each handler runs in its own child coroutine, so the loop does not wait for
                    // it.
                    scope.launch { elementBlock(this) }
                }
                return Unit
            }
            else -> {
                // Runs the block as the only mutation, interrupting the previous one
                val guard = first as MutationGuard
                val priority = MutationPriority.Default
                // The caller's job identifies this mutation, so a later mutation can cancel it.
                val job = (input as CoroutineScope).coroutineContext[Job]!!
                val mutation = Mutation(job)
                val current = guard.current
                outer@ while (true) {
                    val previous = current.get() as Mutation?
                    if (previous != null && priority < priority) {
                        throw CancellationException("Current mutation had a higher priority")
                    }
                    // Retries the swap while the slot still holds the value that was read; if
                    // another mutation slipped in, the outer loop reads the slot again.
                    do {
                        if (current.compareAndSet(previous, mutation)) {
                            // The replaced mutation's job is cancelled only after the swap
                            // succeeds.
                            previous?.job?.cancel(InterruptedMutationException("Mutation interrupted"))
                            break@outer
                        }
                    } while (current.get() === previous)
                }
                val block = second as suspend () -> Any?
                return guard.mutex.withLock {
                    try {
                        block()
                    } finally {
                        // Clears the slot only while it still holds this mutation, so a newer
                        // mutation that replaced it stays in place.
                        while (!current.compareAndSet(mutation, null) && current.get() === mutation) {
                        }
                    }
                }
            }
        }
    }
}
