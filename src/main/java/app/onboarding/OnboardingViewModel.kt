/*
 * Keeps the onboarding screen's state in one StateFlow of AchievementKind, replacing the whole
 * value by copy whenever profile or count data loads. refreshAll and completeOnboarding both load
 * the local profile from the sync runner, and only refreshAll also loads the counts. Count loading
 * also runs on each pro-status change. A second flow holds a profile draft with default sex and
 * birth date.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import persistence.Checks
import logging.Diagnostics
import logging.Logger2
import app.profile.ProfileDraft
import app.auth.PreferenceStorage
import app.profile.displayHeight
import app.profile.displayWeight
import app.sync.SyncTables
import app.sync.WorkoutSync
import app.sync2.RunQueryTask
import app.sync2.RunRepository
import app.sync2.SyncRunner
import app.coupon.ProCouponManager
import workout.Achievement
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class OnboardingViewModel(
    val settings: PreferenceStorage,
    private val locationProvider: SyncRunner,
    private val dataSource: RunRepository,
    private val versionStore: SyncTables,
    val syncManager: WorkoutSync,
    val proManager: ProCouponManager
) : ViewModel() {

    var job: Job? = null

    /**
     * Each update copies the current value, so fields not named keep their previous values.
     */
    private val uiState = MutableStateFlow(
        AchievementKind(
            completed = false,
            locationStatusTemp = false,
            displayName = "",
            isArrived = false,
            locationDetail = "",
            devicesOnlineCount = 0,
            achievementUnlockedCount = 0
        )
    )
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Eagerly starts collecting at once in viewModelScope, so each emission from changeFlow
     * reloads the counts. The first value is read from isProActive at construction.
     */
    val proStatusFlow = proManager.changeFlow
        .onEach { loadItemCount() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, proManager.isProActive())

    // Default birth date: thirty years before today
    private val dateState = MutableStateFlow(
        ProfileDraft(sex = 1, dateBirthday = LocalDate.now().minusYears(30).format(DateTimeFormatter.ISO_LOCAL_DATE))
    )
    val dateFlow = dateState.asStateFlow()

    suspend fun refreshAll() {
        loadLocation()
        loadItemCount()
        // Both flags are set only after both loads return, so observers never see completed before
        // the data.
        uiState.value = uiState.value.copy(completed = true, locationStatusTemp = true)
    }

    suspend fun completeOnboarding() {
        loadLocation()
        uiState.value = uiState.value.copy(completed = true)
        Logger2.instance.info("Onboarding")
        // Which string is reported depends on isArrived, which loadLocation has just updated.
        Diagnostics.report(if (uiState.value.isArrived) "приехал" else "пуст")
    }

    private suspend fun loadLocation() {
        val profile = locationProvider.syncLocalData()
        // A null profile leaves the state unchanged.
        if (profile != null) {
            // Both values must be positive. For example, ves 70.0 with rost 0.0 gives isArrived
            // false and an empty detail.
            val isCompleted = profile.ves > 0.0 && profile.rost > 0.0
            val profileInfo = if (isCompleted) {
                val heightStr = displayHeight(profile.rost)
                val weightStr = displayWeight(profile.ves)
                "$heightStr · $weightStr"
            } else ""

            uiState.value = uiState.value.copy(
                displayName = profile.name,
                isArrived = isCompleted,
                locationDetail = profileInfo
            )
        }
    }

    private suspend fun loadItemCount() {
        // While pro is inactive, the counts keep their last values, which are zero at start.
        if (!proManager.isProActive()) return
        // The cast throws if the result is not an Int.
        val count = (Checks.execute(dataSource.database, RunQueryTask(10), true, false) as Int)
        // Only the list's size is kept.
        val achievementList = dataSource.loadAchievements(Achievement.list) as List<*>
        uiState.value = uiState.value.copy(
            devicesOnlineCount = count,
            achievementUnlockedCount = achievementList.size
        )
    }
}
