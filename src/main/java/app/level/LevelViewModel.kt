package app.level

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync3.Level2
import app.sync3.SyncRepository
import flow.Flows
import flow.MutableStateFlow
import flow.ReadonlyStateFlow
import flow.SharingModes
import app.ui3.MergedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The programme day screen's view model (route day/{level}): the level and the day the user chose.
 * FactoryProvider builds it as [WeekViewModel].
 */
open class LevelViewModel(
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
        (repository.state.value as List<Level2>?)?.firstOrNull { it.number == level },
    )

    /**
     * Starts as null; items exposes this same state read-only, so only this class can set it.
     */
    val _selectedItem: MutableStateFlow<Int?> = Flows.mutableStateFlow(null)
    val items: ReadonlyStateFlow<Int?> = ReadonlyStateFlow(_selectedItem)

    fun selectDay(day: Int) {
        _selectedItem.value = day
    }

    /** The day the user tapped, else the level's next day. */
    val selectedDay: StateFlow<Int> = combine(uiState, items) { level, day -> day ?: level?.findNextDay() ?: 1 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value?.findNextDay() ?: 1)

    /** Days unlock in order: a day is open when it is done or is the level's next day. */
    fun isDayUnlocked(day: Int): Boolean {
        val level = uiState.value ?: return false
        return day in level.completedDays || day == level.findNextDay()
    }
}
