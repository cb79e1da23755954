package app.level

import androidx.lifecycle.SavedStateHandle
import app.sync3.SyncRepository

/**
 * The programme day screen's view model under the name the screen's source form and the DI graph
 * give it (FactoryProvider's index 1); all of it is [LevelViewModel].
 */
class WeekViewModel(
    repository: SyncRepository,
    savedStateHandle: SavedStateHandle,
) : LevelViewModel(repository, savedStateHandle)
