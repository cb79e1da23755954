/*
 * Holds the profile edit form as a StateFlow of ProfileDraft. The draft starts empty and is filled
 * once from repository.syncLocalData when the view model is created. updateDraft replaces it, and
 * save writes it back through SaveProfileCoroutine.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.SyncTables
import app.sync.WorkoutSync
import app.sync2.SyncRunner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileViewModel(
    val repository: SyncRunner,
    val versionStore: SyncTables,
    val syncManager: WorkoutSync
) : ViewModel() {

    /** Редактируемый черновик профиля (форма). */
    private val _profileState = MutableStateFlow(ProfileDraft())
    val profileState: StateFlow<ProfileDraft> = _profileState.asStateFlow()

    init {
        viewModelScope.launch {
            // When no stored profile is returned, the empty default draft stays in place.
            val profile = repository.syncLocalData() ?: return@launch
            _profileState.value = ProfileDraft(profile.name, profile.sex, profile.dateBirthday, profile.rost, profile.ves)
        }
    }

    fun updateDraft(draft: ProfileDraft) {
        _profileState.value = draft
    }

    /** Writes the draft to the stored profile, marks the table for sync and then calls [onSaved]. */
    fun save(onSaved: () -> Unit) {
        // The coroutine reads profileState.value only after its own repository calls, so it saves
        // the draft as it is at that moment, not as it was when save was called.
        viewModelScope.launch { SaveProfileCoroutine(this@ProfileViewModel, onSaved)(this) }
    }
}
