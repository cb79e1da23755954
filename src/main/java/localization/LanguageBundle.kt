package localization

import java.util.Locale

/**
 * locale drives every number and date format; strings is looked up before the fallback map.
 */
class LanguageBundle(
  val code: String,
  val isRtl: Boolean,
  val strings: Map<String, String>,
  @JvmField val locale: Locale,
) {
  // isRtl is set when the user chose this language rather than the system giving it.
  val isManual: Boolean get() = isRtl

  @JvmField val overridden: Boolean = isRtl

  @JvmField val languageCode: String = code

  @JvmField val language: String = code
}
