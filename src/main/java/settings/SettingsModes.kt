package settings

/**
 * The enum settings of SettingsStore. Each is stored by its code; value is the same code under the
 * name some callers read.
 */
enum class ThemeMode(@JvmField val code: Int) {
    System(0),
    Light(1),
    Dark(2);

    val value: Int get() = code
}

/**
 * Accent colours as ARGB for the light and the dark theme; Green (code 3) is the default.
 */
enum class AccentColor(@JvmField val code: Int, val light: Long, val dark: Long) {
    Blue(0, 0xFF1E6FD9, 0xFF7FB2FF),
    Purple(1, 0xFF7B3FC4, 0xFFC9A2FF),
    Orange(2, 0xFFE06A10, 0xFFFFB27A),
    Green(3, 0xFF2E9E4F, 0xFF7BD88F),
    Red(4, 0xFFD32F2F, 0xFFFF8A80),
    Teal(5, 0xFF00897B, 0xFF64D8CB);

    val value: Int get() = code
    val lightColor: Long get() = light
    val darkColor: Long get() = dark
    val lightArgb: Long get() = light
    val darkArgb: Long get() = dark
}

/**
 * Full speaks every prompt, Tones keeps only the signal tones, Off is silent.
 */
enum class VoiceMode(@JvmField val code: Int) {
    Full(0),
    Tones(1),
    Off(2);

    val value: Int get() = code
}

/**
 * What other apps' music does while a prompt plays: lowered, paused, or left as it is.
 */
enum class MusicMode(@JvmField val code: Int) {
    Duck(0),
    Pause(1),
    Keep(2);

    val value: Int get() = code
}

/**
 * Auto follows the device locale; Metric and Imperial are fixed.
 */
enum class UnitsMode(@JvmField val code: Int) {
    Auto(0),
    Metric(1),
    Imperial(2);

    val value: Int get() = code
}
