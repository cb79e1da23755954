package localization

import java.util.Locale

/**
 * locale drives every number and date format; strings is looked up before the fallback map.
 */
class LanguageBundle(
  val code: String,
  val isRtl: Boolean,
  val strings: Map<String, String>,
  val locale: Locale,
)
