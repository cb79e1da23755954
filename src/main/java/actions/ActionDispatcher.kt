package actions

import app.workout3.WorkoutEnvViewModel
import workout.SessionSource

/**
 * The pre-start page's click actions; kind 9 is its start button: unless the view model's flag
 * holds the start back, the chosen environment and the phone as the source go to onStart.
 */
class ActionDispatcher(val kind: Int, val receiver: Any?, val argument: Any?) : functions.Function0 {
    override fun invoke(): Any? {
        when (kind) {
            9 -> {
                val viewModel = receiver as WorkoutEnvViewModel
                val onStart = argument as functions.Function2
                if (!(viewModel.flagState.value as Boolean)) onStart.invoke(viewModel.getEnvironment(), SessionSource.Phone)
            }
        }
        return lang.Unit.INSTANCE
    }
}
