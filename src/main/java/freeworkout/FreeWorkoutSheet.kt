package freeworkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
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
import app.workout3.EnvironmentChoice
import app.sync3.ActivityType
import localization.Localization
import workout.Environment2
import workout.Goal
import workout.NoGoal
import workout.SessionSource

/**
 * The free-run sheet of the programme tab: where to run and which phase to start with; the start
 * button hands them on with no goal (time and distance goals are the Pro settings of
 * app/workout3/FreeRunScreen, which this sheet does not host yet).
 */
@Composable
fun FreeWorkoutSheet(
    onDismiss: () -> Unit,
    onStart: (ActivityType, Goal, Environment2, SessionSource) -> Unit,
) {
    var env by rememberSaveable { mutableStateOf(Environment2.Outdoor) }
    var phase by rememberSaveable { mutableStateOf(ActivityType.Run) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp)) {
            Text(Localization.getString2("free_run_title"), fontWeight = FontWeight.Bold)
            Text(Localization.getString2("free_run_sheet_sub"), color = MaterialTheme.colorScheme.onSurfaceVariant)
            EnvironmentChoice(env) { env = it }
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
            Button(onClick = { onStart(phase, NoGoal, env, SessionSource.Phone) }, modifier = Modifier.fillMaxWidth()) {
                Text(Localization.getString2("start_workout"))
            }
        }
    }
}
