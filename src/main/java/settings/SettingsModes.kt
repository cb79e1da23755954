package settings

/**
 * The enum settings of SettingsStore. Each is stored by its code; value is the same code under the
 * name some callers read, and titleKey names its label in the language files.
 */
enum class ThemeMode(@JvmField val code: Int, val titleKey: String) {
    System(0, "theme_system"),
    Light(1, "theme_light"),
    Dark(2, "theme_dark");

    val value: Int get() = code
}

/**
 * Accent colours as ARGB for the light and the dark theme; Green (code 3) is the default.
 */
enum class AccentColor(@JvmField val code: Int, val light: Long, val dark: Long) {
    Teal(0, 0xFF00897B, 0xFF64D8CB),
    Orange(1, 0xFFE06A10, 0xFFFFB27A),
    Blue(2, 0xFF1E6FD9, 0xFF7FB2FF),
    Green(3, 0xFF2E9E4F, 0xFF7BD88F);

    val value: Int get() = code
    val lightColor: Long get() = light
    val darkColor: Long get() = dark
    val lightArgb: Long get() = light
    val darkArgb: Long get() = dark
}

/**
 * Full speaks every prompt, Tones keeps only the signal tones, Off is silent.
 */
enum class VoiceMode(@JvmField val code: Int, val titleKey: String) {
    Full(0, "voice_full"),
    Tones(1, "voice_tones"),
    Off(2, "voice_off");

    val value: Int get() = code
}

/**
 * What other apps' music does while a prompt plays: lowered, paused, or left as it is.
 */
enum class MusicMode(@JvmField val code: Int, val titleKey: String) {
    Duck(0, "music_duck"),
    Pause(1, "music_pause"),
    Keep(2, "music_keep");

    val value: Int get() = code
}

/**
 * Auto follows the device locale; Metric and Imperial are fixed.
 */
enum class UnitsMode(@JvmField val code: Int, val titleKey: String) {
    Auto(0, "units_auto"),
    Metric(1, "units_metric"),
    Imperial(2, "units_imperial");

    val value: Int get() = code
}

// The quick menu's names for the voice and music modes.
typealias VoiceOption = VoiceMode

typealias MusicTrack = MusicMode
