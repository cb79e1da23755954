package freeworkout

import androidx.compose.foundation.clickable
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
 * need Pro, as WorkoutSettingsViewModel gates them) and which phase to start with; start saves the
 * settings and hands them on.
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
            for (option in listOf(ActivityType.Run, ActivityType.Walk)) {
                Row(Modifier.clickable { phase = option }.padding(vertical = 10.dp)) {
                    Text(
                        text = option.displayName(),
                        color = if (option == phase) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                        fontWeight = if (option == phase) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
            Button(onClick = {
                settings.envState.value = env
                settings.startPhase.value = phase
                WorkoutSettingsViewModel.saveSettings(settings)
                val goal = when (settings.goalType.h()) {
                    1 -> GoalByTime(settings.goalMinutes.h() * 60)
                    2 -> GoalByDistance(settings.goalDistanceMeters.h())
                    else -> NoGoal
                }
                onStart(phase, goal, env, SessionSource.Phone)
            }, modifier = Modifier.fillMaxWidth()) {
                Text(Localization.getString2("start_workout"))
            }
        }
    }
}

/** The goal choice: a locked option for a free user raises the Pro prompt and keeps the goal. */
@Composable
private fun FreeRunGoals(settings: WorkoutSettingsViewModel) {
    val goalType = settings.goalType.h()
    val locked = !settings.proManager.isPro()
    Text(Localization.getString2("free_duration"), fontWeight = FontWeight.Bold)
    Row {
        for ((type, key) in listOf(0 to "free_goal_none", 1 to "free_goal_time", 2 to "free_goal_distance")) {
            // The distance goal also needs the environment's permission.
            val enabled = type != 2 || !settings.needsPermission()
            Text(
                text = Localization.getString2(key) + if (type != 0 && locked) " \uD83D\uDD12" else "",
                color = if (type == goalType) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = if (type == goalType) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.clickable(enabled = enabled) { settings.setGoalType(type) }.padding(10.dp),
            )
        }
    }
    when (goalType) {
        // The preset chips of the time and distance pickers: minutes, and kilometres.
        1 -> GoalChips(listOf(20, 30, 45, 60), 1, settings.goalMinutes.h()) { settings.goalMinutes.i(it) }
        2 -> GoalChips(listOf(1000, 3000, 5000, 10000), 1000, settings.goalDistanceMeters.h()) { settings.goalDistanceMeters.i(it) }
        else -> Text(Localization.getString2("free_goal_none_hint"), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    if (settings.showProPrompt.value as Boolean) {
        AlertDialog(
            onDismissRequest = { settings.showProPrompt.value = false },
            confirmButton = { TextButton(onClick = { settings.showProPrompt.value = false }) { Text(Localization.getString2("ok")) } },
            title = { Text(Localization.getString2("pro_required")) },
            text = { Text(Localization.getString2("pro_locked_free_goal")) },
        )
    }
}

@Composable
private fun GoalChips(values: List<Int>, unit: Int, selected: Int, onSelect: (Int) -> Unit) {
    Row {
        for (value in values) {
            Text(
                text = (value / unit).toString(),
                color = if (value == selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.clickable { onSelect(value) }.padding(10.dp),
            )
        }
    }
}
