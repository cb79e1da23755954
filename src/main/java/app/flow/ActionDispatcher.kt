/*
 * Runs one of eight behaviours on the callback argument, chosen by kind, after casting the four
 * captured values first to fourth to the types that behaviour expects. The primary constructor
 * takes kind directly. The two secondary constructors fix it at 7, the frame-driven animation
 * group handled by the else branch, and at 3, measure summing. Between them the branches handle
 * clamped timer ticks, window launches, workout selection, size totals, input wrapper binding,
 * timeline seeks, toggle ticks and animation frames. Branch 4 returns a Result and every other
 * branch returns Unit.
 */
package app.flow

import android.os.Bundle
import android.view.View
import app.animation.AnimationEntry
import app.animation.AnimationGroup
import app.animation.ItemClickHandler
import app.animation.TimerTickHolder
import app.animation.ValueHolder
import app.animation.publish
import app.animation.timeScale
import app.input.Sink
import app.input.Source
import app.input.WrapHolder
import app.input.Wrapper
import app.launch.Launcher
import app.measure.Measure
import app.overlay.OverlayState
import app.screen.Event
import app.screen.Window
import app.select.Holder
import app.select.Result
import app.state.ReadableState
import app.state.State
import app.sync3.MyWorkout
import app.timeline.InteractionSource
import workout.TimelineData
import app.ui.InteractionType
import app.ui.vibrateShort
import app.workout2.AchievementFetcher
import app.workout2.WorkoutData
import app.workout.seekToPosition
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ActionDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Reorders the arguments so that scale, state, group and scope land in first to fourth, which
     * is the order the else branch casts them in.
     */
    constructor(
        state: State,
        group: AnimationGroup,
        scale: Ref.FloatRef,
        scope: CoroutineScope
    ) : this(scale, state, group, scope, 7)

    /**
     * Fills first to fourth with totals, counter, items and overlay, in the order branch 3 reads
     * them.
     */
    constructor(
        totals: ArrayList<Int>?,
        counter: Ref.IntRef,
        items: List<*>,
        extra: Int,
        overlay: OverlayState
    ) : this(totals, counter, items, overlay, 3)

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p0 as TimerTickHolder
                val total = first as Ref.FloatRef
                val state = it.state
                // The step is the new state value minus the total accepted so far.
                val elapsed = (state.value as Number).toFloat() - total.element
                val closure = second as Closure
                val arg = third as Arg
                val result = fourth as Controller

                if (!SyncSession.isZero(elapsed)) {
                    val display = closure.compute(arg, elapsed)
                    // The step is kept only if isZero reports no gap between it and the closure's
                    // display value; otherwise the timer stops and the total is left unchanged.
                    // For example, a total of 2 and a state of 5 give a step of 3; if compute
                    // returns 3, the total becomes 5.
                    if (!SyncSession.isZero(elapsed - display)) {
                        it.cancel()
                        return Unit
                    }
                    total.element += elapsed
                }
                // The controller sees the running total and decides whether ticking should end.
                if (result.invoke(total.element) as Boolean) {
                    it.cancel()
                }
                return Unit
            }

            1 -> {
                val launcher = second as Launcher
                val window = third as Window
                val args = fourth as Bundle?
                val launched = first as Ref.BooleanRef
                val event = p0 as Event
                // The flag is raised before launch, so it already reads true while launch runs.
                launched.element = true
                launcher.launch(window, args, event, emptyList())
            }

            2 -> {
                val view = first as View
                val workout = second as MyWorkout
                val previous = third as State
                val selected = fourth as State
                vibrateShort(view)
                // Clears the previous selection before storing the new workout id.
                previous.value = null
                selected.value = workout.id
            }

            3 -> {
                val totals = first as MutableList<Int>?
                val counter = second as Ref.IntRef
                val items = third as List<*>
                val overlay = fourth as OverlayState
                val it = p0 as Measure

                // Each packed size holds one axis in the low 32 bits and the other in the high 32 bits.
                val count = it.sizes?.count() ?: 0
                var sum = 0
                // For example, sizes packed as (2 shl 32) or 10 and (4 shl 32) or 7 sum to 17 when
                // vertical and to 6 otherwise; when sizes is null, the count is 0 and 0 is added.
                for (i in 0 until count) {
                    sum += if (overlay.orientation == Orientation.Vertical) {
                        ((it.sizes?.get(i) ?: 0L) and 0xFF_FF_FF_FFL).toInt()
                    } else {
                        ((it.sizes?.get(i) ?: 0L) shr 32).toInt()
                    }
                }

                totals?.add(sum)
                // The counter goes up once per measure pass until it equals items.size, and then
                // stays there.
                if (counter.element != items.size) counter.element++
            }

            4 -> {
                val holder = first as Holder
                val controller = second as Wrapper
                val target = third as Source
                val newState = fourth as Sink
                if (holder.isBound()) {
                    // The reference starts empty and is filled below once the WrapHolder exists,
                    // so the handler built now can reach it later.
                    val handlerRef = Ref.ObjectRef<WrapHolder?>()
                    val handler = ActionHandler(
                        holder.dispatch,
                        holder.editCallback,
                        handlerRef,
                        16
                    )
                    val platform = controller.platform
                    platform.start(target, newState, handler, holder.actionCallback)
                    val behaviorState = WrapHolder(controller, platform)
                    // The wrapper's current slot, the handler reference and holder.session all end
                    // up pointing at this same WrapHolder.
                    controller.current.set(behaviorState)
                    handlerRef.element = behaviorState
                    holder.session = behaviorState
                }
                // A Result is returned whether or not the holder was bound.
                return Result()
            }

            5 -> {
                val timeline = first as TimelineData
                val fetcher = second as AchievementFetcher
                val data = third as WorkoutData
                val view = fourth as View
                val it = p0 as Int

                // Indices below zero or at or above the number of positions are ignored.
                if (it >= 0) {
                    val positions = timeline.positions as DoubleArray
                    if (it < positions.size) {
                        seekToPosition(
                            fetcher,
                            data,
                            view,
                            positions[it],
                            InteractionSource.Map,
                            InteractionType.Tap
                        )
                    }
                }
            }

            6 -> {
                val handler = first as ItemClickHandler
                val holder = second as ValueHolder
                val onToggle = third as ((Any?) -> Any?)?
                val handled = fourth as Ref.BooleanRef
                val it = p0 as TimerTickHolder
                it.publish(handler.target)

                val state = it.state
                val newValue = handler.compute(state.value)

                // Only a changed value is written to both targets, stops the timer and marks the
                // tick as handled; onToggle runs in both cases.
                if (newValue != state.value) {
                    handler.target.current.value = newValue
                    holder.current.value = newValue
                    onToggle?.invoke(handler)
                    it.cancel()
                    handled.element = true
                } else {
                    onToggle?.invoke(handler)
                }
            }

            else -> {
                val it = p0 as Long
                val scale = first as Ref.FloatRef
                val state = second as State
                val group = third as AnimationGroup
                val scope = fourth as CoroutineScope
                val override = state.value as ReadableState?
                val currentValue = if (override != null) (override.value as Number).toLong() else it

                val startTime = group.startTime
                val timeline = group.entries

                // The group re-anchors on its first frame, marked by Long.MIN_VALUE, or whenever
                // the time scale changes: the start time becomes this frame and every entry is
                // flagged to restart.
                if (startTime == Long.MIN_VALUE || scale.element != timeScale(scope.coroutineContext)) {
                    group.startTime = it
                    val items = timeline.content
                    val size = timeline.size
                    for (i in 0 until size) {
                        (items[i] as AnimationEntry).needsRestart = true
                    }
                    scale.element = timeScale(scope.coroutineContext)
                }

                val interval = scale.element
                if (interval == 0f) {
                    // Without time scaling every entry jumps straight to its target.
                    val items = timeline.content
                    val size = timeline.size
                    for (i in 0 until size) {
                        val option = items[i] as AnimationEntry
                        option.current.value = option.animation.targetValue
                        // Flagging the restart makes each entry re-anchor its offset once scaling
                        // becomes non-zero again.
                        option.needsRestart = true
                    }
                } else {
                    // For example, a start of 1000, a current value of 3000 and a scale of 2 give
                    // an elapsed value of 1000; an entry restarted at offset 400 is then evaluated
                    // at 600.
                    val elapsed = ((currentValue - group.startTime) / interval).toLong()
                    var allFinished = true

                    val items = timeline.content
                    val size = timeline.size
                    for (i in 0 until size) {
                        val localEntry = items[i] as AnimationEntry
                        // Finished entries are not advanced, but they still take part in the
                        // all-finished check below.
                        if (!localEntry.finished) {
                            localEntry.owner.settled.value = false

                            if (localEntry.needsRestart) {
                                localEntry.needsRestart = false
                                localEntry.startOffset = elapsed
                            }

                            val localElapsed = elapsed - localEntry.startOffset
                            localEntry.current.value = localEntry.animation.valueAt(localElapsed)
                            localEntry.finished = localEntry.animation.isFinishedAt(localElapsed)
                        }

                        if (!localEntry.finished) {
                            allFinished = false
                        }
                    }

                    // The group reports running while at least one entry is unfinished.
                    group.running.value = !allFinished
                }
            }
        }

        return Unit
    }
}
