package app.workout2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.room.util.performSuspending
import app.coupon.ProCouponManager
import app.network.dto.ChatScreen
import app.network.dto.SyncApi
import app.network.dto.SyncClient
import app.network.dto.appJson
import app.network.dto.fitnessRetrofit
import app.sync.SyncTables
import app.sync.WorkoutSync
import app.sync2.RunStatisticDetailEntity
import app.sync2.RunStatisticEntity
import app.sync3.SyncRepository
import kotlinx.coroutines.runBlocking
import net.quavilin.run.core.db.RunDatabase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import servers.FitnessServer
import settings.AppSettings
import settings.SettingsStore
import si.ElevationRefiner
import si.TileSource
import workout.AchievementTracker
import workout.SyncRunner
import workout.WorkoutDeleter
import workout.WorkoutSummary

/** The workout/{id} summary reads a finished run from run.db, with the previous run of its level and day. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkoutSummaryTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val server = FitnessServer().start()
    private val db = Room.databaseBuilder(context, RunDatabase::class.java, "run.db")
        .addMigrations(RunDatabase.versionMigration)
        .addCallback(RunDatabase.pulseMigration)
        .fallbackToDestructiveMigration(dropAllTables = true)
        .build()

    @After
    fun stop() = server.close()

    private fun record(ts: Long, distance: Double, seconds: Int): Long = runBlocking {
        val runs = db.zoneDao()
        performSuspending(db, false, true) { c ->
            val id = runs.__runStatisticInserter.insertAndReturnId(c, RunStatisticEntity(level = 2, day = 3,
                dateStart = "2026-12-01 10:00:00", dateFinish = "2026-12-01 10:30:00", durationSec = seconds,
                distanceM = distance, isCompleted = 1, isIndoor = 0, idMyWorkout = 0, tsStart = ts, draft = 0))
            runs.__runStatisticDetailInserter.insert(c, RunStatisticDetailEntity(idStatistic = id, tip = 1, dateStart = "2026-12-01 10:00:00", tsStart = ts,
                durationSec = seconds, distanceM = distance))
            id
        } as Long
    }

    private fun summaryOf(id: Long): AchievementFetcher {
        val runs = db.zoneDao()
        val settings = AppSettings(context)
        val tables = SyncTables(db.summaryDao())
        val client = SyncClient(context, fitnessRetrofit(server.url).b(ChatScreen::class.java), settings, appJson)
        val sync = WorkoutSync(client, db.pulseDao(), db.sessionDao(), tables, settings, ProCouponManager(settings))
        return AchievementFetcher(
            runs, ElevationRefiner(runs, TileSource(context, OkHttpClient())), SyncRunner(runs, tables),
            WorkoutDeleter(sync, tables, AchievementTracker(runs, db.lapDao(), tables, sync), runs),
            SyncRepository(fitnessRetrofit(server.url).b(SyncApi::class.java), db.lapDao(), runs, settings),
            SettingsStore(context), SavedStateHandle(mapOf("id" to id)),
        )
    }

    @Test
    fun finishedRunShowsItsTotalsAndThePreviousRun() {
        val earlier = record(1_700_000_000L, 3000.0, 1200)
        val id = record(1_700_100_000L, 5000.0, 1500)
        val summary = summaryOf(id)
        var data: WorkoutData? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            data = summary.workout.value
            if (data != null) break
            Thread.sleep(20)
        }
        data!!
        assertEquals(5000.0, data.workout.distanceM, 0.0)
        assertEquals(1500, data.workout.durationSec)
        // 1500 s over 5 km is 300 s a kilometre.
        assertEquals(300.0, WorkoutSummary(data.workout, data.details.filterIsInstance<RunStatisticDetailEntity>()).computeSpeed()!!, 0.01)
        val (previous, totals) = data.previous!!
        assertEquals(earlier, (previous as RunStatisticEntity).id)
        assertEquals(3000.0, (totals as WorkoutSummary).distance, 0.0)
    }
}
