/*
 * Shows a modal bottom sheet for setting up a free run and starting it. Every choice lives in
 * WorkoutSettingsViewModel: the sheet reads its environment, phase and goal states. Each option
 * tap goes through a ChoiceClickAction built with the settings, or through goal widgets that also
 * take them. The start button reads those states again at tap time, saves the settings and turns
 * the goal type into a Goal. It then passes the phase, goal, environment and SessionSource.Phone
 * to onStart. FreeRunGoals draws the goal section and a Pro prompt that shows while promptVisible
 * is true.
 */
package freeworkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.workout3.ChoiceClickAction
import app.workout3.PreflightSingletons
import app.workout3.environmentOption
import app.workout3.HideFlagAction
import app.workout3.distanceSection
import app.workout3.freeGoalOptions
import app.workout3.minuteSelector
import app.workout3.statCard
import app.workout3.WorkoutSettingsViewModel
import app.sync3.ActivityType
import layout.LayoutWeight
import localization.Localization
import workout.Environment2
import workout.Goal
import workout.GoalByDistance
import workout.GoalByTime
import workout.NoGoal
import workout.SessionSource

/**
 * The free-run sheet of the programme tab: where to run, the goal (none, time or distance: the last two
 * need Pro, as WorkoutSettingsViewModel gates them; DurationPickers draws the choice) and which phase to
 * start with; start saves the settings and hands them on.
 */
@Composable
fun FreeWorkoutSheet(
    onDismiss: () -> Unit,
    onStart: (ActivityType, Goal, Environment2, SessionSource) -> Unit,
    settings: WorkoutSettingsViewModel = hiltViewModel(),
) {
    // The environment and the first phase are the settings' own, set by ChoiceClickAction (its kinds 0 to 3).
    val view = LocalView.current
    val c = g1.t_2.composing()
    // Read once per composition to mark the selected options; the cast below throws if phaseState
    // holds anything but an ActivityType.
    val env = settings.getEnv()
    val phase = settings.phaseState.value as ActivityType
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp)) {
            Text(Localization.getString2("free_run_title"), fontWeight = FontWeight.Bold)
            Text(Localization.getString2("free_run_sheet_sub"), color = MaterialTheme.colorScheme.onSurfaceVariant)
            Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
                // The outdoor option passes kind 0 and the indoor one kind 1; the first argument
                // marks the option equal to the current environment as selected.
                environmentOption(
                    env == Environment2.Outdoor, Localization.getString2("env_outdoor"), PreflightSingletons.outdoorIcon,
                    LayoutWeight(1f, true), ChoiceClickAction(view, settings, 0), c, 0,
                )
                environmentOption(
                    env == Environment2.Indoor, Localization.getString2("env_indoor"), PreflightSingletons.indoorIcon,
                    LayoutWeight(1f, true), ChoiceClickAction(view, settings, 1), c, 0,
                )
            }
            FreeRunGoals(settings)
            Text(Localization.getString2("free_start_with"), fontWeight = FontWeight.Bold)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (option in listOf(ActivityType.Run, ActivityType.Walk)) {
                    // Run passes kind 2 and Walk kind 3; each card is marked selected when it
                    // equals the phase read above.
                    val choose = ChoiceClickAction(view, settings, if (option == ActivityType.Run) 2 else 3)
                    statCard(option, option == phase, Modifier.weight(1f)) { choose.invoke() }
                }
            }
            Button(onClick = {
                WorkoutSettingsViewModel.saveSettings(settings)
                val goal = when (settings.goalTypeState.h()) {
                    1 -> GoalByTime(settings.goalMinState.h() * 60)
                    2 -> GoalByDistance(settings.goalDistState.h())
                    else -> NoGoal
                }
                onStart(settings.phaseState.value as ActivityType, goal, settings.getEnv(), SessionSource.Phone)
            }, modifier = Modifier.fillMaxWidth()) {
                Text(Localization.getString2("start_workout"))
            }
        }
    }
}

/** The goal choice (DurationPickers' selector and pickers); a locked option for a free user raises the Pro prompt. */
@Composable
private fun FreeRunGoals(settings: WorkoutSettingsViewModel) {
    Text(Localization.getString2("free_duration"), fontWeight = FontWeight.Bold)
    freeGoalOptions(settings)
    // Type 1 shows the minute selector, type 2 the distance section, and any other value the
    // no-goal hint.
    when (settings.goalTypeState.intValue) {
        1 -> minuteSelector(settings)
        2 -> distanceSection(settings)
        else -> Text(Localization.getString2("free_goal_none_hint"), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    // The Pro dialog stays up while promptVisible is true. Dismissing it goes through
    // HideFlagAction kind 0 and the OK button through kind 1.
    if (settings.promptVisible.value as Boolean) {
        AlertDialog(
            onDismissRequest = HideFlagAction(settings, 0)::invoke,
            confirmButton = { TextButton(onClick = HideFlagAction(settings, 1)::invoke) { Text(Localization.getString2("ok")) } },
            title = { Text(Localization.getString2("pro_required")) },
            text = { Text(Localization.getString2("pro_locked_free_goal")) },
        )
    }
}
