/*
 * Gives each test class the running app's own objects and one fitness server. Each test instance
 * takes its storage, database, settings, sync client, coupons and sync from the providers of the
 * application's graph. The server lives in the companion: it is started once before the class's
 * tests and closed after them.
 */
package app.screens

import app.auth.PreferenceStorage
import app.coupon.ProCouponManager
import app.inject.AppDatabaseHolder
import app.network.dto.SyncClient
import app.sync.SyncTables
import app.sync.WorkoutSync
import net.quavilin.run.RunApp
import net.quavilin.run.core.db.RunDatabase
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import servers.FitnessServer
import settings.AppSettings
import settings.SettingsStore

/** The app as it starts (RunApp and its DI graph), pointed at one stand-in fitness server for the test class. */
abstract class GraphTest {
    protected val context = RuntimeEnvironment.getApplication() as RunApp
    /**
     * This is the graph that RunApp's component manager holds; each field below is taken from one
     * of its providers.
     */
    protected val graph = context.componentManager.d() as AppDatabaseHolder
    /**
     * The server is read through a getter because startServer sets it, and the !! throws if it is
     * read before startServer runs.
     */
    protected val server: FitnessServer get() = fitness!!
    protected val storage = graph.preferenceStorageProvider.get() as PreferenceStorage
    protected val db = graph.runDatabaseProvider.get() as RunDatabase
    protected val settings = graph.settingsStoreProvider.get() as SettingsStore
    protected val appSettings = graph.appSettingsProvider.get() as AppSettings
    protected val client = graph.syncClientProvider.get() as SyncClient
    protected val tables = graph.syncTablesProvider.get() as SyncTables
    protected val coupons = graph.proCouponManagerProvider.get() as ProCouponManager
    protected val sync = graph.workoutSyncProvider.get() as WorkoutSync

    companion object {
        private var fitness: FitnessServer? = null

        // Before Robolectric creates the application, so the graph's Retrofit reads the server's URL.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            fitness = FitnessServer.startForApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = fitness!!.close()
    }
}
