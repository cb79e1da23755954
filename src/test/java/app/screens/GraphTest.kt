package app.screens

import android.app.Application
import androidx.room.Room
import app.auth.PreferenceStorage
import app.coupon.ProCouponManager
import app.network.dto.ChatScreen
import app.network.dto.SyncClient
import app.network.dto.appJson
import app.network.dto.fitnessRetrofit
import app.sync.SyncTables
import app.sync.WorkoutSync
import auth.AuthConfig
import auth.AuthConfigBuilder
import net.quavilin.run.core.db.RunDatabase
import org.junit.After
import org.robolectric.RuntimeEnvironment
import servers.FitnessServer
import settings.AppSettings
import settings.SettingsStore

/** The parts a screen's view model is built from, as ServiceFactory builds them, over the stand-in fitness server. */
abstract class GraphTest {
    protected val context: Application = RuntimeEnvironment.getApplication()
    protected val server = FitnessServer().start()
    protected val storage = PreferenceStorage(context).also { AuthConfig.instance = AuthConfig(AuthConfigBuilder(it, null)) }
    protected val db = Room.databaseBuilder(context, RunDatabase::class.java, "run.db")
        .addMigrations(RunDatabase.versionMigration).addCallback(RunDatabase.pulseMigration)
        .fallbackToDestructiveMigration(dropAllTables = true).build()
    protected val settings = SettingsStore(context)
    protected val appSettings = AppSettings(context)
    protected val client = SyncClient(context, fitnessRetrofit(server.url).b(ChatScreen::class.java), appSettings, appJson)
    protected val tables = SyncTables(db.summaryDao())
    protected val coupons = ProCouponManager(appSettings)
    protected val sync = WorkoutSync(client, db.pulseDao(), db.sessionDao(), tables, appSettings, coupons)

    @After
    fun stop() = server.close()
}
