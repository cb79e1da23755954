package app.workout3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import app.permission.PermissionCenter
import app.permission.PermissionKind
import app.permission.PermissionStatus
import kotlinx.coroutines.launch
import localization.Localization
import workout.Environment2
import workout.SessionSource

/**
 * The check before a workout starts: where it is run, and the permission that place needs
 * (location outdoors, the motion sensor indoors) with a button that asks for it while it is not
 * granted. Confirming hands on the environment and the phone as the source.
 */
@Composable
fun PreflightDialog(
    onDismiss: () -> Unit,
    onConfirm: (Environment2, SessionSource) -> Unit,
) {
    var env by rememberSaveable { mutableStateOf(Environment2.Outdoor) }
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
        title = { Text(Localization.getString2("preflight_title")) },
        text = {
            Column {
                Text(Localization.getString2("preflight_where"), fontWeight = FontWeight.Bold)
                EnvironmentChoice(env) { env = it }
                permissionSection(if (env == Environment2.Outdoor) PermissionKind.Location else PermissionKind.Motion)
            }
        },
    )
}

/** The permission a workout needs, with its state; "Permissions" asks for it while it is not granted. */
@Composable
fun permissionSection(kind: PermissionKind) {
    val context = LocalContext.current
    val center = remember(context) { PermissionCenter(context).also { it.publishStates() } }
    val states by center.statesView.collectAsState()
    val scope = rememberCoroutineScope()
    val granted = states[kind] == PermissionStatus.Granted
    Row(Modifier.padding(vertical = 8.dp)) {
        Text(kind.name, modifier = Modifier.padding(end = 12.dp))
        if (granted) {
            Text(Localization.getString2("perm_state_on"), color = MaterialTheme.colorScheme.primary)
        } else {
            TextButton(onClick = { scope.launch { center.request(kind) } }) {
                Text(Localization.getString2("permissions_title"))
            }
        }
    }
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
