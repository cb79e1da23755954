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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.workout3.EnvironmentChoice
import app.workout3.HideFlagAction
import app.workout3.distanceSection
import app.workout3.freeGoalOptions
import app.workout3.minuteSelector
import app.workout3.statCard
import app.workout3.WorkoutSettingsViewModel
import app.sync3.ActivityType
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
    var env by rememberSaveable { mutableStateOf(Environment2.Outdoor) }
    var phase by rememberSaveable { mutableStateOf(ActivityType.Run) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp)) {
            Text(Localization.getString2("free_run_title"), fontWeight = FontWeight.Bold)
            Text(Localization.getString2("free_run_sheet_sub"), color = MaterialTheme.colorScheme.onSurfaceVariant)
            EnvironmentChoice(env) { env = it }
            FreeRunGoals(settings)
            Text(Localization.getString2("free_start_with"), fontWeight = FontWeight.Bold)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (option in listOf(ActivityType.Run, ActivityType.Walk)) {
                    statCard(option, option == phase, Modifier.weight(1f)) { phase = option }
                }
            }
            Button(onClick = {
                settings.envState.value = env
                settings.startPhase.value = phase
                WorkoutSettingsViewModel.saveSettings(settings)
                val goal = when (settings.goalTypeState.h()) {
                    1 -> GoalByTime(settings.goalMinState.h() * 60)
                    2 -> GoalByDistance(settings.goalDistState.h())
                    else -> NoGoal
                }
                onStart(phase, goal, env, SessionSource.Phone)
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
    when (settings.goalTypeState.intValue) {
        1 -> minuteSelector(settings)
        2 -> distanceSection(settings)
        else -> Text(Localization.getString2("free_goal_none_hint"), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    if (settings.promptVisible.value as Boolean) {
        AlertDialog(
            onDismissRequest = HideFlagAction(settings, 0)::invoke,
            confirmButton = { TextButton(onClick = HideFlagAction(settings, 1)::invoke) { Text(Localization.getString2("ok")) } },
            title = { Text(Localization.getString2("pro_required")) },
            text = { Text(Localization.getString2("pro_locked_free_goal")) },
        )
    }
}
