/*
 * Packs many unrelated coroutine bodies behind one suspend function type, so a single class can be
 * passed wherever a suspend (Any?) -> Any? block is expected. The constructor's kind picks the
 * branch, and the untyped slots first, second and third carry that branch's captured values, which
 * are cast back to their real types inside the branch. Branches chain by building further
 * SuspendTask or helper objects, as kind 1 does when it wraps a kind 0 body inside a mutation. The
 * input argument is the receiver the caller supplies, such as a scroll scope, a coroutine scope or
 * a flow collector. Most branches return Unit, while kinds 17, 19, 20 and the default return a
 * value.
 */
package app.flow

import achievements.Achievement
import achievements.AchievementImages
import actors.ActorStep
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import answers.OnboardingAnswers
import attribution.AttributionClient
import bounds.BoundsSource
import callbacks.FileCallback
import channelflows.ChannelBackedFlow
import collectors.ValueCollector
import collectors.ValueReader
import com.google.android.gms.internal.measurement.dg_2
import com.google.android.gms.internal.measurement.wa_2
import common.CancelSignal
import common.GestureEvent
import common.GestureHandler
import common.HandlerScope
import common.InputUnlockStep
import common.TransformedFlow
import counters.MessageCounter
import data.Profile
import dates.DateFormatter
import datastore.BlockFlow
import datastore.CompletionStep
import datastore.DataState
import datastore.DirectoryObserver
import datastore.FinalState
import datastore.ObserverHandle
import datastore.ReadFailure
import datastore.ReadStep
import datastore.StoreImpl
import datastore.StoreState
import datastore.UninitializedState
import datastore.UpdateMessage
import disposal.DisposeCallback
import flows.CompletingFlow
import flows.FlowOps
import flows.StateCell
import geometry.Bounds
import geometry.Position
import handlers.EventHandler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import layout.Coordinates
import lists.ListState
import logging.LogTree
import logging.Logger
import models.ActionModel
import models.BoundsProvider
import models.EventTarget
import models.EventsModel
import mutation.MutatePriority
import mutation.MutateWithBlock
import navigation.BackStackEntry
import onboarding.OnboardingModel
import pointer.PointerChange
import predicates.StatePredicate
import prefs.PreferenceEdit
import prefs.PreferenceKey
import prefs.PreferenceSnapshot
import records.Record
import relocation.RelocationNode
import runtime.CollectStep
import runtime.FloatValue
import runtime.FrameClock
import runtime.FrameRunner
import runtime.ProducerValue
import runtime.ReadableValue
import runtime.SnapshotFlows
import runtime.ValueCell
import runtime.ValueEmitter
import screens.StateFilter
import screens.TaskListModel
import settings.SettingsRepository
import storage.TransactionRunner
import tasks.InputGate
import app.ui2.SaveTasksLambda
import text.TextOps
import tracking.EventTracker
import transition.SeekableTransition
import vectors.ObjectVector
import velocity.VelocityMath
import writers.WriteValue
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Several small coroutine bodies in one class; [kind] selects the body that [invoke] runs.
 */
class SuspendTask(
    val kind: Int,
    var state: Int,
    var second: Any?,
    val third: Any?,
    var first: Any?,
) : suspend (Any?) -> Any? {
    /**
     * Each branch casts its slots without checks, so a SuspendTask built with slots that do not
     * match its kind fails with ClassCastException at the first cast. Any kind outside 0 to 28
     * runs the achievement-share branch, which is also the only branch that reads state.
     */
    override suspend fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val scrolling = (this.second as ScrollableStateImpl).scrollingState
                // The flag stays true for the whole block, and the finally resets it whether the
                // block returns, throws or is cancelled, so scrollingState is never left stuck at
                // true.
                scrolling.value = true
                try {
                    val block = this.third as suspend (ScrollScope) -> Unit
                    block.invoke(input as ScrollScope)
                } finally {
                    scrolling.value = false
                }
                return Unit
            }
            1 -> {
                val tasks = this.second as ScrollableStateImpl
                val workers = tasks.mutex
                val scrollScope = tasks.scrollScope
                // The priority, mutex and scroll scope are handed to MutateWithBlock together with
                // a kind 0 body, which gets tasks in its second slot so it can toggle that same
                // state's scrollingState.
                val priority = this.first as MutatePriority
                // Body of kind 0 runs inside the mutation.
                val scrollBlock = SuspendTask(0, 0, tasks, this.third, null)
                // coroutineScope waits for the mutation body and any children it launches, so kind
                // 1 returns only after the scroll block has ended.
                coroutineScope(MutateWithBlock(priority, workers, scrollBlock, scrollScope, null))
                return Unit
            }
            2 -> {
                val task = input as DragScope
                val nextWorker = this.second as GestureBlock
                val prevWorker = this.third as DraggableNode
                // The gesture block receives a CallbackAdapter of variant 1 built from the
                // incoming DragScope and the node, not the DragScope itself.
                nextWorker.invoke(
                    CallbackAdapter(1, task, prevWorker),
                )
                return Unit
            }
            3 -> {
                val measurable = this.second as DraggableNode
                val mainBody = input as CoroutineScope
                val density = this.third as DragStopped
                val sumPlaceables = measurable.onDragStopped
                val maxPx = VelocityMath.scale(1f, density.velocity)
                val defaults = DragDefaults.instance
                // Only one axis of the scaled velocity reaches the callback: VelocityMath.y for a
                // Vertical node, and VelocityMath.x for any other orientation.
                val crossAxisPx = if (measurable.orientation == Axis.Vertical) VelocityMath.y(maxPx) else VelocityMath.x(maxPx)
                // The stop callback runs with the caller's coroutine scope, which is this body's
                // input.
                sumPlaceables(mainBody, crossAxisPx)
                return Unit
            }
            4 -> {
                val rest = input as NestedScope
                val block = this.second as GestureBlock
                val outerContent = this.third as ScrollingLogic
                // Same pattern as kind 2, but with adapter variant 2, which wraps the nested scope
                // and the ScrollingLogic.
                block.invoke(
                    CallbackAdapter(2, rest, outerContent),
                )
                return Unit
            }
            5 -> {
                val message = input as ScrollScope
                val coroutine = this.second as ScrollingLogic
                // The ScrollScope is stored on the ScrollingLogic first, and the nested block is
                // then invoked with coroutine.nestedScope rather than the input scope. The stored
                // scope is not cleared when the block returns.
                coroutine.latestScrollScope = message

                val fail = this.third as suspend (NestedScope) -> Unit

                fail.invoke(coroutine.nestedScope)

                return Unit
            }
            6 -> {
                val coroutine = this.first as suspend (PressScope, Position) -> Unit
                val pressScope = this.second as PressScope

                // Only the pointer change's position is kept. It is wrapped in a new Position
                // before the press block runs with the press scope.
                val token = (this.third as PointerChange).position

                coroutine(pressScope, Position(token))
                return Unit
            }
            7 -> {
                val parentScope = input as CoroutineScope
                val childJob = this.second as Job

                // join returns once the child job completes in any way, whether normally, by
                // failure or by cancellation, so the parent block never starts while that job is
                // still active.
                childJob.join()
                val parent = this.third as suspend (CoroutineScope) -> Unit
                parent.invoke(
                    parentScope
                )
                return Unit
            }

            8 -> {
                val loader = (this.first as TaskListModel).repository
                val list = this.second as ArrayList<*>
                val changes = this.third as LinkedHashMap<*, *>
                // All saving runs inside one database transaction. SaveTasksLambda variant 3
                // receives the repository, the task list and the change map.
                TransactionRunner.runInTransaction(
                    loader.database,
                    SaveTasksLambda(loader, list, changes, null, 3)
                )
                return Unit
            }
            9 -> {
                val list: ReadableValue = this.second as ValueCell
                // With zero or one entries there is nothing beneath the top, so no seek happens.
                // For a stack [A, B, C], size - 2 is 1, and the transition seeks to B at the
                // fraction held in third.
                if ((list.value as List<*>).size > 1) {
                    // Seek towards the entry below the top of the stack.
                    val decoration = (list.value as List<*>)[(list.value as List<*>).size - 2] as BackStackEntry
                    val lambda = this.first as SeekableTransition
                    val fraction = (this.third as FloatValue).floatValue
                    lambda.seekTo(fraction, decoration)
                }
                return Unit
            }
            10 -> {
                val instance = this.first as ListState
                // Snapshot reads made by ValueReader variant 1 on the list state become a flow,
                // which passes through FlowOps.distinct. Each remaining value goes to a
                // ValueCollector with the mapping function and the list, and collect suspends for
                // as long as the flow keeps emitting.
                val fd = FlowOps.distinct(
                    SnapshotFlows.observe(ValueReader(instance, 1))
                )
                fd.collect(
                    ValueCollector(
                        instance,
                        this.second as (Any?) -> Any?,
                        this.third as List<*>
                    )
                )
                return Unit
            }
            11 -> {
                // The block in third runs to completion with first as its argument before the
                // scope in second is cancelled. If the block throws, that cancel line is never
                // reached.
                val context = this.third as suspend (Any?) -> Any?
                context.invoke(this.first)
                (this.second as CoroutineScope).cancel(CancelSignal())

                return Unit
            }
            12 -> {
                val ctx2 = input as CoroutineScope
                // result starts as an empty reference cell. It is shared with the collector along
                // with the input scope and the action in third, so the collector can keep a value
                // across emissions of the snapshot flow.
                val result = Ref.ObjectRef<Any?>()
                val fd = SnapshotFlows.observe(this.second as () -> Any?)
                fd.collect(
                    ValueCollector(
                        result,
                        ctx2,
                        this.third as suspend (Any?) -> Any?,
                        2
                    )
                )
                return Unit
            }

            13 -> {
                val loopBack = input as GestureEvent
                val bodyBlock = this.second as suspend (HandlerScope, GestureEvent) -> Unit
                val loopBlock = this.third as GestureHandler
                // The handler body receives the handler's own scope, not the calling coroutine's
                // scope, together with the incoming event.
                bodyBlock(
                    loopBlock.scope,
                    loopBack
                )
                return Unit
            }
            14 -> {
                // The input pair carries the event first and an extra value second. Both are
                // forwarded with the handler's scope to the three-argument body.
                val instance = input as Pair<*, *>

                val lastStartIteration =
                    instance.first as GestureEvent
                val block2 = instance.second

                val block = this.second as suspend (HandlerScope, GestureEvent, Any?) -> Unit

                val loopBlock = this.third as GestureHandler

                val coro = loopBlock.scope
                block(coro, lastStartIteration, block2)
                return Unit
            }
            15 -> {
                val steps = this.second as MutableStateFlow<*>
                val machine = this.third as InputGate
                // The state cell is set before the gate is acquired at PreventUserInput priority.
                // Whether acquire returns or throws, the finally checks isHeld, and only a held
                // gate makes this body suspend until steps yields a value that InputUnlockStep,
                // which receives the gate, accepts.
                try {
                    (steps as StateCell).setState(null, true)
                    machine.acquire(MutatePriority.PreventUserInput)
                } finally {
                    if (machine.isHeld()) {
                        FlowOps.awaitFirst(
                            steps,
                            InputUnlockStep(machine, null)
                        )
                    }
                }
                return Unit
            }
            16 -> {
                val store = this.third as StoreImpl
                val transform = input as FlowCollector<Any?>

                // The first read runs in the store's own coroutine context through ReadStep
                // variant 2, not in the collector's context.
                val newData = withContext(
                    store.scope.coroutineContext,
                    ReadStep(store, null, 2)
                ) as StoreState
                // Only DataState emits a value. UninitializedState is treated as an internal
                // error, ReadFailure rethrows its stored cause to the collector, and FinalState
                // ends the flow with nothing emitted. Any other state falls through to the update
                // chain without emitting.
                if (newData is DataState) {
                    transform.emit(newData.value)
                } else {
                    if (newData is UninitializedState) {
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: " +
                                    "https://issuetracker.google.com/issues/new?" +
                                    "component=907884&template=1466542"
                        )
                    }
                    if (newData is ReadFailure) {
                        throw newData.cause
                    }
                    if (newData is FinalState) {
                        return Unit
                    }
                }

                // Follow later states after the first one.
                val updates = TransformedFlow(ReadStep(store, null, 0), store.cache.stateFlow)
                // The cache's state flow is mapped by ReadStep variant 0 and filtered by
                // StatePredicate. StateFilter then receives the first state, newData, before
                // BlockFlow and CompletingFlow with CompletionStep wrap the result.
                val limited = TransformedFlow(updates, StatePredicate(2, null, 1), 8)
                val skipped = TransformedFlow(limited, StateFilter(newData, null, 1))
                val mapped = BlockFlow(skipped, 0)
                val completing = CompletingFlow(mapped, CompletionStep(store, null))
                // emitAll suspends for as long as the completing flow runs, so this collector
                // keeps receiving values until that flow ends.
                transform.emitAll(completing)
                return Unit
            }
            17 -> {
                val coroutine = this.second as StoreImpl
                val scope = input as CoroutineScope
                // Nothing here completes the deferred, so the final await depends on whoever
                // processes the UpdateMessage. The caller then gets that result or exception.
                val callership = CompletableDeferred<Any?>()
                // The message captures the cache state at enqueue time, the caller's context and
                // the transform held in third.
                val currentState = coroutine.cache.currentState() as StoreState
                val params = UpdateMessage(
                    this.third as suspend (Any?) -> Any?,
                    callership,
                    currentState,
                    scope.coroutineContext,
                )
                // The queue and pendingCount work together. getAndIncrement returns the count
                // before this message, so only the sender that moves it from 0 to 1 launches
                // ActorStep. If two messages are sent back to back, the first sees 0 and launches,
                // and the second sees 1 and relies on the consumer already running.
                val actor = coroutine.writeActor
                // trySend never suspends. A closed queue rethrows its close cause, or throws a new
                // exception when it was closed without one.
                val msgPass = (actor.messageQueue as SendChannel<Any?>).trySend(params)
                if (msgPass.isClosed) {
                    throw msgPass.exceptionOrNull() ?: dg_2("Channel was closed normally")
                }
                // Once the closed case has been handled, any other failed send fails this check
                // with IllegalStateException.
                check(!msgPass.isFailure)
                // Start the consumer when the queue was empty.
                if (((actor.pendingCount as MessageCounter).count as AtomicInteger).getAndIncrement() == 0) {
                    (actor.scope as CoroutineScope).launch(block = ActorStep(actor, null, 26))
                }
                // await rethrows any exception the deferred completes with, and it is cancelled
                // along with the caller.
                return callership.await()
            }
            18 -> {
                val ctx = input as ProducerScope<Any?>
                val file = this.third as File
                val fileObserver = FileCallback(2, file, ctx)
                val lock = DirectoryObserver.lock

                // parentFile!! throws NullPointerException for a file with no parent. The parent's
                // canonical path is the key shared by every file watched in the same directory.
                val fileHandlingContext = file.parentFile!!
                val destroysDir = fileHandlingContext.canonicalFile.path

                // Under the shared lock there is one DirectoryObserver per canonical directory.
                // Only the add that brings the listener count to one starts watching.
                synchronized(DirectoryObserver.lock) {
                    val observer = DirectoryObserver.observers
                        .getOrPut(destroysDir) { DirectoryObserver(destroysDir) }
                    observer.listeners.add(fileObserver)
                    if (observer.listeners.size == 1)
                        observer.startWatching()
                }

                val tags = ObserverHandle(0, destroysDir, fileObserver)
                // One Unit is sent right after registration, so a collector gets a first signal
                // before any file event arrives.
                ctx.send(Unit)

                wa_2.e(ctx, DisposeCallback(tags, 2))
                return Unit
            }
            19 -> {
                val store = (this.second as SettingsRepository).dataStore.delegate
                // Only the first snapshot of the store's data is read. A ByteArray value is
                // copied, so callers get a separate array from the one in the snapshot map. A null
                // snapshot or a missing key returns the default held in first.
                val preferences = FlowOps.firstValue(
                    store.data
                ) as PreferenceSnapshot?
                if (preferences != null) {
                    val key = this.third as PreferenceKey
                    var value = preferences.map[key]
                    if (value is ByteArray) {
                        value = value.copyOf()
                    }
                    if (value != null) {
                        return value
                    }
                }
                return this.first
            }
            20 -> {
                val store = (this.first as SettingsRepository).dataStore
                val key = this.second as PreferenceKey
                val value = this.third as Long?

                val cont = WriteValue(key, value, null, 1)

                return store.edit(PreferenceEdit(cont, null, 1))
            }
            21 -> {
                val viewportHeight = input as CoroutineScope
                val itemProvider = this.second as FrameRunner
                val rect = this.third as FrameClock
                itemProvider.run(viewportHeight, rect)
                return Unit
            }
            22 -> {
                val baseContext = this.third as Flow<Any?>
                val component = this.second as CoroutineContext
                val mainBody = input as ProducerValue

                // With no extra context, the upstream flow is collected straight into a
                // ValueEmitter for the producer. Any other context makes CollectStep collect
                // inside withContext, so the upstream runs in that context.
                if (component == EmptyCoroutineContext) {
                    val filteredState = ValueEmitter(mainBody, 0)
                    baseContext.collect(
                        filteredState
                    )
                } else {
                    val fd2 = CollectStep(baseContext, mainBody, null, 0)
                    withContext(component, fd2)
                }
                return Unit
            }
            23 -> {
                val modifyBody = this.second as Record
                val context = this.first as ActionModel
                val mediaTap = context.repository
                // The callback in third runs only after save returns. If save throws, the callback
                // is never called.
                mediaTap.save(modifyBody)
                (this.third as () -> Any?).invoke()
                return Unit
            }
            24 -> {
                val recency = this.second as EventTarget
                val mixerContext = this.first as EventsModel
                val insetSide = this.third as ValueCell
                val fyi = EventHandler(
                    7,
                    recency,
                    insetSide
                )
                // EventHandler variant 7 receives the target and the cell. collect suspends for as
                // long as the events source keeps emitting.
                mixerContext.events.source.collect(fyi)
            }
            25 -> {
                val model = this.second as OnboardingModel
                val onDone = this.third as () -> Any?
                val profiles = model.profiles
                profiles.refresh()
                // The profile is read right after refresh. When there is none, onDone runs and
                // nothing is saved, synced, tracked or logged.
                val profile = profiles.current() as Profile?
                val answers = model.answers.value as OnboardingAnswers
                if (profile == null) {
                    onDone()
                    return Unit
                }
                val name = TextOps.strip(answers.name).toString()
                val weight = answers.weight
                // A stored target of exactly 0.0 is replaced by the new weight. A profile with
                // target 0.0 and an answered weight of 72.5 gets target 72.5, while a target of
                // 65.0 is kept.
                val targetWeight = profile.targetWeight
                val updated = Profile.copyWith(
                    profile,
                    name,
                    answers.gender,
                    answers.age,
                    answers.height,
                    weight,
                    if (targetWeight == 0.0) weight else targetWeight,
                    897
                )
                profiles.save(updated)
                // After the save, sync is requested for "profile", then one event is tracked and
                // the age, height and weight answers are logged under the Onboarding tag. onDone
                // runs last.
                model.sync.sync("profile")
                val tracker = model.tracker
                val trackedEvents = EventTracker.events
                tracker.track(0, "\u0430\u043d\u043a\u0435\u0442\u0430 \u043e\u043d\u0431\u043e\u0440\u0434\u0438\u043d\u0433\u0430")
                Logger.instance.tag("Onboarding")
                LogTree.logValues(arrayOf<Any?>(answers.age, answers.height, answers.weight))
                onDone()
                return Unit
            }
            26 -> {
                val ctx = this.first as RelocationNode
                val responder = ctx.responder
                val boundsProvider = BoundsProvider(ctx, this.second as Coordinates, this.third as BoundsSource)
                // The bounds are taken once here and again inside the suspension. The request is
                // skipped when there are no bounds or when the responder reports them as already
                // fully visible.
                val rect = boundsProvider.invoke() as Bounds?
                if (rect != null && !responder.isMaxVisible(rect)) {
                    // The caller stays suspended until the request's continuation is resumed or
                    // cancelled elsewhere. If the bounds disappear between the two reads, it
                    // resumes at once and nothing is queued.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = BringIntoViewRequest(boundsProvider, continuation)
                        val queue = responder.bringIntoViewRequests
                        val requests = queue.requests as ObjectVector
                        val current = boundsProvider.invoke() as Bounds?
                        if (current == null) {
                            continuation.resumeWith(Result.success(Unit))
                        } else {
                            // If the caller is cancelled, CallbackAdapter variant 0 runs with the
                            // queue and this request.
                            continuation.invokeOnCancellation(CallbackAdapter(0, queue, request))
                            // Insert after the newest request that contains this one, cancelling
                            // requests it neither contains nor is contained by.
                            val range = 0 until requests.size
                            val firstIndex = range.first
                            // The scan runs from the newest request to the oldest and skips
                            // requests whose bounds are null. With [R0, R1]: if R1 contains the
                            // new bounds, the request goes to index 2. If R1 only partly overlaps
                            // them, R1 is cancelled and the scan moves on to R0. If R1 lies inside
                            // them, R1 is kept and the scan continues. With no container found,
                            // the request goes to index 0.
                            var index = range.last
                            run enqueue@{
                                if (firstIndex <= index) {
                                    while (true) {
                                        val existing = (requests.content[index] as BringIntoViewRequest).currentBounds.invoke() as Bounds?
                                        if (existing != null) {
                                            val intersection = current.intersect(existing)
                                            if (intersection == current) {
                                                requests.insert(index + 1, request)
                                                return@enqueue
                                            }
                                            if (intersection != existing) {
                                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                // Cancelling runs from the last index down to the
                                                // current one, so every newer request is cancelled
                                                // along with the conflicting one. The continuations
                                                // are cancelled but are not removed from the vector
                                                // here.
                                                var i = requests.size - 1
                                                if (index <= i) {
                                                    while (true) {
                                                        (requests.content[i] as BringIntoViewRequest).continuation.cancel(cause)
                                                        if (i == index) {
                                                            break
                                                        }
                                                        i--
                                                    }
                                                }
                                            }
                                        }
                                        if (index == firstIndex) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                requests.insert(0, request)
                            }
                            // An animation is launched with 0L only when none is already running.
                            if (!responder.isAnimationRunning) {
                                responder.launchAnimation(0L)
                            }
                        }
                    }
                }
                return Unit
            }
            27 -> {
                val block = (this.first as AttributionClient)
                    .manager
                block.registerSource(this.second as Uri, this.third as InputEvent)
                return Unit
            }
            28 -> {
                val scope = input as CoroutineScope
                val parent = (this.third as ChannelBackedFlow)
                // The channel-backed flow produces a channel in the caller's scope, and
                // FlowOps.emitAllFrom sends its elements to the collector in second, with the flag
                // true.
                val channel = parent.produce(scope)
                val edgeEffect = this.second as FlowCollector<*>
                FlowOps.emitAllFrom(
                    edgeEffect,
                    channel,
                    true
                )
                return Unit
            }
            else -> {
                val ctx = (this.third as Achievement)
                val applyAchievement = ctx.details
                var file: File? = null
                // Any exception while building the share file is logged under the Achievement tag,
                // and the body then returns null instead of throwing. An unlockedAt of zero or
                // less gives an empty date text, and state is passed to createShareFile as a plain
                // number.
                try {
                    val unlockedAt = ctx.unlockedAt
                    file = AchievementImages.createShareFile(
                        this.first as Context,
                        this.state,
                        this.second as String,
                        applyAchievement.title(),
                        applyAchievement.description(),
                        applyAchievement.caption(
                            ctx.level
                        ),
                        applyAchievement.badge(),
                        if (unlockedAt > 0L) DateFormatter.instance.format(unlockedAt) else ""
                    )
                } catch (e: Exception) {
                    Logger.instance.tag("Achievement")
                    LogTree.logFailure()
                }
                return file
            }
        }
    }
}
