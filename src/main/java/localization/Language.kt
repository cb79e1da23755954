/*
 * Pairs a language code with its native and English display names.
 */
package localization

data class Language(val code: String, val name: String, val nameEnglish: String) {
    val nativeName: String get() = name
}
