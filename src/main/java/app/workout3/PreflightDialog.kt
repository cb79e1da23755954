package app.workout3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import runtime.StateValue
import workout.Environment2
import workout.SessionSource

/**
 * The check before a workout starts, the first commit's page (PreflightContent kind 1: the status
 * bar's look and a full-size surface with the page) over the screen: where it is run, and the
 * permission that place needs with a tap that asks for it. Starting hands on the environment and
 * the phone as the source; back dismisses it.
 */
@Composable
fun PreflightDialog(
    onDismiss: () -> Unit,
    onConfirm: (Environment2, SessionSource) -> Unit,
) {
    val viewModel: WorkoutEnvViewModel = hiltViewModel()
    remember(viewModel) { viewModel.center.publishStates() }
    val states = viewModel.center.statesView.collectAsState()
    val permissionState = object : StateValue {
        override val value: Any? get() = states.value
    }
    val onStart = object : functions.Function2 {
        override fun invoke(env: Any?, source: Any?): Any? = onConfirm(env as Environment2, source as SessionSource)
    }
    val onBack = object : functions.Function0 {
        override fun invoke(): Any? = onDismiss()
    }
    val composer = g1.t_2.composing()
    Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false)) {
        PreflightContent(viewModel, onStart, onBack, permissionState, 1).invoke(composer, 0)
    }
}
