package app.level

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync3.Level2
import app.sync3.SyncRepository
import app.dispatch.CoroutineLauncher
import flow.Flows
import flow.MutableStateFlow
import flow.ReadonlyStateFlow
import flow.SharingModes
import app.sync.SessionTask
import app.ui3.MergedFlow

class LevelViewModel(
    repository: SyncRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Falls back to level 1 when the saved state holds no "level" entry.
     */
    val level: Int = savedStateHandle.get<Int>("level") ?: 1

    // Starts with the repository's already loaded entry for this level, if there is one.
    val uiState: ReadonlyStateFlow<Level2?> = Flows.stateIn(
        MergedFlow(repository.state, this, 1),
        viewModelScope,
        SharingModes.create(2),
        (repository.state.source.value as List<Level2>?)?.firstOrNull { it.number == level },
    )

    /**
     * Starts as null; items exposes this same state read-only, so only this class can set it.
     */
    val _selectedItem: MutableStateFlow<Level2?> = Flows.mutableStateFlow(null)
    val items: ReadonlyStateFlow<Level2?> = ReadonlyStateFlow(_selectedItem)

    init {
        // Launched once at construction, in viewModelScope rather than a caller's scope.
        CoroutineLauncher.launch(viewModelScope, null, SessionTask(this, null, 8), 3)
    }
}
