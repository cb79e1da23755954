package settings

import android.content.Context
import androidx.core.content.edit
import kh.f0_2
import kh.h0_2
import kh.m0_2
import kh.x0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.merge

class SettingsStore(context: Context) {
    val prefs = context.getSharedPreferences("run_settings", Context.MODE_PRIVATE)

    /**
     * A stored code that matches no entry falls back to the default given below.
     */
    val _voiceMode = m0_2.b(
        prefs.getInt("voice_mode", 0).let { code -> VoiceMode.entries.find { it.code == code } } ?: VoiceMode.Full
    )
    @JvmField
    val voiceMode = h0_2(_voiceMode)

    val _musicMode = m0_2.b(
        prefs.getInt("music_mode", 0).let { code -> MusicMode.entries.find { it.code == code } } ?: MusicMode.Duck
    )
    val musicMode = h0_2(_musicMode)

    val _hapticsEnabled = m0_2.b(
        prefs.getBoolean("haptics", true)
    )
    val hapticsEnabled = h0_2(_hapticsEnabled)

    val _themeMode = m0_2.b(
        prefs.getInt("theme_mode", 0).let { code -> ThemeMode.entries.find { it.code == code } } ?: ThemeMode.System
    )
    val themeMode = h0_2(_themeMode)

    /**
     * An absent key reads code 3 here, not 0 as in the other enum settings.
     */
    val _accentColor = m0_2.b(
        prefs.getInt("accent_color", 3).let { code -> AccentColor.entries.find { it.code == code } } ?: AccentColor.Green
    )
    val accentColor = h0_2(_accentColor)

    val _unitsMode = m0_2.b(
        prefs.getInt("units_mode", 0).let { code -> UnitsMode.entries.find { it.code == code } } ?: UnitsMode.Auto
    )
    val unitsMode = h0_2(_unitsMode)

    val _language = m0_2.b(
        prefs.getString("app_language", "") ?: ""
    )
    val language = h0_2(_language)

    val _mapSatellite = m0_2.b(prefs.getBoolean("map_satellite", false))
    val mapSatellite = h0_2(_mapSatellite)

    // The names the rest of the tree reads these flows by.
    val voiceModeFlow: StateFlow<VoiceMode> get() = typed(voiceMode)
    val musicModeFlow: StateFlow<MusicMode> get() = typed(musicMode)
    val hapticsEnabledFlow: StateFlow<Boolean> get() = typed(hapticsEnabled)
    val themeModeFlow: StateFlow<ThemeMode> get() = typed(themeMode)
    val accentColorFlow: StateFlow<AccentColor> get() = typed(accentColor)
    val unitsModeFlow: StateFlow<UnitsMode> get() = typed(unitsMode)
    val languageFlow: StateFlow<String> get() = typed(language)
    val mapSatelliteFlow: StateFlow<Boolean> get() = typed(mapSatellite)

    /** One emission for each later change of any setting above (the current values are not replayed). */
    val changes: Flow<Any?>
        get() = merge(voiceMode.drop(1), musicMode.drop(1), hapticsEnabled.drop(1), themeMode.drop(1),
            accentColor.drop(1), unitsMode.drop(1), language.drop(1), mapSatellite.drop(1))

    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(flow: h0_2): StateFlow<T> = flow as StateFlow<T>

    // Callers hand in the public read-only flow; the new value goes to the state flow behind it.
    fun persistMode(key: String, code: Int, flow: Any, value: Enum<*>) =
        setIntSetting(key, code, ((flow as? h0_2)?.a ?: flow) as f0_2, value)

    // Stores an enum setting by its code and publishes the new value to its flow.
    fun setIntSetting(key: String, code: Int, flow: f0_2, value: Enum<*>) {
        // The edit is applied in the background, so the flow can see the new value before it
        // reaches disk. A flow that is not an x0_2 throws ClassCastException after the write.
        prefs.edit { putInt(key, code) }
        (flow as x0_2).j(value)
    }

    fun setHaptics(enabled: Boolean) {
        // Persists first, then publishes, in the same order as setIntSetting.
        prefs.edit { putBoolean("haptics", enabled) }
        _hapticsEnabled.k(null, enabled)
    }

    fun setLanguage(lang: String) {
        prefs.edit { putString("app_language", lang) }
        _language.k(null, lang)
    }

    fun setMapSatellite(enabled: Boolean) {
        prefs.edit { putBoolean("map_satellite", enabled) }
        _mapSatellite.k(null, enabled)
    }

    /** The session's run_auth file: the seen achievements live there, so the sign-out wipe clears them. */
    val accountPrefs = context.getSharedPreferences("run_auth", Context.MODE_PRIVATE)

    /** The achievement ids the user has opened (prefs "ach_seen_ids"); an id that does not parse is dropped. */
    fun seenAchievements(): Set<Long> =
        (accountPrefs.getStringSet("ach_seen_ids", emptySet()) ?: emptySet()).mapNotNullTo(HashSet()) { it.toLongOrNull() }

    /** Stores the opened achievements' ids; [feedRuns], the runs of the listed ones, is not part of the stored set. */
    fun saveSeenAchievements(seen: Set<Long>, @Suppress("UNUSED_PARAMETER") feedRuns: Set<Long>) {
        accountPrefs.edit { putStringSet("ach_seen_ids", seen.mapTo(HashSet()) { it.toString() }) }
    }
}
