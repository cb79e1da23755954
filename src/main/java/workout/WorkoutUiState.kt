package workout

/**
 * The session's life cycle as WorkoutSession publishes it: Idle, waiting for a GPS fix, the start
 * countdown, running or paused on an interval index, finished.
 */
sealed interface WorkoutUiState

object IdleState : WorkoutUiState

object WaitingGpsState : WorkoutUiState

data class CountdownState(val seconds: Int) : WorkoutUiState

data class RunningState(val index: Int) : WorkoutUiState

data class PausedState(val index: Int) : WorkoutUiState

object FinishedState : WorkoutUiState
