package app.dialog

import androidx.compose.runtime.Composable
import app.workout3.PreflightDialog
import workout.Environment2
import workout.SessionSource

/**
 * The start dialog of a programme day: the same check before the start as an own workout's
 * (app.workout3.PreflightDialog), handing on the environment and the source.
 */
@Composable
fun StartWorkoutDialog(
    onDismiss: () -> Unit,
    onConfirm: (Environment2, SessionSource) -> Unit,
) = PreflightDialog(onDismiss, onConfirm)
