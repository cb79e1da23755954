package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import localization.Localization
import workout.Environment2
import workout.SessionSource

/**
 * Asks where a workout is run (outdoors with GPS, or indoors with the step counter) before it
 * starts; confirming hands on the environment and the phone as the source.
 */
@Composable
fun StartWorkoutDialog(
    onDismiss: () -> Unit,
    onConfirm: (Environment2, SessionSource) -> Unit,
    initial: Environment2 = Environment2.Outdoor,
) {
    var env by rememberSaveable { mutableStateOf(initial) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(env, SessionSource.Phone) }) {
                Text(Localization.getString2("start_workout"))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(Localization.getString2("cancel")) }
        },
        title = { Text(Localization.getString2("start_workout")) },
        text = { EnvironmentChoice(env) { env = it } },
    )
}

/** The two environments as a list; the chosen one is bold in the primary colour. */
@Composable
fun EnvironmentChoice(selected: Environment2, onSelect: (Environment2) -> Unit) {
    Column {
        for (option in Environment2.entries) {
            Row(Modifier.clickable { onSelect(option) }.padding(vertical = 10.dp)) {
                Text(
                    text = Localization.getString2(if (option == Environment2.Outdoor) "env_outdoor" else "env_indoor"),
                    color = if (option == selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    fontWeight = if (option == selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}
