/*
 * Shows one saved workout and lets the user start it. WorkoutDetailScreen picks the workout whose
 * id equals vm.workoutId from the view model's list flow. It then draws a top bar with back and
 * edit actions, the name card from WorkoutHeader, a foldable sections list and a start button. The
 * button only raises a saved flag; the PreflightDialog drawn after the Scaffold reads that flag
 * and, on confirm, hands the workout and the two values it returns to onStartWorkout.
 */
package app.workout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sync3.MyWorkout
import app.workout3.PreflightDialog
import workout.Environment2
import workout.SessionSource
import org.koin.androidx.compose.koinViewModel
import localization.Strings

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkoutDetailScreen(
    onBack: () -> Unit,
    onEdit: (Long) -> Unit,
    onStartWorkout: (MyWorkout, Environment2, SessionSource) -> Unit,
    vm: WorkoutDetailViewModel = koinViewModel()
) {
    val workouts by vm.workoutState.collectAsState()
    // workouts is null before the list arrives, and find returns null when no id matches; in
    // either case the title is blank, the body is empty and no dialog can open.
    val workout = workouts?.find { it.id == vm.workoutId }

    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Both flags survive recreation through rememberSaveable, so an open dialog or a folded
    // section list comes back as it was.
    var showPreflight by rememberSaveable { mutableStateOf(false) }
    var sectionsShown by rememberSaveable { mutableStateOf(true) }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = { Text(text = workout?.name ?: "") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    TextButton(onClick = { onEdit(vm.workoutId) }) {
                        Text(
                            text = "Edit",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                },
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        if (workout != null) {
            Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                val c = g1.t_2.composing()
                WorkoutHeader(workout, c, 0)
                // The sections as coloured rows (WorkoutListContent kind 0), folded by a tap on their title.
                val count = if (workout.items.isEmpty()) "" else " · ${workout.items.size} · ${workout.formatTotalTime()}"
                // The change callback writes the selector's new value back into sectionsShown,
                // casting it to Boolean.
                WorkoutViews.ExpandableSelector(
                    sectionsShown, wg.c_2 { sectionsShown = it as Boolean; Unit }, Modifier.fillMaxWidth().padding(vertical = 10.dp),
                    o1.i_2.c(-1046127893, wg.e_2 { _, _ -> Text(Strings.get("sections") + count, fontWeight = FontWeight.Bold); Unit }, c),
                    o1.i_2.c(1539213547, WorkoutListContent(workout, 0, 0.toByte()), c), c, 0,
                )
                Button(
                    onClick = { showPreflight = true },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    PublicButtonLabel(Strings.get("start_workout"))
                }
            }
        }
    }

    // The dialog also requires the workout, so it hides while the workout is missing from the list
    // even though the flag stays true.
    if (showPreflight && workout != null) {
        PreflightDialog(
            onDismiss = { showPreflight = false },
            onConfirm = { first, second ->
                showPreflight = false
                onStartWorkout(workout, first, second)
            }
        )
    }
}

/** The workout's name card (WorkoutListContent kind 1 is its restart lambda). */
@Composable
fun WorkoutHeader(workout: MyWorkout, composer: g1.t_2, changed: Int) {
    // The card is drawn between this call and the matching endRestartGroup at the end of the
    // function.
    val c = composer.startRestartGroup(-1606713374)
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14),
        color = MaterialTheme.colorScheme.surface
    ) {
        // The name is drawn in a neutral grey (0.6 on each colour channel) at 13sp semibold, the
        // same whatever theme is active.
        Text(
            text = workout.name,
            modifier = Modifier.padding(14.dp),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color(0.6f, 0.6f, 0.6f)
        )
    }
    // The update is assigned only when endRestartGroup returns a non-null value.
    c.endRestartGroup()?.let { it.update = WorkoutListContent(workout, 1) }
}
