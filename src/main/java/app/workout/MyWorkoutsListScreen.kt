/*
 * Shows the user's workouts as rows that can be swiped open and long-pressed for a menu, with a
 * delete confirmation and a dialog that blocks free users from creating more. MyWorkoutsListScreen
 * collects the view model's proState twice: as Compose state to choose between the empty view and
 * the rows, and into localList, which the rows draw from. All selection state lives in remembered
 * MutableStates (revealed row, row with open menu, workout awaiting deletion, dialog flag). Row
 * callbacks only set these states, and the dialogs after the Scaffold read them and clear them on
 * dismiss. Both create buttons go through createWorkout.
 */
package app.workout

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.billing.ui.infoRow
import localization.Strings
import app.sync3.MyWorkout
import app.theme.dangerColor

/**
 * MediumPadding sets the outer padding, corner radius and card padding; SmallPadding sets the gap
 * between rows and, in pixels, the drag state's spacing.
 */
val MediumPadding = 14.dp
val SmallPadding = 10.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyWorkoutsListScreen(
    onBack: () -> Unit,
    onOpenWorkout: (Long) -> Unit,
    onEditWorkout: (Long) -> Unit,
    onCreateWorkout: () -> Unit,
    vm: MyWorkoutsViewModel = hiltViewModel()
) {
    val workouts = vm.proState.collectAsState()
    val view = LocalView.current
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val scrollState = rememberScrollState()
    // BoundsUpdater kind 0 adds this state's spacing to its contentHeight, so the SideEffect below
    // must keep spacing current.
    val dragState = rememberAchievement(scrollState)

    // Holds the single workout whose menu is open, so opening another row's menu closes the
    // previous one.
    val menuWorkout = remember { mutableStateOf<MyWorkout?>(null) }
    // Holds at most one revealed workout; revealing a row replaces any earlier one.
    val revealedWorkout = remember { mutableStateOf<MyWorkout?>(null) }
    // Non-null while the delete confirmation is shown; cleared by cancel or dismissal.
    val workoutToDelete = remember { mutableStateOf<MyWorkout?>(null) }
    val showProDialog = remember { mutableStateOf(false) }
    // Rows draw from this copy, so they render nothing until the effect below has received its
    // first value.
    val localList = remember { mutableStateOf<List<MyWorkout>>(emptyList()) }

    // Keyed on Unit, so the collection starts once when the screen enters composition and stops
    // when it leaves; a null list becomes empty.
    LaunchedEffect(Unit) {
        vm.proState.collect { list ->
            localList.value = list ?: emptyList()
        }
    }

    // Converted with the current density so the drag state gets pixels, e.g. 10.dp becomes 30f at
    // density 3.
    val spacingPx = with(LocalDensity.current) { SmallPadding.toPx() }
    // Runs after every successful composition, so a density change reaches the drag state on the
    // next frame.
    SideEffect {
        dragState.spacing = spacingPx
    }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {
                    Text(text = Strings.text("my_workouts_title"))
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(MediumPadding),
                verticalArrangement = Arrangement.spacedBy(SmallPadding)
            ) {
                // A null or empty list shows only the empty view with its own create button; the
                // floating button below appears only once there is at least one workout.
                if (workouts.value.isNullOrEmpty()) {
                    EmptyState(onCreate = {
                        createWorkout(vm, onCreateWorkout, showProDialog)
                    })
                } else {
                    localList.value.forEach { workout ->
                        MyWorkoutsListScreen.workoutItemMenu(
                            workout,
                            revealedWorkout.value == workout,
                            wg.c_2 { revealed ->
                                if (revealed as Boolean) view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                                // Closing any row clears the revealed state entirely, even if it
                                // held another workout.
                                revealedWorkout.value = if (revealed) workout else null
                                Unit
                            },
                            wg.a_2 { onOpenWorkout(workout.id); Unit },
                            // A copy closes the revealed row (ViewModelAction kind 1).
                            ViewModelAction(vm, workout, revealedWorkout as g1.z0, 1),
                            wg.a_2 { workoutToDelete.value = workout; Unit },
                            menuWorkout.value == workout,
                            wg.a_2 { menuWorkout.value = null; Unit },
                            wg.a_2 { onEditWorkout(workout.id); Unit },
                            // A long press on the row opens its menu.
                            wg.a_2 { menuWorkout.value = workout; Unit },
                            g1.t_2.composing(), 0,
                        )
                    }
                }
            }
            // Placed in the Box after the Column, so it draws above the scrolling content at the
            // bottom-end corner.
            if (!workouts.value.isNullOrEmpty()) {
                CreateWorkoutFab(
                    enabled = true,
                    onClick = { createWorkout(vm, onCreateWorkout, showProDialog) },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(MediumPadding)
                )
            }
        }
    }

    // Read once into a local so the dialog's lambdas keep using this workout even after the state
    // is cleared.
    val pendingDelete = workoutToDelete.value
    if (pendingDelete != null) {
        // Confirm hands the workout and its state to ViewModelAction kind 0; cancel and outside
        // taps only clear the state, closing the dialog and leaving the workout alone.
        AlertDialog(
            onDismissRequest = { workoutToDelete.value = null },
            confirmButton = {
                TextButton(onClick = { ViewModelAction(vm, pendingDelete, workoutToDelete as g1.z0, 0).invoke() }) {
                    Text(Strings.text("delete"))
                }
            },
            dismissButton = {
                TextButton(onClick = { workoutToDelete.value = null }) {
                    Text(Strings.text("cancel"))
                }
            },
            title = {
                WorkoutListContent(pendingDelete, 2, 0.toByte()).invoke(g1.t_2.composing(), 0)
            },
            text = {
                Text(Strings.text("delete_workout_confirm"))
            },
            containerColor = MaterialTheme.colorScheme.surface
        )
    }

    // Opened only by createWorkout when creation is refused; any dismissal just resets the flag.
    if (showProDialog.value) {
        AlertDialog(
            onDismissRequest = { showProDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showProDialog.value = false }) {
                    Text(Strings.text("close"), color = MaterialTheme.colorScheme.onSurface)
                }
            },
            text = {
                Text(Strings.text("pro_required"))
            },
            containerColor = MaterialTheme.colorScheme.surface
        )
    }
}

/**
 * Reads the list straight from the view model's state instead of from composition, so it also
 * works when called from a click handler; e.g. a free user with one workout gets the dialog, with
 * none is sent on, and a pro user with five is sent on.
 */
fun createWorkout(
    vm: MyWorkoutsViewModel,
    onCreateWorkout: () -> Unit,
    showProDialog: MutableState<Boolean>
) {
    val manager = vm.proManager
    val currentList = vm.proState.value
    // A null or non-list value counts as zero workouts, so creation goes ahead.
    val currentCount = (if (currentList is List<*>) {
        currentList.size
    } else {
        0
    })

    // Logik: Free User mit >= 1 Workout -> Paywall anzeigen
    if (manager.isProActive() || currentCount < 1) {
        onCreateWorkout()
    } else {
        showProDialog.value = true
    }
}

/**
 * Combines the swipeable card and its context menu for one workout; the swipe side offers
 * duplicate and delete, while the menu adds edit. The rounded clip on the outer Box also trims the
 * swipe actions to the card's corners.
 */
@Composable
fun WorkoutItemMenu(
    workout: MyWorkout,
    isRevealed: Boolean,
    onRevealedChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    onDuplicate: () -> Unit,
    onDelete: () -> Unit,
    expanded: Boolean,
    onDismiss: () -> Unit,
    onEdit: () -> Unit,
    onLongClick: () -> Unit,
) {
    Box(modifier = Modifier.clip(RoundedCornerShape(MediumPadding))) {
        // Gets the revealed flag and change callback, a null argument, the two title-row actions,
        // and the card as its content.
        SwipeActionsBox(
            isRevealed,
            onRevealedChange,
            null,
            {
                WorkoutViews.titleRow(MaterialTheme.colorScheme.primary.packed, re.c_2.s(), Strings.text("duplicate"),
                    wg.a_2 { onDuplicate(); Unit }, g1.t_2.composing(), 0)
                WorkoutViews.titleRow(dangerColor().packed, wj.a_2.o(), Strings.text("delete"),
                    wg.a_2 { onDelete(); Unit }, g1.t_2.composing(), 0)
            },
            {
                WorkoutCard(workout, onClick, onLongClick)
            }
        )

        // Only delete gets a colour, the danger colour; the other entries pass null.
        val items = listOf(
            ContextMenuItem(Strings.text("edit"), Icons.Filled.Edit, null, onEdit),
            ContextMenuItem(Strings.text("duplicate"), re.c_2.s(), null, onDuplicate),
            ContextMenuItem(Strings.text("delete"), wj.a_2.o(), dangerColor(), onDelete)
        )

        // Shown while expanded is true; the caller's onDismiss clears menuWorkout to close it.
        SelectionDialog(expanded, onDismiss, items)
    }
}

/**
 * Clicks and long presses are caught on the name text together with its padding, not on the whole
 * surface.
 */
@Composable
fun WorkoutCard(
    workout: MyWorkout,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(MediumPadding),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.18f))
    ) {
        Text(
            text = workout.name,
            modifier = Modifier
                .combinedClickable(onClick = onClick, onLongClick = onLongClick)
                .padding(MediumPadding),
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Gives the centred empty view with an info row and a create button wired to onCreate.
 */
@Composable
fun EmptyState(onCreate: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        infoRow(
            p7.s_2.v(),
            Strings.text("my_workouts_empty_title"),
            Strings.text("my_workouts_empty_sub"),
            Modifier, g1.t_2.composing(), 0, 0
        )
        Button(
            onClick = onCreate,
            shape = RoundedCornerShape(14),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
        ) {
            Text(Strings.text("create"))
        }
    }
}

// Round gradient button; the icon is dimmed while disabled.
@Composable
fun CreateWorkoutFab(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // shadow comes before clip so it falls outside the circle, and clickable comes after clip so
    // the touch feedback stays round.
    val primary = MaterialTheme.colorScheme.primary
    Box(
        modifier = modifier
            .size(56.dp)
            .shadow(8.dp, CircleShape, spotColor = primary)
            .clip(CircleShape)
            .background(Brush.linearGradient(listOf(primary, primary.copy(alpha = 0.82f))))
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            a.a_2.t(),
            contentDescription = null,
            modifier = Modifier.size(26.dp),
            tint = Color.White.copy(alpha = if (enabled) 1.0f else 0.4f)
        )
    }
}

/** The list's row in the compiler's form; CardLambda is its restart lambda. */
object MyWorkoutsListScreen {
    /**
     * Wraps WorkoutItemMenu in a restart group with a fixed key; when endRestartGroup returns a
     * scope, its update is set to CardLambda built from the same arguments so the scope can rerun
     * this row alone. The workout must be a MyWorkout or the cast throws ClassCastException.
     */
    @JvmStatic
    fun workoutItemMenu(
        workout: app.ui3.Workout, isRevealed: Boolean, onRevealedChange: wg.c_2, onClick: wg.a_2, onDuplicate: wg.a_2,
        onDelete: wg.a_2, expanded: Boolean, onDismiss: wg.a_2, onEdit: wg.a_2, onLongClick: wg.a_2, composer: g1.t_2,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(1379544710)
        WorkoutItemMenu(
            workout as MyWorkout, isRevealed, { onRevealedChange.invoke(it) }, { onClick.invoke() }, { onDuplicate.invoke() },
            { onDelete.invoke() }, expanded, { onDismiss.invoke() }, { onEdit.invoke() }, { onLongClick.invoke() },
        )
        c.endRestartGroup()?.let {
            it.update = CardLambda(workout, isRevealed, onRevealedChange, onClick, onDuplicate, onDelete, expanded, onDismiss, onEdit, onLongClick, changed)
        }
    }
}
