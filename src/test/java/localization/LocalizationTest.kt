/*
 * Exercises the language layer the way the app starts it. LocaleManager gets the context, the
 * settings and an English fallback, then applies the saved language or the system one. Texts are
 * then read through Localization and Strings, so a choice made through LanguageManager must change
 * them at once and must survive a new SettingsStore. The last test compares the key sets of the
 * bundled JSON string files.
 */
package localization

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.SettingsStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalizationTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    // The start-up steps RunApp.onCreate takes with the saved language.
    private fun start(settings: SettingsStore) {
        LocaleManager.context = context
        LocaleManager.settings = settings
        LocaleManager.fallbackLocale = LocaleManager.localeFor("en")
        // The saved code is used only when LocaleManager.languages lists it; otherwise the system
        // language is applied.
        val saved = settings.language.a.value as String
        val supported = LocaleManager.languages.any { it.code == saved }
        LocaleManager.applyLanguage(if (supported) saved else LocaleManager.systemLanguage(), supported)
    }

    @Test
    fun choosingALanguageChangesTheTexts() {
        val settings = SettingsStore(context)
        start(settings)
        assertFalse(Localization.selection().isManual)
        assertEquals("Profile", Localization.getString("tab_profile"))

        // The language picker applies the choice and stores it.
        LanguageManager.setLanguage("de", true)
        // Applying and storing are separate calls; without this one, the restart below would not
        // read "de".
        LanguageManager.settings.setLanguage("de")
        assertEquals("Profil", Localization.getString("tab_profile"))
        assertTrue(Localization.selection().isManual)

        // The next start reads the stored choice.
        start(SettingsStore(context))
        assertEquals("de", Localization.getCurrentBundle().languageCode)
        assertEquals("Statistik", Strings.text("tab_statistics"))
    }

    @Test
    fun pluralsFormatsAndFallback() {
        val settings = SettingsStore(context)
        settings.setLanguage("ru")
        start(settings)
        // The three counts hit Russian's three plural forms: 1 takes the singular, 22 ends in 2
        // and takes the few-form, and 11, a teen, takes the many-form.
        assertEquals("1 тренировка", Localization.plural(1, "workout"))
        assertEquals("22 тренировки", Localization.plural(22, "workout"))
        assertEquals("11 тренировок", Localization.plural(11, "workout"))
        assertEquals("Тренировка 3", Localization.format("my_workout_default_name", 3))
        // A key missing from every language is shown as the key itself.
        assertEquals("no_such_key", Localization.get("no_such_key"))
    }

    @Test
    fun everyLanguageHoldsEveryEnglishKey() {
        fun keys(code: String) = org.json.JSONObject(
            context.assets.open("lang_string/${code}_strings.json").bufferedReader().readText()
        ).keys().asSequence().toSet()
        val english = keys("en")
        for (language in Localization.languages) {
            // The language code is the assertion message, so a failure names the file whose key
            // set differs from English in either direction.
            assertEquals(language.code, english, keys(language.code))
        }
    }
}
