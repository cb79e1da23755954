package app.profile

import android.app.Application
import androidx.room.Room
import app.coupon.ProCouponManager
import app.network.dto.ChatScreen
import app.network.dto.SyncClient
import app.network.dto.appJson
import app.network.dto.fitnessRetrofit
import app.screens.Screen
import app.sync.SyncTables
import app.sync.WorkoutSync
import app.sync2.ProfileEntity
import app.sync2.SyncRunner
import kotlinx.coroutines.runBlocking
import localization.LocaleManager
import net.quavilin.run.core.db.RunDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import servers.FitnessServer
import settings.AppSettings
import settings.SettingsStore
import settings.UnitsMode

/** Profile editing (profile_edit): the pickers in the chosen units, saved to the profile row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileEditTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val server = FitnessServer().start()
    private val db = Room.databaseBuilder(context, RunDatabase::class.java, "run.db")
        .addMigrations(RunDatabase.versionMigration).addCallback(RunDatabase.pulseMigration)
        .fallbackToDestructiveMigration(dropAllTables = true).build()

    @After
    fun stop() = server.close()

    @Test
    fun heightAndImperialWeightAreSavedToTheProfileRow() {
        val settings = SettingsStore(context)
        LocaleManager.context = context
        LocaleManager.settings = settings
        LocaleManager.fallbackLocale = LocaleManager.localeFor("en")
        LocaleManager.applyLanguage("en", false)
        settings.persistMode("units_mode", UnitsMode.Metric.code, settings.unitsMode, UnitsMode.Metric)
        val appSettings = AppSettings(context)
        val client = SyncClient(context, fitnessRetrofit(server.url).b(ChatScreen::class.java), appSettings, appJson)
        val tables = SyncTables(db.summaryDao())
        val sync = WorkoutSync(client, db.pulseDao(), db.sessionDao(), tables, appSettings, ProCouponManager(appSettings))
        val profiles = SyncRunner(db)
        runBlocking { profiles.syncItem(ProfileEntity(1, "Ann", "1990-05-01", 1, 0.0, 0.0, 0.0, 0, "", 0, 0)) }
        val model = ProfileViewModel(profiles, tables, sync)
        var back = 0
        val screen = Screen { BackNavigationScreen({ back++ }, model) }
        assertTrue(screen.strings().toString(), screen.strings().containsAll(listOf("Height", "Weight", "1990-05-01", "Not set")))

        screen.tap("Height")
        screen.tap("180")
        screen.tap("OK")
        assertTrue(screen.strings().contains("180 cm"))

        settings.persistMode("units_mode", UnitsMode.Imperial.code, settings.unitsMode, UnitsMode.Imperial)
        screen.tap("Weight")
        screen.tap("154")
        screen.tap("OK")
        assertTrue(screen.strings().toString(), screen.strings().contains("154 lb"))

        screen.tap("Save")
        val saved = runBlocking { profiles.syncLocalData() }!!
        assertEquals(180.0, saved.rost, 0.001)
        // The tenths wheel keeps its start (70 kg = 154.3 lb), so 154 and .3 go back as kilograms.
        assertEquals(154.3 / 2.20462, saved.ves, 0.001)
        assertEquals(saved.ves, saved.vesSuper, 0.0)
        assertEquals("Ann", saved.name)
        assertEquals(1, back)
    }
}
