/*
 * Runs ElevationRefiner against a local TerrainServer. The test writes a finished run with three
 * GPS points through the Room inserters and refines it. It then reads the points back and compares
 * each altitudeDem with the height the server computes for that position. The server is started,
 * and its URL put in the terrain.url system property, when the test object is built, before the
 * refiner and TileSource exist; both are undone after the test. The refiner's Boolean result is
 * checked on both calls, so a second call on the same run must report false.
 */
package si

import android.app.Application
import androidx.room.Room
import androidx.room.util.performSuspending
import app.sync2.RunStatisticEntity
import app.sync2.StatGpsEntity
import kotlinx.coroutines.runBlocking
import net.quavilin.run.core.db.RunDatabase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import persistence.Checks
import servers.TerrainServer
import workout.RunStoreQuery

/** A finished run's track gets its terrain elevation from the tile server, once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ElevationRefinerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val server = TerrainServer().start().also { System.setProperty("terrain.url", it.url) }
    /**
     * Built with the migration, callback and destructive fallback that RunDatabase exposes, on the
     * same run.db name the app uses.
     */
    private val db = Room.databaseBuilder(context, RunDatabase::class.java, "run.db")
        .addMigrations(RunDatabase.versionMigration)
        .addCallback(RunDatabase.pulseMigration)
        .fallbackToDestructiveMigration(dropAllTables = true)
        .build()

    @After
    fun stop() {
        server.close()
        System.clearProperty("terrain.url")
    }

    @Test
    fun trackPointsTakeTheTerrainHeightAndAreNotFetchedAgain() = runBlocking {
        val runs = db.zoneDao()
        val points = listOf(55.7512 to 37.6184, 55.7530 to 37.6220, 55.7561 to 37.6250)
        val runId = performSuspending(db, false, true) { c ->
            val id = runs.__runStatisticInserter.insertAndReturnId(c, RunStatisticEntity(level = 1, day = 1,
                dateStart = "2026-12-01 10:00:00", dateFinish = "2026-12-01 10:30:00", distanceM = 700.0,
                isIndoor = 0, idMyWorkout = 0, tsStart = 1_700_000_000L, draft = 0))
            points.forEachIndexed { i, (lat, lon) ->
                runs.__statGpsInserter.insert(c, StatGpsEntity(0, id, 1_700_000_000_000L + i * 1000, lat, lon,
                    3.0, 120.0, 5.0, 0, 10, 0.0, 0.0, 0.0, 0.0, 0.0, 0, 0, 0))
            }
            id
        } as Long
        // Takes the DAO that wrote the points and a TileSource that fetches through a plain
        // OkHttpClient.
        val refiner = ElevationRefiner(runs, TileSource(context, OkHttpClient()))

        assertTrue(refiner.refine(runId))
        @Suppress("UNCHECKED_CAST")
        val stored = Checks.execute(db, RunStoreQuery(0, runId), true, false) as List<StatGpsEntity>
        for (point in stored) {
            // Each point's height must be within 1 m of the server's height at that latitude and
            // longitude.
            assertEquals(TerrainServer.heightAt(point.latitude, point.longitude), point.altitudeDem, 1.0)
        }
        // All three points lie in one zoom-12 tile, fetched once and then cached.
        assertEquals(1, server.served.size)
        // On the already refined run, the second call returns false.
        assertFalse(refiner.refine(runId))
    }
}
