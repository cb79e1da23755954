package app.workout

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.scope.ContextScope
import app.sync3.ActivityType
import app.sync3.MyWorkout
import app.sync3.MyWorkoutItem
import app.sync3.WorkoutRepository
import androidx.hilt.navigation.compose.hiltViewModel
import localization.Localization

/** The editor's load: id 0 (the list's create button) is a new, unsaved workout. */
suspend fun WorkoutRepository.findById(id: Long): MyWorkout? = if (id == 0L) createWorkout() else loadWorkout(id)

/** A section row's height in the editor: the drag to reorder moves a section one place per row height. */
private val SectionHeight = 52.dp

/**
 * The own-workout editor (route my_workout_edit/{id}): the name, the sections with their phase and duration
 * (tap to edit, copy, delete, drag to move), a new section, and save. Back with unsaved changes asks first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkoutDialog(onClose: () -> Unit, viewModel: WorkoutEditViewModel = hiltViewModel()) {
    val workout = viewModel.workoutState.value
    var editing by remember { mutableStateOf<Int?>(null) }
    var askDiscard by remember { mutableStateOf(false) }
    val back = { if (viewModel.dirty) askDiscard = true else onClose() }
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    val view = LocalView.current
    // The sections' drag to reorder: each section it passes moves the dragged one in the edited workout (a tick each).
    val scroller = remember {
        DragScroller(ContextScope(scope.coroutineContext), scrollState, a7.e_2 { view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK); Unit })
    }
    scroller.onMove = app.ui2.o_2 { from, to -> viewModel.moveItem(from as Int, to as Int); Unit }
    scroller.itemHeight = with(LocalDensity.current) { SectionHeight.toPx() }
    scroller.itemCount = workout?.items?.size ?: 0
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(workout?.name ?: Localization.getString2("my_workout_new")) },
                navigationIcon = {
                    IconButton(onClick = back) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                },
                actions = {
                    TextButton(onClick = { viewModel.save(onClose) }, enabled = workout?.isValid == true) {
                        Text(Localization.getString2("save"), fontWeight = FontWeight.Bold)
                    }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        if (workout != null) {
            Column(Modifier.fillMaxSize().padding(padding).verticalScroll(scrollState).padding(horizontal = 16.dp)) {
                WorkoutComposables.TitledBox(workout.name, wg.c_2 { viewModel.setName(it as String); Unit }, g1.t_2.composing(), 0)
                val count = if (workout.items.isEmpty()) "" else " · ${workout.items.size} · ${workout.formatTotalTime()}"
                Text(Localization.getString2("sections") + count, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 18.dp))
                workout.items.forEachIndexed { index, item ->
                    SectionRow(index, item, scroller, viewModel, onEdit = { editing = index })
                }
                if (workout.items.size > 1) {
                    Text(Localization.getString2("my_workout_drag_hint"), color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // Adding stops at 100 sections.
                WorkoutComposables.AddSectionButton(workout.items.size < 100, wg.a_2 {
                    // A new section starts with the last one's duration, or a minute.
                    viewModel.addItem(MyWorkoutItem(-MyWorkoutItem.idCounter.getAndIncrement(), 0L, ActivityType.Run,
                        workout.items.lastOrNull()?.seconds ?: 60))
                    editing = workout.items.size
                    Unit
                }, g1.t_2.composing() as app.run.db.t_2, 0)
            }
        }
    }
    val index = editing
    val item = index?.let { workout?.items?.getOrNull(it) }
    if (index != null && item != null) {
        SectionEditor(item, onChange = { viewModel.updateItem(index, it) }, onDismiss = { editing = null })
    }
    if (askDiscard) {
        AlertDialog(
            onDismissRequest = { askDiscard = false },
            confirmButton = { TextButton(onClick = { askDiscard = false; onClose() }) { Text(Localization.getString2("ok")) } },
            dismissButton = { TextButton(onClick = { askDiscard = false }) { Text(Localization.getString2("cancel")) } },
            text = { Text(Localization.getString2("unsaved_discard")) },
        )
    }
}

/**
 * A section: a tap edits it, its buttons copy and delete it, and a vertical drag moves it through [scroller] (the
 * section at the drag's start, each move, the end). No layout gives the viewport's bounds, so no auto-scroll runs.
 */
@Composable
private fun SectionRow(index: Int, item: MyWorkoutItem, scroller: DragScroller, viewModel: WorkoutEditViewModel, onEdit: () -> Unit) {
    val drag = rememberDraggableState { delta ->
        scroller.dragY += delta
        scroller.drag(delta, scroller.dragY)
    }
    Box(Modifier.fillMaxWidth().height(SectionHeight).draggable(drag, Orientation.Vertical,
        onDragStarted = { scroller.dragY = index * scroller.itemHeight + it.y; scroller.draggedIndex.i(index) },
        onDragStopped = { scroller.endDrag() })) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("${index + 1}. ${item.phase.displayName()} ${item.formatDuration()}",
                modifier = Modifier.weight(1f).clickable(onClick = onEdit).padding(vertical = 8.dp))
            TextButton(onClick = { viewModel.duplicateItem(index) }) { Text(Localization.getString2("duplicate")) }
            TextButton(onClick = { viewModel.removeItem(index) }) { Text(Localization.getString2("delete")) }
        }
    }
}

/**
 * One section's phase and duration (in steps of 30 s, at least 30 s); save hands the edited copy to [onChange]
 * (ClickAction), a dismiss drops the changes.
 */
@Composable
private fun SectionEditor(item: MyWorkoutItem, onChange: (MyWorkoutItem) -> Unit, onDismiss: () -> Unit) {
    val phase = remember(item) { mutableStateOf(item.phase) }
    var seconds by remember(item) { mutableStateOf(item.seconds) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                ClickAction(wg.c_2 { onChange(it as MyWorkoutItem); Unit }, item, seconds, wg.a_2 { onDismiss(); Unit },
                    phase as g1.z0).invoke()
            }) { Text(Localization.getString2("save")) }
        },
        text = {
            Column {
                for (type in ActivityType.entries) {
                    WorkoutViews.optionLabel(0, 0, g1.t_2.composing(), type.displayName(), Modifier.fillMaxWidth(),
                        object : wg.a_2 { override fun invoke() { phase.value = type } }, type == phase.value)
                }
                Row {
                    TextButton(onClick = { seconds = (seconds - 30).coerceAtLeast(30) }) { Text("−") }
                    Text(Localization.getString2("duration") + " " + item.copy(seconds = seconds).formatDuration(), modifier = Modifier.padding(12.dp))
                    TextButton(onClick = { seconds += 30 }) { Text("+") }
                }
            }
        },
    )
}

/** The editor's parts in the compiler's form. */
object WorkoutComposables {
    /**
     * The workout's name: a rounded card with the text field (TitledBoxContent kind 0 is its body, kind 1 its restart
     * lambda); [onValueChange] gets the typed name.
     */
    @JvmStatic
    fun TitledBox(value: String, onValueChange: wg.c_2, composer: g1.t_2, changed: Int) {
        val c = composer.startRestartGroup(307415708)
        Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp), color = MaterialTheme.colorScheme.surface) {
            TitledBoxContent(value, onValueChange).invoke(c, 0)
        }
        c.endRestartGroup()?.let { it.update = TitledBoxContent(value, onValueChange, changed) }
    }

    /** The "add section" button under the sections, greyed while [enabled] is false (restart lambda: ToggleContent kind 2). */
    @JvmStatic
    fun AddSectionButton(enabled: Boolean, onClick: wg.a_2, composer: app.run.db.t_2, changed: Int) {
        val c = composer.startRestartGroup(-1795845772)
        TextButton(onClick = { onClick.invoke() }, enabled = enabled, modifier = Modifier.fillMaxWidth()) {
            Text(Localization.getString2("my_workout_add_section"))
        }
        c.endRestartGroup()?.let { it.update = app.level.ToggleContent(enabled, onClick, changed, 2) }
    }
}

/** The name field's decoration box (TitledBoxContent's, kind 1, the only one a file makes): [WorkoutNameDecoration] of the field's [text]. */
class ChatAdapter(@JvmField val kind: Int, @JvmField val text: String) : wg.f_2 {
    override fun invoke(innerTextField: Any?, composer: Any?, changed: Any?): Any {
        WorkoutNameDecoration(text) { (innerTextField as wg.e_2).invoke(composer, 0) }
        return Unit
    }
}
