/*
 * Checks SettingsStore against its SharedPreferences under Robolectric. Values set through one
 * store are emitted by its flows and read back by a second store built on the same context. A
 * stored code that matches no option falls back to that option's default.
 */
package settings

import android.app.Application
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsStoreTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun modesPersistAndEmit() = runBlocking {
        val store = SettingsStore(context)
        assertEquals(ThemeMode.System, store.themeModeFlow.value)
        assertEquals(AccentColor.Green, store.accentColorFlow.value)
        val nextTheme = async { store.themeModeFlow.first { it == ThemeMode.Dark } }
        // The yield lets the async coroutine start on runBlocking's single thread and see System
        // first, so it completes through an emitted change rather than by reading Dark only at
        // await.
        yield()
        store.persistMode("theme_mode", ThemeMode.Dark.code, store.themeMode, ThemeMode.Dark)
        store.persistMode("voice_mode", VoiceMode.Off.code, store.voiceMode, VoiceMode.Off)
        store.setLanguage("de")
        store.setHaptics(false)
        assertEquals(ThemeMode.Dark, nextTheme.await())

        val reread = SettingsStore(context)
        assertEquals(ThemeMode.Dark, reread.themeModeFlow.value)
        assertEquals(VoiceMode.Off, reread.voiceModeFlow.value)
        assertEquals("de", reread.languageFlow.value)
        assertEquals(false, reread.hapticsEnabledFlow.value)
    }

    @Test
    fun unknownStoredCodeFallsBackToDefault() {
        // commit writes synchronously, so the store built next reads 99 and 7, which match no
        // accent or units code.
        context.getSharedPreferences("run_settings", 0).edit()
            .putInt("accent_color", 99).putInt("units_mode", 7).commit()
        val store = SettingsStore(context)
        assertEquals(AccentColor.Green, store.accentColorFlow.value)
        assertEquals(UnitsMode.Auto, store.unitsModeFlow.value)
    }
}
