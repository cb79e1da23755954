/*
 * Bundles many small no-argument callbacks into one class. A kind number chooses the branch, and
 * the two captured values first and second are cast to whatever that branch needs. Most branches
 * forward to a view model, state holder or callback and return Unit. Some launch coroutines,
 * others return a built object, such as branches 15, 17 and 28, or true, as in branches 0 and 4.
 * Any kind not matched explicitly, including the 29 set by the link constructor, falls through to
 * the URL-opening branch.
 */
package app.ui2

import a4.Navigator
import auth.Account
import app.sync.CheckJob
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import app.flow.ModelJob
import bb.HandleInfo
import app.range.Bounds
import app.tracking.ModelCallback
import c6.StackEntry
import app.navigation.BackStack
import e.CallbackHolder
import e.ContentHolder
import app.ui3.PanelJob
import f3.AnnotatedText
import f3.LinkRange
import f3.LinkTarget
import f3.RangeOps
import f3.UrlLink
import app.nav.ItemJob
import app.nav.ItemScreen
import app.run.db.ElementSink
import app.run.db.MutableValue
import app.run.db.ObservedState
import app.run.db.PendingAction
import app.workout.ItemModel
import app.workout.ListJob
import app.workout.ListViewModel
import app.workout.RemoveExercise
import app.workout.WorkoutState
import app.workout.WorkoutViewModel
import app.onboarding.EditorViewModel
import app.closures.Handle
import app.closures.HandleState
import app.closures.SelectionController
import app.ui4.AccountViewModel
import j0.NodeLayer
import app.profile.DoneJob
import app.profile.EntryHandler
import app.profile.ProfileViewModel
import app.profile.ReloadJob
import app.profile.SessionViewModel
import app.wrap.TextValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.permission.ui.FilterViewModel
import app.stats.DetailModel
import app.text.StyleHolder
import app.text.StyleScope
import o1.AtomicCounter
import app.chart.ViewFeedback
import r1.Node
import r1.NodeConfig
import app.sync2.Entry
import u.ScatterSet
import localization.LanguageManager
import localization.LanguageOption
import v2.UriOpener
import app.permission.Kind
import app.sync3.Workout
import settings.Choice

/**
 * kind selects the branch inside invoke. The casts of first and second hold only if each creator
 * pairs a kind with the matching argument types.
 */
class SwitchLambda(
    @JvmField
    val kind: Int,
    @JvmField
    val first: Any?,
    @JvmField
    val second: Any?,
) : Function0<Any?> {

    /**
     * Builds kind 4, with the panel state stored as first and the scope as second.
     */
    constructor(scope: CoroutineScope, state: PanelState) : this(4, state, scope)

    /**
     * Builds kind 29, with the link as first and the opener as second. The holder argument is not
     * stored.
     */
    constructor(holder: StyleHolder?, link: LinkRange, uriOpener: UriOpener) : this(29, link, uriOpener)

    override fun invoke(): Any? = when (kind) {
        0 -> (first as SheetState).run {
            val scope = second as CoroutineScope
            // The sheet job is launched only if the drag state's confirmValueChange accepts
            // PartiallyExpanded. The branch returns true either way.
            if (dragState.confirmValueChange.invoke(SheetValue.PartiallyExpanded) as Boolean) {
                scope.launch(block = SheetJob(this, null, 7) as suspend CoroutineScope.() -> Unit)
            }
            true
        }
        1 -> {
            val entry = second as StackEntry
            (first as BackStack).popBackStack(entry, false)
            Unit
        }
        2 -> {
            (first as CallbackHolder).callback = second as Function0<*>
            Unit
        }
        3 -> {
            (first as ContentHolder).content = second as Function2<*, *, *>
            Unit
        }
        4 -> {
            val scope = second as CoroutineScope
            (first as PanelState).run {
                scope.launch(block = PanelJob(this, null, 0) as suspend CoroutineScope.() -> Unit)
                true
            }
        }
        5 -> {
            val view = first as View
            val screen = second as ItemScreen
            ViewFeedback.vibrateShort(view)
            // After the short vibration, a job is launched on the screen's scope only when
            // currentItem() is non-null. Otherwise only the vibration happens.
            screen.currentItem()?.let { item ->
                screen.scope.launch(
                    block = ItemJob(screen, item, null, 1) as suspend CoroutineScope.() -> Unit
                )
            }
            Unit
        }
        6 -> {
            val navigator = first as Navigator
            val set = second as PendingAction
            // The pending action runs only while the navigator's atomic counter reads 0.
            if ((navigator.counter as AtomicCounter).get() == 0) {
                set.invoke()
            }
            Unit
        }
        7 -> {
            val map = first as ScatterSet
            val addAll = second as ElementSink
            val elements = map.elements
            val metadata = map.metadata
            // The loop walks the metadata words, each holding eight control bytes. Element indexes
            // are k * 8 + e.
            val end = metadata.size - 2

            if (end >= 0) {
                var k = 0
                while (true) {
                    var slot = metadata[k]
                    // a group holds at least one full slot unless every byte is marked empty or deleted
                    if (slot.inv() shl 7 and slot and -9187201950435737472L != -9187201950435737472L) {
                        // For k below end, k - end is negative, so its inverse shifted right by 31
                        // is 0 and eight bytes are scanned. At k == end the result is 1, so seven
                        // bytes are scanned. For example, metadata of size 3 gives end 1: word 0
                        // scans 8 bytes and word 1 scans 7.
                        val lastIndex = 8 - (k - end).inv().ushr(31)
                        for (e in 0 until lastIndex) {
                            // A low byte below 128 marks a full slot, so that element is passed to
                            // the sink.
                            if (slot and 0xffL < 128L) {
                                addAll.add(elements[(k shl 3) + e])
                            }
                            slot = slot shr 8
                        }
                        // Only the last word scans fewer than eight bytes, so reaching it ends the
                        // iteration.
                        if (lastIndex != 8) return Unit
                    }
                    if (k == end) return Unit
                    k++
                }
            }
            Unit
        }
        8 -> {
            val block1 = first as Function0<*>
            val model = second as ItemModel
            block1.invoke()
            model.onClick.invoke()
            Unit
        }
        9 -> {
            val block = first as Function1<Any?, *>
            val state = second as WorkoutState
            block.invoke(state.workoutId)
            Unit
        }
        10 -> {
            val model = first as WorkoutViewModel
            val intent = second as RemoveExercise
            model.removeExercise(intent.index)
            Unit
        }
        11 -> {
            val model = first as WorkoutViewModel
            val onDone = second as Function0<*>
            val clip = model.getWorkout()
            // The job is launched only for a non-null, valid workout that is not already
            // finishing. Setting finishing before the launch blocks a second launch from a
            // repeated tap.
            if (clip != null && clip.isValid() && !model.finishing) {
                model.finishing = true
                model.viewModelScope.launch(
                    block = ModelJob(model, clip, onDone, null, 23) as suspend CoroutineScope.() -> Unit
                )
            }
            Unit
        }
        12 -> {
            val clip = first as Function0<*>
            val block = second as Function0<*>
            clip()
            block()
            Unit
        }
        13 -> {
            val model = first as ListViewModel
            val value = (second as MutableValue).getValue() as List<*>
            // Each element is cast to Workout and reduced to its id, in list order.
            val list = value.map { (it as Workout).id }
            model.viewModelScope.launch(
                block = ListJob(model, list, null, 0) as suspend CoroutineScope.() -> Unit
            )
            Unit
        }
        14 -> {
            val model = first as EditorViewModel
            val onDone = second as Function0<*>
            model.viewModelScope.launch(
                block = ModelJob(model, onDone, null, 25) as suspend CoroutineScope.() -> Unit
            )
            Unit
        }
        15 -> {
            val m = first as ObservedState
            val f = second as SelectionController
            val y = m.getValue() as Handle
            val info = HandleInfo(f.layout.bounds.getValue() as Bounds, y)
            HandleState(f, y, info)
        }
        16 -> {
            val model = first as AccountViewModel
            val loginPrompt = second as MutableValue
            // A logged-out user gets the login prompt set to true. A logged-in user triggers the
            // check job only when the model is not busy, and does nothing while it is busy.
            if (Account.isLoggedIn()) {
                if (!(model.busy.getValue() as Boolean)) {
                    model.viewModelScope.launch(
                        block = CheckJob(model, null, 12) as suspend CoroutineScope.() -> Unit
                    )
                }
            } else {
                loginPrompt.setValue(true)
            }
            Unit
        }
        17 -> {
            val h = first as Node
            val config = second as NodeConfig
            NodeLayer(h, emptyList<Any?>(), config)
        }
        18 -> {
            val model = first as SessionViewModel
            val onDone = second as Function0<*>
            model.viewModelScope.launch(
                block = DoneJob(model, onDone, null) as suspend CoroutineScope.() -> Unit
            )
            Unit
        }
        19 -> {
            val context = first as Context
            val model = second as ProfileViewModel
            Account.signIn(context, ModelCallback(model, 9))
            Unit
        }
        20 -> {
            val block = first as Function1<Any?, *>
            val state = second as Choice
            block.invoke(state)
            Unit
        }
        21 -> {
            val model = first as ProfileViewModel
            val dialogVisible = second as MutableValue
            // The dialog is hidden first, and then the reload runs on the IO dispatcher.
            dialogVisible.setValue(false)
            model.viewModelScope.launch(
                Dispatchers.IO,
                block = ReloadJob(model, null, 1) as suspend CoroutineScope.() -> Unit
            )
            Unit
        }
        22 -> {
            val option = first as LanguageOption
            val palate = second as Function0<*>
            val code = option.code
            // The language code is applied to the manager and then saved in its settings, before
            // the callback runs.
            LanguageManager.setLanguage(code, true)
            LanguageManager.settings.setLanguage(code)
            palate.invoke()
            Unit
        }
        23 -> {
            val model = first as FilterViewModel
            val kind = second as Kind
            model.viewModelScope.launch(
                block = ListJob(model, kind, null, 10) as suspend CoroutineScope.() -> Unit
            )
            Unit
        }
        24 -> {
            val model = first as DetailModel
            val dialogVisible = second as MutableValue
            model.selection.setValue(null)
            dialogVisible.setValue(false)
            Unit
        }
        25 -> {
            val handler = first as EntryHandler
            val entry = second as Entry
            handler.invoke(entry)
            Unit
        }
        26 -> {
            val block = first as Function1<Any?, *>
            val id = second as Long
            block.invoke(id)
            Unit
        }
        27 -> {
            val model = first as TextValue
            val state = second as MutableValue
            // The state is written only when the selection or the composition differs from the
            // stored value, which avoids a redundant write when nothing that matters changed.
            val changed = !RangeOps.equal(model.selection, (state.getValue() as TextValue).selection) ||
                model.composition != (state.getValue() as TextValue).composition
            if (changed) {
                state.setValue(model)
            }
            Unit
        }
        28 -> {
            val set = first as StyleHolder?
            val value = second as AnnotatedText?
            if (set != null) {
                val list = set.transforms
                val result = if (list.isEmpty()) {
                    set.text
                } else {
                    val compositionData = StyleScope(set.text)
                    val size = list.size
                    var start = 0
                    while (start < size) {
                        (list[start] as Function1<Any?, *>).invoke(compositionData)
                        start++
                    }
                    compositionData.text
                }
                set.text = result
                // A null result falls back to the value passed in as second.
                if (result != null) {
                    result
                } else {
                    value
                }
            } else {
                value
            }
        }
        else -> {
            val model = first as LinkRange
            val context = second as UriOpener
            val uri = model.item as LinkTarget?
            if (uri is UrlLink) {
                try {
                    val url = uri.url
                    try {
                        context.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    } catch (notFound: ActivityNotFoundException) {
                        // A missing activity is rethrown as an IllegalArgumentException, which the
                        // outer catch swallows, so an unhandled URL is silently ignored.
                        throw IllegalArgumentException(Outlines.join('.', "Can't open ", url), notFound)
                    }
                } catch (ignored: IllegalArgumentException) {
                }
            }
            Unit
        }
    }
}
