package app.profile

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import settings.SettingsStore

/** The profile screen's settings, under the names it reads them by, from the stored settings. */
class SettingsPreferences(val store: SettingsStore) {
    val themeMode = store.themeModeFlow
    val accent = store.accentColorFlow
    val voiceGuidance = store.voiceModeFlow
    val distanceUnit = store.unitsModeFlow

    // No setting of these names is stored; the hub shows the stored ones (SettingsList).
    val keepScreenOn: StateFlow<Boolean> = MutableStateFlow(false)
    val autoPause: StateFlow<Boolean> = MutableStateFlow(false)
}

/** The restore of the server data: idle, running, or failed with a message. */
object RestoreIdle

object RestoreLoading

class RestoreError(val message: String)

/** The outcome of deleting the account: Success, or Failed with the server's message. */
interface KotlinCollections

object Success : KotlinCollections
