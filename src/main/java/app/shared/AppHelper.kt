/*
 * Gathers unrelated helpers around one abstract base class, whose subclasses supply the SQL string
 * and the way a value is bound, while the shared methods prepare, step and close statements on a
 * given connection. The static helpers fall into a few groups: pointer-input routines that drive
 * text selection and drag gestures, a builder that packs a list of byte-string options into an
 * int-array trie, lifecycle-aware Compose effects, a JSON service-list merger, region and
 * preference lookups, and vector icons. Nullable static fields on the companion cache shared
 * preferences and icons after their first build. buildOptions does its validation and sorting
 * before it hands the list to buildTrie.
 */
package app.shared

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.compose.foundation.gestures.awaitDragOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.pointerSlop
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isShiftPressed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.scrollcapture.ScrollCaptureCandidate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntRect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.compat.Api29Impl
import app.io.OptionList
import app.text.DownResolution
import app.text.Gesture
import text.classification.InteractionState
import app.text.Pointer
import app.text.Ticket
import app.text.awaitDownResolution
import app.text.trackInteractionState
import com.huawei.agconnect.AGCRoutePolicy
import okio.Buffer
import okio.ByteString
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ui.theme.FontWeightTable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.util.HashSet
import java.util.concurrent.CancellationException

/**
 * Subclasses give the SQL text through getTableName and fill its parameters through bindStatement.
 * The open methods use both to run the statement once, once per element, or once with a follow-up
 * row-id query.
 */
abstract class AppHelper {
    /**
     * The string returned here is passed directly to connection.prepare, so it must be a complete
     * SQL statement, not just a table name.
     */
    abstract fun getTableName(): String

    /**
     * Called after the statement is prepared and before each step. Implementations bind the
     * placeholders of the getTableName SQL from the given value.
     */
    abstract fun bindStatement(statement: SQLiteStatement, value: Any?)

    /**
     * Prepares, binds and steps exactly once. The use block closes the statement even when binding
     * or stepping throws, and no result row is read.
     */
    open fun bindAndExecute(connection: SQLiteConnection, value: Any?) {
        val statement = connection.prepare(getTableName())
        statement.use {
            bindStatement(it, value)
            it.step()
        }
    }

    /**
     * Returns the row id of the inserted row, or -1 when the value is null or the statement
     * changed no rows. For example, a conflict that the SQL ignores changes 0 rows, so the method
     * gives -1 rather than a stale row id.
     */
    open fun insertAndGetId(connection: SQLiteConnection, value: Any?): Long {
        if (value != null) {
            connection.prepare(getTableName()).use {
                bindStatement(it, value)
                it.step()
            }
            // The change count is checked before asking for last_insert_rowid, because that query
            // would otherwise report the id of some earlier insert on the same connection.
            if (getTotalChangedRows(connection) != 0) {
                connection.prepare("SELECT last_insert_rowid()").use {
                    it.step()
                    return it.getLong(0)
                }
            }
        }

        return -1
    }

    /**
     * Runs the one prepared statement once for each non-null element, and a null iterable does
     * nothing. Null elements are skipped, so for [a, null, b] the statement steps twice.
     */
    open fun bindAll(connection: SQLiteConnection, values: Iterable<Any?>?) {
        if (values == null) {
            return
        }

        connection.prepare(getTableName()).use {
            values.forEach { value ->
                if (value != null) {
                    bindStatement(it, value)
                    it.step()
                    // Resetting after each step lets the same prepared statement be bound and
                    // stepped again for the next element instead of being prepared anew.
                    it.reset()
                }
            }
        }
    }

    abstract fun setPriority(priority: Int)

    abstract fun applyTypeface(typeface: Typeface?, bold: Boolean)

    abstract fun buildIntent(context: Context, value: Any?): Intent?

    abstract fun handleActivityResult(requestCode: Int, data: Intent?): Any?

    open fun createHelper(context: Context, value: Any?): ActivityResultContract.SynchronousResult<*>? {
        // The base implementation offers no synchronous result, so callers fall back to the intent
        // and result path unless a subclass overrides this.
        return null
    }

    companion object {
        /**
         * Filled lazily by getPreferences under its lock and returned on every later call.
         */
        @JvmField
        var prefs: SharedPreferences? = null

        /**
         * Cache for buildContentCopyIcon. It stays null until that method first runs.
         */
        @JvmField
        var copyIcon: ImageVector? = null

        /**
         * Cache for buildLockIcon. It stays null until that method first runs.
         */
        @JvmField
        var lockIcon: ImageVector? = null

        @JvmField
        var secondaryIcon: ImageVector? = null

        @JvmField
        var appContext: Context? = null

        @JvmField
        var tertiaryIcon: ImageVector? = null

        /**
         * Handles a pointer-down for text selection. With Shift held, it extends the current
         * selection while dragging. Otherwise the click count picks the adjustment, and the method
         * starts a new selection at the down position and follows the drag. Both branches return
         * early without consuming anything when the manager has no laid-out state.
         */
        @JvmStatic
        suspend fun handleDrag(scope: AwaitPointerEventScope, observer: Pointer, clicksCounter: Ticket, down: PointerEvent) {
            val downChange = down.changes[0]
            // Shift-down takes the extend path, which keeps the existing selection and moves only
            // its end. It also skips the empty-text check that the plain path makes.
            if (down.keyboardModifiers.isShiftPressed) {
                val position = downChange.position
                val manager: InteractionState = observer.manager
                val state = manager.state
                val started = if (state != null && state.layoutResult != null && manager.enabled) {
                    // Resetting the raw drag offset to -1 makes the next drag update compute its
                    // selection from scratch rather than from a previous gesture's offset.
                    manager.previousRawDragOffset = -1
                    manager.focusRequester?.requestFocus()
                    observer.updateSelection(manager.value, position, false, SelectionAdjustment.None)
                    true
                } else {
                    false
                }
                // When selection cannot start, the down event is left unconsumed so other
                // detectors can still handle it.
                if (!started) {
                    return
                }

                try {
                    downChange.consume()
                    // drag returns true when the pointer lifts normally and false when another
                    // detector consumes the movement.
                    val consumeUp = scope.drag(downChange.id) { observer.onExtendDrag(it) }
                    // The up change is consumed only after a normal lift, so a cancelled drag
                    // leaves the up for other handlers.
                    if (consumeUp) {
                        scope.currentEvent.changes.forEach {
                            if (it.changedToUp()) {
                                it.consume()
                            }
                        }
                    }
                } finally {
                    // Runs on normal end, cancellation or exception, so the observer's drag state
                    // is always closed.
                    observer.onDragDone()
                }
            } else {
                val clicks = clicksCounter.clicks
                // One click selects by character, two by word, and any other count, including 0 or
                // 3 and above, by paragraph.
                val adjustment = when (clicks) {
                    1 -> SelectionAdjustment.None
                    2 -> SelectionAdjustment.Word
                    else -> SelectionAdjustment.Paragraph
                }
                val position = downChange.position
                val manager: InteractionState = observer.manager
                val state = manager.state
                // Unlike the Shift path, this one also refuses to start on empty text.
                val started = if (manager.enabled && manager.value.text.isNotEmpty() && state != null && state.layoutResult != null) {
                    manager.focusRequester?.requestFocus()
                    // The down position is stored on the manager before updateSelection reads it
                    // back as the drag anchor.
                    manager.dragBeginPosition = position
                    manager.previousRawDragOffset = -1
                    manager.setSelectionMode(true)
                    val newSelection = observer.updateSelection(manager.value, manager.dragBeginPosition, true, adjustment)
                    // For word or paragraph selection, the first selection is remembered so that
                    // later drag updates can grow from that whole unit.
                    if (clicks >= 2) {
                        observer.dragInProgress = true
                        observer.dragBeginSelection = newSelection
                    }
                    true
                } else {
                    false
                }
                if (!started) {
                    return
                }

                try {
                    // A single click consumes the up only if some drag update actually changed the
                    // selection, so a plain tap without movement can still reach tap handlers.
                    var consumeDown = adjustment != SelectionAdjustment.None
                    val consumeUp = scope.drag(downChange.id) {
                        // onDrag reports whether the selection changed. One true result is enough
                        // to mark the gesture as a drag.
                        if (observer.onDrag(it, adjustment)) {
                            consumeDown = true
                        }
                    }
                    // Both conditions must hold. A lift after a cancelled drag, or a single-click
                    // lift with no selection change, stays unconsumed.
                    if (consumeUp && consumeDown) {
                        scope.currentEvent.changes.forEach {
                            if (it.changedToUp()) {
                                it.consume()
                            }
                        }
                    }
                } finally {
                    observer.onDragDone()
                }
            }
        }

        /**
         * Returns an OptionList that keeps a copy of the inputs in their given order and holds the
         * int trie built from them. With no inputs, the trie is the two-int select node [0, -1],
         * which has no branches and no result.
         */
        @JvmStatic
        fun buildOptions(vararg byteStrings: ByteString): OptionList {
            if (byteStrings.isEmpty()) {
                return OptionList(arrayOf(), intArrayOf(0, -1))
            }

            // Sorting puts every option directly before the options it is a prefix of. The prefix
            // scan below and buildTrie both rely on this order.
            val prefix = mutableListOf(*byteStrings)
            prefix.sort()

            // Maps each sorted position back to its index in the caller's array, which is the
            // value the trie returns on a match.
            val prefixIndex = MutableList(prefix.size) { -1 }

            // Each input's sorted slot receives its original index. For inputs ["b", "a"], the
            // sorted list is ["a", "b"] and prefixIndex becomes [1, 0].
            for (i in byteStrings.indices) {
                prefixIndex[prefix.binarySearch(byteStrings[i])] = i
            }
            // Sorting places the empty string first, so checking only prefix[0] is enough to find
            // it among all the inputs.
            if (!(prefix[0].size > 0)) {
                throw IllegalArgumentException("the empty byte string is not a supported option")
            } else {
                var a = 0

                // For each option, the inner loop walks the following sorted options that start
                // with it and stops at the first one that does not.
                while (a < prefix.size) {
                    val prefixA = prefix[a]
                    var b = a + 1

                    while (b < prefix.size) {
                        val prefixB = prefix[b]
                        // Because the list is sorted, once an option no longer starts with
                        // prefixA, none of the later ones do either.
                        if (!prefixB.rangeEquals(0, prefixA, 0, prefixA.size)) {
                            break
                        }

                        // An equal-length option that starts with prefixA is the same bytes, so it
                        // is rejected as a duplicate.
                        if (prefixB.size == prefixA.size) {
                            throw IllegalArgumentException("duplicate option: $prefixB")
                        }

                        // The option given later is shadowed by its shorter prefix.
                        if (prefixIndex[b] > prefixIndex[a]) {
                            prefix.removeAt(b)
                            prefixIndex.removeAt(b)
                        } else {
                            ++b
                        }
                    }

                    ++a
                }

                // The trie is written at base offset 0, so the negative child pointers inside it
                // are absolute positions in the final int array.
                val trieBuffer = Buffer()
                buildTrie(0L, trieBuffer, 0, prefix, 0, prefix.size, prefixIndex)

                // Every trie entry is a 4-byte int, so the byte size divided by 4 gives the number
                // of entries. Each readInt then drains one entry from the buffer in order.
                val state = IntArray((trieBuffer.size / 4).toInt())

                for (i in state.indices) {
                    state[i] = trieBuffer.readInt()
                }

                // The caller's array is copied, so later changes to it do not reach the returned
                // list.
                val copyOfByteStrings = byteStrings.copyOf()
                return OptionList(copyOfByteStrings, state)
            }
        }

        /**
         * Decodes the whole stream as UTF-8 in 4096-char chunks and returns the text. The stream
         * is left open for the caller to close.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readStreamAsString(input: InputStream): String {
            val writer = StringWriter()
            val reader = InputStreamReader(input, "UTF-8")
            val buffer = CharArray(4096)
            var n: Int

            // read returns -1 only at end of stream. Any other count, including a short read, is
            // appended and the loop continues.
            while (-1 != reader.read(buffer).also { n = it }) {
                writer.write(buffer, 0, n)
            }

            return writer.toString()
        }

        /**
         * Used after a down event. It waits for the first movement of that pointer, starts a
         * word-level gesture there and forwards every further position to it. The gesture is
         * finished on a normal lift and cancelled otherwise, including on coroutine cancellation.
         */
        @JvmStatic
        suspend fun awaitDragEvents(scope: AwaitPointerEventScope, gesture: Gesture, down: PointerEvent) {
            try {
                val firstDown = down.changes.first()
                // A null result means the pointer was cancelled or lifted before moving, and the
                // method returns without starting the gesture.
                val next = scope.awaitDragOrCancellation(firstDown.id) ?: return
                val position = next.position
                val slop = scope.viewConfiguration.pointerSlop(firstDown.type)
                // The gesture starts only when the first movement lies closer to the down position
                // than the touch slop for that pointer type. Otherwise the method returns without
                // starting it.
                if (!((firstDown.position - position).getDistance() < slop)) {
                    return
                }

                // The gesture starts at the moved position, not at the original down position, and
                // always with word adjustment.
                gesture.start(position, SelectionAdjustment.Word)
                // Every later move of the same pointer is passed on as an absolute position.
                val consumeUp = scope.drag(next.id) { gesture.drag(it.position) }
                if (consumeUp) {
                    scope.currentEvent.changes.forEach {
                        if (it.changedToUp()) {
                            it.consume()
                        }
                    }
                    gesture.finish()
                } else {
                    gesture.onCancel()
                }
            } catch (e: CancellationException) {
                gesture.onCancel()
                throw e
            }
        }

        /**
         * Does nothing below API 29, so callers can call it on any version without checking it
         * first.
         */
        @JvmStatic
        fun traceBegin(flag: Long, methodName: String) {
            if (Build.VERSION.SDK_INT >= 29) {
                Api29Impl.trace(flag, methodName)
            }
        }

        /**
         * Gives the integer mean main-axis size of the visible items plus one item spacing, or 0
         * when no item is visible. For sizes 10 and 11 with spacing 4, the result is 21 / 2 + 4 =
         * 14, because the division truncates.
         */
        @JvmStatic
        fun averageMainAxisSize(measured: LazyListLayoutInfo): Int {
            val placeables = measured.visibleItemsInfo
            if (placeables.isEmpty()) {
                return 0
            }

            var totalSize = 0
            for (i in placeables.indices) {
                totalSize += placeables[i].size
            }

            return totalSize / placeables.size + measured.mainAxisItemSpacing
        }

        // Walks the semantics tree depth-first and reports vertically scrollable nodes with visible bounds.
        @JvmStatic
        fun collectScrollCandidates(node: SemanticsNode, depth: Int, onCandidate: (ScrollCaptureCandidate) -> Unit) {
            // The vector is used as a last-in, first-out stack, so the children of a node are
            // visited in reverse of the order returned by getChildren.
            val stack = MutableVector<SemanticsNode>(16)
            var children = node.getChildren(false, false)
            while (true) {
                // Each pass of the outer loop pushes one node's children. The inner loop pops
                // until it finds a node that is not a candidate, then breaks out so that node's
                // children get pushed.
                stack.addAll(stack.size, children)
                while (true) {
                    if (stack.size == 0) {
                        return
                    }

                    // Popping from the end keeps the walk depth-first.
                    val child = stack.removeAt(stack.size - 1)
                    val config = child.unmergedConfig
                    // Hidden and disabled nodes are skipped together with their whole subtree,
                    // because their children are never pushed.
                    if (child.isHidden || config.contains(SemanticsProperties.Disabled)) {
                        continue
                    }

                    // Every visible node is expected to have a coordinator, and a missing one is
                    // treated as a broken tree and throws.
                    val coordinator = child.findCoordinatorToGetBounds()
                        ?: throw IllegalStateException("Expected semantics node to have a coordinator.")
                    val bounds = coordinator.boundsInWindow(true).roundToIntRect()
                    // Zero-area or inverted bounds after rounding, such as an empty 0x0 node, are
                    // skipped together with their subtree.
                    if (!(bounds.left < bounds.right && bounds.top < bounds.bottom)) {
                        continue
                    }

                    val scrollByOffset = config.getOrNull(SemanticsActions.ScrollByOffset)
                    val verticalRange = config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
                    // A node counts only if it can scroll by offset and its vertical range has a
                    // positive maximum. A node with maxValue 0 cannot scroll further and is
                    // searched further down instead.
                    if (scrollByOffset != null && verticalRange != null && verticalRange.maxValue() > 0.0f) {
                        val childDepth = 1 + depth
                        onCandidate(ScrollCaptureCandidate(child, childDepth, bounds, coordinator))
                        // Nested scrollables below a candidate are reported through recursion with
                        // depth + 1, so callers can tell inner containers from outer ones.
                        collectScrollCandidates(child, childDepth, onCandidate)
                        continue
                    }

                    // A non-candidate's children become the next batch pushed onto the stack, at
                    // the same depth.
                    children = child.getChildren(false, false)
                    break
                }
            }
        }

        /**
         * Rejects weights outside 1..1000 with an IllegalArgumentException that carries the actual
         * value. For example, 0 and 1001 both fail, while 1 and 1000 pass.
         */
        @JvmStatic
        fun createFontWeight(weight: Int): FontWeightTable {
            require(weight in 1..1000) {
                "'wght' value must be in [1, 1000]. Actual: $weight"
            }
            return FontWeightTable(weight)
        }

        /**
         * Keeps the scope across recompositions and creates a new one only when the lifecycle
         * owner changes. Both the scope and the owner are then handed to StartStopEffectImpl.
         */
        @JvmStatic
        @Composable
        fun StartStopEffect(
            lifecycleOwner: LifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner.current,
            effects: LifecycleStartStopEffectScope.() -> LifecycleStopOrDisposeEffectResult,
        ) {
            // The constant Unit key means only a change of lifecycleOwner replaces the scope.
            val scope = remember(Unit, lifecycleOwner) { LifecycleStartStopEffectScope(lifecycleOwner.lifecycle) }
            StartStopEffectImpl(lifecycleOwner, scope, effects)
        }

        /**
         * Registers a lifecycle observer while in composition. The effects block runs on every
         * start, and the stop action it returned runs on stop and once more when the observer
         * leaves composition.
         */
        @JvmStatic
        @Composable
        fun StartStopEffectImpl(
            lifecycleOwner: LifecycleOwner,
            scope: LifecycleStartStopEffectScope,
            effects: LifecycleStartStopEffectScope.() -> LifecycleStopOrDisposeEffectResult,
        ) {
            // A change of owner or scope disposes this registration and builds a new one for the
            // new pair.
            DisposableEffect(lifecycleOwner, scope) {
                var result: LifecycleStopOrDisposeEffectResult? = null
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        // Each start replaces the stored result, so a later stop or dispose runs
                        // the action from the most recent start.
                        Lifecycle.Event.ON_START -> result = scope.effects()
                        // A stop that arrives before any start does nothing, because result is
                        // still null.
                        Lifecycle.Event.ON_STOP -> result?.runStopOrDisposeEffect()
                        else -> {}
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                // The observer is removed first, so no further lifecycle events can call effects
                // during or after dispose.
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                    result?.runStopOrDisposeEffect()
                }
            }
        }

        /**
         * Like StartStopEffect, but keyed on resume and pause. key1, key2 and the owner all decide
         * when a fresh scope is created.
         */
        @JvmStatic
        @Composable
        fun ResumePauseEffect(
            key1: Boolean?,
            key2: Any?,
            lifecycleOwner: LifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner.current,
            effects: LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult,
        ) {
            // A change to key1, key2 or lifecycleOwner creates a new scope, which in turn restarts
            // the effect registration below.
            val scope = remember(key1, key2, lifecycleOwner) { LifecycleResumePauseEffectScope(lifecycleOwner.lifecycle) }
            ResumePauseEffectImpl(lifecycleOwner, scope, effects)
        }

        /**
         * Registers a lifecycle observer while in composition. The effects block runs on every
         * resume, and the pause action it returned runs on pause and again on dispose.
         */
        @JvmStatic
        @Composable
        fun ResumePauseEffectImpl(
            lifecycleOwner: LifecycleOwner,
            scope: LifecycleResumePauseEffectScope,
            effects: LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult,
        ) {
            // The registration is rebuilt whenever the owner or scope passed in changes.
            DisposableEffect(lifecycleOwner, scope) {
                var result: LifecyclePauseOrDisposeEffectResult? = null
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> result = scope.effects()
                        Lifecycle.Event.ON_PAUSE -> result?.runPauseOrOnDisposeEffect()
                        else -> {}
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                    result?.runPauseOrOnDisposeEffect()
                }
            }
        }

        /**
         * Returns the union of the "services" string arrays of two JSON objects, as a new JSON
         * object. Empty inputs are skipped, and if neither input contributes any entry the result
         * is "".
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun mergeServices(xml1: String, xml2: String): String {
            // Identical inputs are returned unparsed, so even invalid JSON passes through
            // unchanged in that case.
            if (xml1 == xml2) {
                return xml1
            }

            // The set removes entries that appear in both inputs. Because it is a hash set, the
            // merged array's order need not match either input.
            val pairs: MutableSet<String> = HashSet()
            // A non-empty input must be a JSON object with a "services" array, or getJSONArray
            // throws a JSONException to the caller.
            if (!TextUtils.isEmpty(xml1)) {
                val obj = JSONObject(xml1)
                val services = obj.getJSONArray("services")

                for (i in 0 until services.length()) {
                    pairs.add(services.getString(i))
                }
            }

            if (!TextUtils.isEmpty(xml2)) {
                val obj = JSONObject(xml2)
                val services = obj.getJSONArray("services")

                for (i in 0 until services.length()) {
                    pairs.add(services.getString(i))
                }
            }

            // For example, {"services":[]} merged with "" gives "", not an object with an empty
            // array.
            if (pairs.isEmpty()) {
                return ""
            } else {
                val obj = JSONObject()
                val services = JSONArray()

                for (pair in pairs) {
                    services.put(pair)
                }

                obj.put("services", services)
                return obj.toString()
            }
        }

        // Waits until every pointer of an event has gone down.
        @JvmStatic
        suspend fun awaitMainThreadLoop(scope: AwaitPointerEventScope): PointerEvent {
            // Listens in the Main pass, and events in which any pointer is not newly down are
            // discarded in the loop below.
            var event = scope.awaitPointerEvent(PointerEventPass.Main)
            while (!event.changes.all { it.changedToDownIgnoreConsumed() }) {
                event = scope.awaitPointerEvent(PointerEventPass.Main)
            }
            return event
        }

        /**
         * Starts a word selection, or a paragraph selection for three or more clicks, at the down
         * position. It then waits up to the double-tap timeout to see whether the pointer lifts,
         * moves past slop or is cancelled, and follows any drag until the pointer lifts.
         */
        @JvmStatic
        suspend fun awaitTapOrDrag(scope: AwaitPointerEventScope, gesture: Gesture, down: PointerEvent, clicks: Int) {
            try {
                val firstDown = down.changes.first()
                val pointerId = firstDown.id
                // The gesture starts before waiting, so even a tap that ends at once has selected
                // at the down position.
                gesture.start(firstDown.position, if (clicks > 2) SelectionAdjustment.Paragraph else SelectionAdjustment.Word)
                var dragOffset = Offset.Unspecified
                // A null result from the timeout becomes Timeout. The pointer is then still down,
                // and the code goes on to track it as a drag.
                val resolution = scope.withTimeoutOrNull(scope.viewConfiguration.doubleTapTimeoutMillis) {
                    awaitDownResolution(pointerId) { dragOffset = it }
                } ?: DownResolution.Timeout

                // Cancellation and a quick lift end the gesture here. Only Drag and Timeout
                // continue to the drag loop.
                if (resolution == DownResolution.Cancel) {
                    gesture.onCancel()
                    return
                }
                if (resolution == DownResolution.Up) {
                    gesture.finish()
                    return
                }
                // The offset saved by the resolution callback is replayed first, so the movement
                // that triggered the drag is not lost.
                if (resolution == DownResolution.Drag) {
                    gesture.drag(dragOffset)
                }

                // Drag ends with a lift or a cancellation. A lift consumes the up change and
                // finishes the gesture, and a cancellation cancels it.
                val consumeUp = scope.drag(pointerId) { gesture.drag(it.position) }
                if (consumeUp) {
                    scope.currentEvent.changes.forEach {
                        if (it.changedToUp()) {
                            it.consume()
                        }
                    }
                    gesture.finish()
                } else {
                    gesture.onCancel()
                }
            } catch (e: CancellationException) {
                // The gesture is cancelled before the exception is rethrown, so coroutine
                // cancellation still propagates.
                gesture.onCancel()
                throw e
            }
        }

        /**
         * Synchronized, so concurrent first calls open the preferences only once. Later calls
         * return the cached instance and ignore the context they pass in.
         */
        @JvmStatic
        @Synchronized
        fun getPreferences(context: Context): SharedPreferences {
            if (prefs == null) {
                // The preferences live in device-protected storage, and mode 0 is private mode.
                prefs = context.createDeviceProtectedStorageContext().getSharedPreferences("aegis", 0)
            }

            return prefs!!
        }

        // Encodes the sorted options as a trie of ints: select nodes list the next byte of each branch,
        // scan nodes list a run of shared bytes; negative values point at child nodes.
        @JvmStatic
        fun buildTrie(
            trieBase: Long, buffer: Buffer, prefixIndex: Int, byteStringList: List<ByteString>, i: Int, a: Int, stringListB: List<Int>
        ) {
            // i is reassigned when an option that ends exactly at this depth is taken as the
            // node's own result.
            var i = i

            // Each call handles the sorted slice from i up to but not including a, and that slice
            // must not be empty. Every option in it must be at least prefixIndex bytes long, and
            // all of them share their first prefixIndex bytes.
            require(i < a)

            for (b in i until a) {
                require(byteStringList[b].size >= prefixIndex)
            }

            var from = byteStringList[i]
            val to = byteStringList[a - 1]
            var trieResult = -1

            // An option that ends at this depth becomes the node's result and is removed from the
            // branching. Otherwise the result stays -1, meaning no option matches here.
            if (prefixIndex == from.size) {
                trieResult = stringListB[i]
                ++i
                from = byteStringList[i]
            }

            // If the first and last options differ at this byte, the sorted slice branches here
            // and a select node is written. Otherwise the options share a run of bytes and a scan
            // node is written.
            if (from[prefixIndex] != to[prefixIndex]) {
                // The slice is sorted, so each change of byte between neighbours starts a new
                // branch. Counting these changes gives the number of branches.
                var rangesCount = 1

                for (d in i + 1 until a) {
                    if (byteStringList[d - 1][prefixIndex] != byteStringList[d][prefixIndex]) {
                        ++rangesCount
                    }
                }

                // Children are placed right after this node, whose size is 2 header ints, one byte
                // per branch and one pointer per branch. For options "a" and "b" at the root: 0 +
                // 0 + 2 + 2 * 2 = 6.
                val branchOffset = trieBase + (buffer.size / 4).toInt() + 2 + rangesCount * 2

                // A select node starts with its positive branch count and then the node's result.
                // This positive count is how readers tell it apart from a scan node, whose first
                // int is negative or zero.
                buffer.writeInt(rangesCount)
                buffer.writeInt(trieResult)

                // Writes each distinct byte once, in sorted order, as a value from 0 to 255. For
                // "a" and "b" these are 97 and 98.
                for (k in i until a) {
                    val byte = byteStringList[k][prefixIndex]
                    if (k == i || byte != byteStringList[k - 1][prefixIndex]) {
                        buffer.writeInt(byte.toInt() and 0xff)
                    }
                }

                // Child nodes are collected in a separate buffer and appended only after all
                // branch pointers are written. This keeps the pointers contiguous, and each
                // child's offset is known from the bytes already in the buffer.
                val childBuffer = Buffer()
                var rangeStart = i

                while (rangeStart < a) {
                    val byte = byteStringList[rangeStart][prefixIndex]

                    val rangeEnd = rangeStart + 1
                    var rangeStop = a

                    var d = rangeEnd
                    while (d < a) {
                        if (byte != byteStringList[d][prefixIndex]) {
                            rangeStop = d
                            break
                        }
                        ++d
                    }

                    // A branch holding a single option that ends at the next byte stores that
                    // option's index directly. With "a" and "b" at indices 0 and 1, the finished
                    // array is [2, -1, 97, 98, 0, 1].
                    if (rangeEnd == rangeStop && prefixIndex + 1 == byteStringList[rangeStart].size) {
                        buffer.writeInt(stringListB[rangeStart])
                    } else {
                        // Any other branch stores the negated absolute position of its child node.
                        // The negative sign keeps pointers apart from index results, which are
                        // zero or more.
                        buffer.writeInt(((childBuffer.size / 4).toInt() + branchOffset).toInt() * -1)
                        buildTrie(branchOffset, childBuffer, prefixIndex + 1, byteStringList, rangeStart, rangeStop, stringListB)
                    }

                    rangeStart = rangeStop
                }

                // Appends all children after this node, matching the offsets computed from
                // branchOffset.
                buffer.writeAll(childBuffer)
            } else {
                // Counts how many bytes, starting at prefixIndex, the first and last options
                // share. In a sorted slice, every option in between shares them too.
                val prefixToCheck = minOf(from.size, to.size)

                var d = 0
                var j = prefixIndex

                while (j < prefixToCheck && from[j] == to[j]) {
                    ++d
                    ++j
                }

                // The child starts after 2 header ints, d bytes and one pointer. For d = 3 at base
                // 0 in an empty buffer, nodeOffset is 6.
                val nodeOffset = trieBase + (buffer.size / 4).toInt() + 2 + d + 1L
                // A scan node starts with the negated run length, followed by the node's result.
                buffer.writeInt(-d)
                buffer.writeInt(trieResult)

                for (k in prefixIndex until prefixIndex + d) {
                    buffer.writeInt(from[k].toInt() and 0xff)
                }

                // A lone remaining option must end exactly after the shared run, and that option's
                // index is then stored in place of a pointer.
                if (i + 1 == a) {
                    if (!(prefixIndex + d == byteStringList[i].size)) {
                        throw IllegalStateException("Check failed.")
                    }

                    buffer.writeInt(stringListB[i])
                } else {
                    val childBuffer = Buffer()
                    // childBuffer is still empty here, so the pointer is simply -nodeOffset, which
                    // is the slot directly after this node.
                    buffer.writeInt(((childBuffer.size / 4).toInt() + nodeOffset).toInt() * -1)
                    buildTrie(nodeOffset, childBuffer, prefixIndex + d, byteStringList, i, a, stringListB)
                    buffer.writeAll(childBuffer)
                }
            }
        }

        /**
         * Returns a state that trackInteractionState keeps updated for the given source. The state
         * object survives recomposition, while tracking restarts when the source changes.
         */
        @JvmStatic
        @Composable
        fun collectInteractionAsState(interactionSource: InteractionSource): State<Boolean> {
            // Starts as false, so the state reads inactive until tracking reports otherwise.
            val isActive = remember { mutableStateOf(false) }
            // Keyed on the source, so a new source cancels the old collector and starts a new one
            // writing to the same state.
            LaunchedEffect(interactionSource) {
                trackInteractionState(interactionSource, isActive)
            }
            return isActive
        }

        /**
         * Resolves the file under a "datastore" folder in the application's files directory. It
         * uses the application context, so any context gives the same path.
         */
        @JvmStatic
        fun getDataStoreFile(context: Context, fileName: String): File {
            return File(context.applicationContext.filesDir, "datastore/$fileName")
        }

        /**
         * Two nulls are equal because of the identity check, a null and a non-null value are never
         * equal, and any other pair is compared with equals.
         */
        @JvmStatic
        fun equalsNullable(first: Any?, second: Any?): Boolean {
            return first === second || first != null && first == second
        }

        /**
         * Collapses any number of leading slashes into exactly one. For example, "//a/b" and "a/b"
         * both give "/a/b", and "" gives "/".
         */
        @JvmStatic
        fun normalizePath(path: String): String {
            var start = 0

            while (start < path.length && path[start] == '/') {
                ++start
            }

            // Only leading slashes are removed, so repeated slashes inside the path stay as they
            // are.
            return '/' + path.substring(start)
        }

        /**
         * Builds a 24 by 24 filled black vector icon on the first call and caches it in copyIcon.
         * Later calls return the cached instance.
         */
        @JvmStatic
        fun buildContentCopyIcon(): ImageVector {
            // The icon is built from one path made of three closed subpaths.
            return copyIcon ?: run {
                val result = ImageVector.Builder(
                    name = "Filled.ContentCopy",
                    defaultWidth = 24.0f.dp,
                    defaultHeight = 24.0f.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = false,
                )
                val solidColor = SolidColor(Color.Black)
                val pathBuilder = PathBuilder()
                pathBuilder.moveTo(16.0f, 1.0f)
                pathBuilder.lineTo(4.0f, 1.0f)
                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                pathBuilder.verticalLineToRelative(14.0f)
                pathBuilder.horizontalLineToRelative(2.0f)
                pathBuilder.lineTo(4.0f, 3.0f)
                pathBuilder.horizontalLineToRelative(12.0f)
                pathBuilder.lineTo(16.0f, 1.0f)
                pathBuilder.close()
                pathBuilder.moveTo(19.0f, 5.0f)
                pathBuilder.lineTo(8.0f, 5.0f)
                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                pathBuilder.verticalLineToRelative(14.0f)
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                pathBuilder.horizontalLineToRelative(11.0f)
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                pathBuilder.lineTo(21.0f, 7.0f)
                pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                pathBuilder.close()
                pathBuilder.moveTo(19.0f, 21.0f)
                pathBuilder.lineTo(8.0f, 21.0f)
                pathBuilder.lineTo(8.0f, 7.0f)
                pathBuilder.horizontalLineToRelative(11.0f)
                pathBuilder.verticalLineToRelative(14.0f)
                pathBuilder.close()
                result.addPath(pathData = pathBuilder.nodes, fill = solidColor)
                // The built icon is stored before being returned, so this work is done only on the
                // first call.
                copyIcon = result.build()
                copyIcon!!
            }
        }

        /**
         * Delegates to the shared ResourceManagerInternal instance, which returns the drawable for
         * resId in this context.
         */
        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            return ResourceManagerInternal.get().getDrawable(context, resId)
        }

        /**
         * Builds a 24 by 24 filled black vector icon on the first call and caches it in lockIcon
         * for later calls.
         */
        @JvmStatic
        fun buildLockIcon(): ImageVector {
            return lockIcon ?: run {
                val result = ImageVector.Builder(
                    name = "Filled.Lock",
                    defaultWidth = 24.0f.dp,
                    defaultHeight = 24.0f.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = false,
                )
                val solidColor = SolidColor(Color.Black)
                val pathBuilder = PathBuilder()
                pathBuilder.moveTo(18.0f, 8.0f)
                pathBuilder.horizontalLineToRelative(-1.0f)
                pathBuilder.lineTo(17.0f, 6.0f)
                pathBuilder.curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
                pathBuilder.reflectiveCurveTo(7.0f, 3.24f, 7.0f, 6.0f)
                pathBuilder.verticalLineToRelative(2.0f)
                pathBuilder.lineTo(6.0f, 8.0f)
                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                pathBuilder.verticalLineToRelative(10.0f)
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                pathBuilder.horizontalLineToRelative(12.0f)
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                pathBuilder.lineTo(20.0f, 10.0f)
                pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                pathBuilder.close()
                pathBuilder.moveTo(12.0f, 17.0f)
                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                pathBuilder.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f)
                pathBuilder.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                pathBuilder.reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                pathBuilder.close()
                pathBuilder.moveTo(15.1f, 8.0f)
                pathBuilder.lineTo(8.9f, 8.0f)
                pathBuilder.lineTo(8.9f, 6.0f)
                pathBuilder.curveToRelative(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
                pathBuilder.curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
                pathBuilder.verticalLineToRelative(2.0f)
                pathBuilder.close()
                result.addPath(pathData = pathBuilder.nodes, fill = solidColor)
                lockIcon = result.build()
                lockIcon!!
            }
        }

        /**
         * Opens a fixed-name preferences file in private mode, resolved against the application
         * context so that every caller shares the same file.
         */
        @JvmStatic
        fun getMessagingPreferences(context: Context): SharedPreferences {
            // A null application context falls back to the given context, so the call never
            // receives null.
            val storeContext = context.applicationContext ?: context
            return storeContext.getSharedPreferences("com.google.firebase.messaging", 0)
        }

        /**
         * Maps a country code or, failing that, a URL fragment to a route policy, and returns
         * UNKNOWN when neither matches.
         */
        @JvmStatic
        fun resolveRegion(country: String?, url: String?): AGCRoutePolicy {
            // A non-null country takes precedence over the URL. Even an unmatched code such as
            // "FR" returns UNKNOWN without the URL being checked.
            if (country != null) {
                when (country) {
                    "CN" -> return AGCRoutePolicy.CHINA
                    "DE" -> return AGCRoutePolicy.GERMANY
                    "RU" -> return AGCRoutePolicy.RUSSIA
                    "SG" -> return AGCRoutePolicy.SINGAPORE
                }
            } else if (url != null) {
                // The URL fragments are tested in a fixed order, and the first fragment found
                // decides the policy.
                if (url.contains("connect-drcn")) {
                    return AGCRoutePolicy.CHINA
                }

                if (url.contains("connect-dre")) {
                    return AGCRoutePolicy.GERMANY
                }

                if (url.contains("connect-drru")) {
                    return AGCRoutePolicy.RUSSIA
                }

                if (url.contains("connect-dra")) {
                    return AGCRoutePolicy.SINGAPORE
                }
            }

            return AGCRoutePolicy.UNKNOWN
        }

        /**
         * Shifts value right by start and keeps the low 5 bits, giving a result from 0 to 31. For
         * example, 108 shifted right by 2 gives 27, and 27 and 31 is 27.
         */
        @JvmStatic
        fun bits(value: Int, start: Int): Int {
            return value shr start and 31
        }
    }
}
