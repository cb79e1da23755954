package app.level

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync3.Level2
import app.sync3.SyncRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The programme day screen (route day/{level}): the level's days and the chosen day. Days unlock in
 * order: a day is open when it is done or is the level's next day.
 */
class WeekViewModel(
    repository: SyncRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /** Level 1 when the route gives no "level". */
    val levelNumber: Int = savedStateHandle.get<Int>("level") ?: 1

    val level: StateFlow<Level2?> = repository.state
        .map { levels -> levels?.firstOrNull { it.number == levelNumber } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, repository.state.value?.firstOrNull { it.number == levelNumber })

    private val chosenDay = MutableStateFlow<Int?>(null)

    /** The day the user tapped, else the level's next day. */
    val selectedDay: StateFlow<Int> = combine(level, chosenDay) { level, day -> day ?: level?.findNextDay() ?: 1 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, level.value?.findNextDay() ?: 1)

    fun selectDay(day: Int) {
        chosenDay.value = day
    }

    fun isDayUnlocked(day: Int): Boolean {
        val level = level.value ?: return false
        return day in level.completedDays || day == level.findNextDay()
    }
}
