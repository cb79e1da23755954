/*
 * Runs one of many suspend tasks, chosen by an integer kind that each constructor fixes, as a
 * single callable. The constructors store the captured values in first and second, and invoke
 * casts them back to the types its branch expects. The invoke argument arg is read differently per
 * branch: as a Scope, a JSON object, a tracker, a store message or a queued value. The branches
 * cover session startup and settings parsing, scroll and drag handling, sheet and refresh
 * animations, workout tracking, flow collection, back handling, actor draining and preference
 * edits.
 */
package app.sessions

import actors.SimpleActor
import android.util.Log
import android.view.View
import animation.AnimatableValue
import animation.MotionSpec
import channels.EventChannel
import channels.EventQueue
import coroutines.Scope
import coroutines.WorkJob
import coroutines.delay
import coroutines.ensureActive
import coroutines.isActive
import coroutines.isScopeActive
import coroutines.launch
import coroutines.newScope
import coroutines.runScoped
import counters.Counter
import datastore.InitializerApi
import datastore.StoreActor
import datastore.StoreMessage
import datastore.StoreUpdate
import flowinternal.combineInto
import flows.ChannelFlow
import flows.CombineStep
import flows.DataFlow
import flows.FlowWithCompletion
import flows.distinctValues
import history.HistoryModel
import home.AwaitTask
import home.HomeModel
import interaction.InteractionStream
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import layout.NodeHandle
import material.SheetController
import material.SnapshotReader
import mutation.MutateTask
import mutation.Priority
import navigation.BackEventHandler
import net.quavilin.run.core.tracking.WorkoutTrackingService
import org.json.JSONException
import org.json.JSONObject
import prefs.EditBlock
import prefs.JavaDataStorage
import preferences.EditTask
import refresh.RefreshState
import registry.SubscriberRegistry
import screens.MainModel
import screens.SheetState
import scrolling.Animator
import scrolling.DragEvent
import scrolling.DragNode
import scrolling.DragStop
import scrolling.FlingThresholds
import scrolling.ScrollBlock
import scrolling.ScrollController
import scrolling.ScrollNode
import scrolling.ScrollableElement
import settings.RemoteSettings
import settings.SessionConfigs
import state.CounterState
import state.FlagState
import state.MutableValue
import state.StateHolder
import state.observeSnapshots
import sync.SyncCollector
import sync.SyncState
import tracking.TrackingCollector
import tracking.TrackingTask
import units.PixelDensity
import units.scaleVelocity
import visibility.Visibility
import visibility.VisibilityImpl
import workout.RangeRequest
import workout.WorkoutRepository
import workout.WorkoutScreenModel
import workout.WorkoutTracker

/**
 * Suspend blocks selected by [kind]; [first] and [second] hold the values each block captures.
 */
class SessionCoroutine {
  /**
   * Picks the branch in invoke; any value not matched by 0 to 28 falls to the last branch.
   */
  private val kind: Int
  /**
   * Left null by the two-argument constructor, so branches built that way read only second.
   */
  private val first: Any?
  private val second: Any?

  constructor(node: ScrollNode, block: ScrollBlock) {
    // Drives the scroll-mutation branch with the node and block this constructor receives.
    kind = 3
    first = node
    second = block
  }

  /**
   * General form; the caller must pair kind with values of the types that branch casts to, or
   * invoke throws ClassCastException.
   */
  constructor(first: Any?, second: Any?, kind: Int) {
    this.kind = kind
    this.first = first
    this.second = second
  }

  /**
   * For branches that need one captured value.
   */
  constructor(second: Any?, kind: Int) {
    this.kind = kind
    this.first = null
    this.second = second
  }

  /**
   * Branch 24 calls block with the value held by update.
   */
  constructor(block: suspend (Any?) -> Any?, update: StoreUpdate) {
    kind = 24
    first = block
    second = update
  }

  /**
   * Most branches return Unit; 4, 13, 19, 24, 27, 28 and the last branch return the value their
   * final call yields.
   */
  suspend operator fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        val repository = first as SharedSessionRepository
        val settings = repository.settings
        val subscribers = SubscriberRegistry.getRegisteredSubscribers()
        // none is true on an empty map, so a registry without subscribers also returns before
        // settings are fetched.
        if (subscribers.values.none { it.subscriber.isDataCollectionEnabled() }) {
          Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
          return Unit
        }

        // Settings are only fetched once a subscriber collects data
        settings.updateSettings()

        // Check if Sessions SDK data collection is enabled
        val isSdkEnabled =
          settings.localOverrides.sessionEnabled()
            ?: settings.remoteSettings.sessionEnabled()
              ?: true

        // The flag takes the local override if non-null, else the remote value, else true; e.g.
        // local null and remote false gives false, so no lifecycle listener is added.
        if (!isSdkEnabled) {
          // if sdk is not enabled, don't listen to lifecycle events.
          Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
        } else {
          // Listen to lifecycle events
          val app = repository.app
          // Runs before the listener is added.
          app.checkNotDeleted()
          app.lifecycleListeners.add(AppStateListener(1))
        }
        Unit
      }
      1 -> {
        val sessionData = second as SessionData
        val manager = first as SessionManager
        // Successful updates end the branch here; the fallback below runs only when updateData
        // throws.
        try {
          manager.dataStore.updateData(SessionUpdateTask(manager, null, 1))
        } catch (e: Exception) {
          Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + e.message)
          // Even after a failure, no new session is made unless needsNewSession approves the
          // captured data.
          if (!manager.needsNewSession(sessionData)) {
            return Unit
          }
          val newSession = manager.sessionGenerator.generateNewSession(sessionData.sessionDetails)
          // The new session is stored in currentData before publishing and notifying, so both see
          // the updated state.
          manager.currentData = sessionData.copy(newSession, null)
          val publisher = manager.publisher as SessionEventPublisher
          // Publishing runs in a new scope on the publisher's background context and is not
          // awaited, so subscribers are notified without waiting for it.
          newScope(publisher.backgroundContext).launch(block = PublishSessionTask(publisher, newSession, null))
          manager.notifySubscribers(newSession.sessionId, SessionUpdateSource.FALLBACK)
        }
        Unit
      }
      // The block's result is dropped; the branch yields Unit.
      2 -> {
        val block = second as suspend (Scope) -> Any?
        block(arg as Scope)
        Unit
      }
      3 -> {
        val node = first as ScrollNode
        val mutator = node.mutator
        val scrollScope = node.scrollScope
        // Runs the captured block as a user-input mutation through the node's mutator and scroll
        // scope.
        runScoped(MutateTask(Priority.UserInput, mutator, second as ScrollBlock, scrollScope, null))
        Unit
      }
      4 -> {
        // The helper job lives only while one event is awaited.
        val job = (arg as Scope).launch(block = AwaitTask(2, null))
        try {
          (second as EventChannel).receive() as DragEvent
        } finally {
          // In finally, so the helper job is cancelled whether receive returns or throws.
          job.cancel(null)
        }
      }
      5 -> {
        val node = second as DragNode
        val scope = arg as Scope
        try {
          // Thresholds are converted to pixels on each event, so a change in density applies to
          // the next drag.
          while (isActive(scope.context())) {
            val event = (node.events as EventQueue).receive() as DragEvent
            val low = (node.density as PixelDensity).toPx(FlingThresholds.low)
            val high = (node.density as PixelDensity).toPx(FlingThresholds.high)
            node.processDrag(node.controller as ScrollController, event, low, high)
          }
        } finally {
          // Cleared in finally so cancellation also resets the node's job reference.
          node.dragJob = null
        }
        Unit
      }
      6 -> {
        (first as ScrollController).scroll(Priority.UserInput, second as suspend (Any?) -> Any?)
        Unit
      }
      7 -> {
        val stop = first as DragStop
        // A reversed stop flips direction: velocity scaled by -1.0f, e.g. 300 becomes -300 before
        // the fling.
        val factor = if (stop.reversed) -1.0f else 1.0f
        val controller = (second as ScrollableElement).controller
        controller.fling(scaleVelocity(factor, stop.velocity), false)
        Unit
      }
      // finish runs only after the job has completed.
      8 -> {
        (first as WorkJob).join()
        (second as Animator).finish()
        Unit
      }
      9 -> {
        val refreshState = first as RefreshState
        val animator = refreshState.animator
        // Targets the negated current offset, e.g. offset 40f animates to -40f; the indicator is
        // hidden and the runnable run only after this suspend call returns.
        animator.animateTo(0.0f - animator.offset)
        (refreshState.indicator.visibleState as MutableValue).value = false
        (second as Runnable).run()
        Unit
      }
      // A null tracker does nothing; otherwise its track and timer states are combined into one
      // collector for the service.
      10 -> {
        val tracker = arg as WorkoutTracker?
        if (tracker != null) {
          combineInto(
            TrackingCollector(0, second as WorkoutTrackingService, tracker),
            CombineStep(TrackingTask(3, null), null),
            arrayOf<DataFlow>(tracker.trackState, tracker.timerState)
          )
        }
        Unit
      }
      11 -> {
        val model = second as MainModel
        // The collector gets the invoking scope so it can launch work per event.
        model.eventBus.asFlow().collect(TrackingCollector(1, model, arg as Scope))
        Unit
      }
      12 -> {
        val offset = (first as SheetState).offset as AnimatableValue
        // Animates the sheet offset to 0 with the captured spec.
        offset.animateTo(0.0f, second as MotionSpec)
        Unit
      }
      // Returns the loaded range rather than Unit.
      13 -> {
        val range = second as RangeRequest
        (first as WorkoutRepository).loadRange(range.start, range.end)
      }
      14 -> {
        val scope = arg as Scope
        // Refresh every 500 ms while the scope is active
        while (isScopeActive(scope)) {
          // The delay comes before the refresh, so the first refresh happens 500 ms after start
          // and none after the scope stops.
          delay(500L)
          (second as WorkoutTracker).refresh()
        }
        Unit
      }
      15 -> {
        // A fresh list per invocation, shared with the collector together with the counter.
        val interactions = ArrayList<Any?>()
        (first as InteractionStream).interactions()
          .collect(TrackingCollector(2, interactions, second as CounterState))
        Unit
      }
      16 -> {
        (first as InteractionStream).interactions().collect(ValueCollector(second as NodeHandle, 1))
        Unit
      }
      17 -> {
        (first as InteractionStream).interactions().collect(ValueCollector(second as FlagState, 2))
        Unit
      }
      // Parses fetched settings and writes them to the cache as one SessionConfigs.
      18 -> {
        val remoteSettings = second as RemoteSettings
        val json = arg as JSONObject
        Log.d("FirebaseSessions", "Fetched settings: $json")
        var sessionsEnabled: Boolean? = null
        var samplingRate: Double? = null
        var sessionTimeout: Int? = null
        var cacheDuration: Int? = null
        // Without app_quality every field stays null except the cache duration and time.
        if (json.has("app_quality")) {
          val appQuality = json.get("app_quality") as JSONObject
          // Missing keys stay null; on a JSONException values read before the error are kept and
          // the rest stay null.
          try {
            sessionsEnabled =
              if (appQuality.has("sessions_enabled")) appQuality.get("sessions_enabled") as Boolean else null
            samplingRate =
              if (appQuality.has("sampling_rate")) appQuality.get("sampling_rate") as Double else null
            sessionTimeout =
              if (appQuality.has("session_timeout_seconds")) appQuality.get("session_timeout_seconds") as Int
              else null
            if (appQuality.has("cache_duration")) {
              cacheDuration = appQuality.get("cache_duration") as Int
            }
          } catch (e: JSONException) {
            Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
          }
        }
        // E.g. {"app_quality":{"sessions_enabled":false}} gives (false, null, null, default cache
        // duration, current ms).
        val configs = SessionConfigs(
          sessionsEnabled,
          samplingRate,
          sessionTimeout,
          cacheDuration ?: RemoteSettings.defaultCacheDuration,
          remoteSettings.timeProvider.currentTime().ms
        )
        remoteSettings.cache.updateConfigs(configs)
        Unit
      }
      19 -> {
        (first as HistoryModel).events.source.collect(ValueCollector(second as CounterState, 3))
      }
      20 -> {
        // Snapshot values go through distinctValues before reaching the view collector.
        val snapshots = distinctValues(observeSnapshots(SnapshotReader(first as StateHolder, 3)))
        snapshots.collect(ValueCollector(second as View, 4))
        Unit
      }
      // A disabled handler returns before the progress flow is built.
      21 -> {
        val handler = second as BackEventHandler
        if (!handler.isEnabled()) {
          return Unit
        }
        val collected = Ref.BooleanRef()
        // The completion task gets the flag, so collected reflects whether the progress flow was
        // collected; progressChannel!! throws if the channel is null.
        val progress = FlowWithCompletion(
          ChannelFlow(handler.progressChannel!!, true),
          TrackingTask(collected, null)
        )
        handler.onBack(progress)
        // onBack must collect progress before returning, or this throws.
        if (!collected.element) {
          throw IllegalStateException("You must collect the progress flow")
        }
        Unit
      }
      22 -> {
        val visibility = first as Visibility
        val controller = second as SheetController
        // A visible state expands the sheet with PreventUserInput priority.
        if ((visibility as VisibilityImpl).isVisible()) {
          controller.expand(Priority.PreventUserInput)
        }
        // Collapses only when expanded and not visible, so a visible sheet is never collapsed
        // here.
        if (controller.isExpanded() && !visibility.isVisible()) {
          controller.collapse()
        }
        Unit
      }
      23 -> {
        android.support.v4.media.session.a_2.c(second as List<*>, arg as InitializerApi)
        Unit
      }
      // Returns whatever the captured block returns.
      24 -> {
        val block = first as suspend (Any?) -> Any?
        block((second as StoreUpdate).value)
      }
      25 -> {
        (second as StoreActor).handle(arg as StoreMessage)
        Unit
      }
      26 -> {
        val actor = second as SimpleActor
        val remaining = (actor.remaining as Counter).value as AtomicInteger
        // Throws IllegalStateException if no messages are pending; the do-while then handles at
        // least one.
        check(remaining.get() > 0)
        // Drain queued messages until the pending count drops to zero
        do {
          // Checked before each receive, so cancelling the actor's scope stops the drain between
          // messages.
          ensureActive((actor.scope as Scope).context())
          val consumer = actor.consumer as SessionCoroutine
          // E.g. with remaining 3, three messages are consumed as the count falls 2, 1, 0;
          // increments made during the loop keep it going.
          consumer((actor.queue as EventQueue).receive())
        } while (remaining.decrementAndGet() != 0)
        Unit
      }
      27 -> {
        val storage = first as JavaDataStorage
        val editing = storage.editing
        // The flag rejects an edit started while another edit on this storage is running.
        if (editing.get() == true) {
          throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
        }
        // Set before the update and reset in finally, so a failing edit does not leave it set.
        editing.set(true)
        try {
          storage.store.updateData(EditTask(EditBlock(second as (Any?) -> Any?, null), null, 1))
        } finally {
          editing.set(false)
        }
      }
      // The last branch handles every other kind, reading first as a HomeModel and second as a
      // SyncState.
      28 -> {
        (first as WorkoutScreenModel).events.source.collect(SyncCollector(second as SyncState, 0))
      }
      else -> {
        (first as HomeModel).events.source.collect(SyncCollector(second as SyncState, 1))
      }
    }
  }
}
