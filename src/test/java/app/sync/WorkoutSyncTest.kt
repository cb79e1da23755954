/*
 * Exercises WorkoutSync against the fitness server the test graph provides, with local rows
 * written straight through Room's inserters and raw SQL so that only the sync decides what is sent
 * or taken. Every test first signs in by writing a token into storage; uploads and downloads then
 * run through sync() or the job that reportFailure returns. A second database opened under another
 * file name acts as a second device signed in as the same runner, and must end up with the same
 * rows. The coupon check goes through LoginCoroutine and the activity's lifecycle, and account
 * deletion goes through AuthRepository.logout.
 */
package app.sync

import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import net.quavilin.run.MainActivity
import java.time.Duration
import android.os.Looper
import app.screens.GraphTest
import android.app.Application
import androidx.room.Room
import androidx.room.util.performSuspending
import app.auth.PreferenceStorage
import app.coupon.ProCouponManager
import app.network.dto.ChatScreen
import app.network.dto.SyncClient
import app.network.dto.appJson
import app.network.dto.fitnessRetrofit
import app.sync2.ProfileEntity
import app.sync2.RunAchievementEntity
import app.sync2.RunStatisticDetailEntity
import app.sync2.RunStatisticEntity
import app.sync2.StatGpsEntity
import app.sync2.StatPulseEntity
import app.sync2.SyncQueryFunction
import app.sync3.ActivityType
import app.sync3.MyWorkout
import app.sync3.MyWorkoutItem
import app.sync3.WorkoutRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import auth.AuthConfig
import auth.AuthConfigBuilder
import auth.AuthManager
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import net.quavilin.run.core.db.RunDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import servers.FitnessServer
import settings.AppSettings

/** The sync coordinator, the coupon check and account deletion, built as ServiceFactory builds them. */
@RunWith(RobolectricTestRunner::class)
class WorkoutSyncTest : GraphTest() {
    /** Another device: its own database file, its coordinator built as ServiceFactory builds it (id 14). */
    private fun open(name: String) = Room.databaseBuilder(context, RunDatabase::class.java, name)
        .addMigrations(RunDatabase.versionMigration)
        .addCallback(RunDatabase.pulseMigration)
        .fallbackToDestructiveMigration(dropAllTables = true)
        .build()

    /**
     * Builds a WorkoutSync over the given database's DAOs but with the graph's shared client,
     * settings and coupons, so a second database syncs as the runner whose token is stored.
     */
    private fun coordinator(db: RunDatabase) =
        WorkoutSync(client, db.pulseDao(), db.sessionDao(), SyncTables(db.summaryDao()), appSettings, coupons)

    /**
     * Signing in here is only the token stored under token_auth; the server keeps its rows per
     * token, as server.rows(token, table) reads them.
     */
    private fun signIn(token: String) = storage.write("token_auth", token)

    /**
     * Inserts a run through the DAO's inserter inside a write block and returns the new row id;
     * idOut and versionOut keep the entity's defaults, and the first test shows that a sync then
     * fills them from the server.
     */
    private fun recordRun(distance: Double): Long = runBlocking {
        performSuspending(db, false, true) {
            db.zoneDao().__runStatisticInserter.insertAndReturnId(it, RunStatisticEntity(level = 1, day = 1,
                dateStart = "2026-12-01 10:00:00", dateFinish = "2026-12-01 10:30:00", distanceM = distance,
                isIndoor = 0, idMyWorkout = 0, tsStart = 1_700_000_000L, draft = 0))
        } as Long
    }

    /**
     * Reads the row back from run.db on every call, so each assert sees what the sync last wrote;
     * the !! fails the test at once if the row is gone.
     */
    private fun localRun(id: Long): RunStatisticEntity = runBlocking { db.sessionDao().loadRecord(id)!! }

    @Test
    fun runsGoUpAndServerChangesComeDownWithoutOverwritingUnsentRows() = runBlocking {
        signIn("runner-1")
        val first = recordRun(2400.0)
        // Joining the job that reportFailure returns is enough for the new run to reach the
        // server, as the next asserts check: exactly one row for runner-1, with its distance, the
        // same idOut here and there, and a positive versionOut.
        sync.reportFailure(0, "run recorded").join()
        val sent = localRun(first)
        val onServer = server.rows("runner-1", "run_statistic").single()
        assertEquals(2400.0, onServer.getValue("distanceM").jsonPrimitive.content.toDouble(), 0.0)
        assertEquals(onServer.getValue("idOut").jsonPrimitive.content.toLong(), sent.idOut)
        assertTrue(sent.versionOut > 0)

        // Another device changes that run and records one more.
        server.change("runner-1", "run_statistic", sent.idOut, buildJsonObject { put("distanceM", 2500.0) })
        // An idOut of 0 adds a new row on the server; after the sync it lands here as the next
        // local id, first + 1, with draft 0.
        server.change("runner-1", "run_statistic", 0, buildJsonObject {
            put("level", 2); put("day", 1); put("dateStart", "2026-12-02 09:00:00"); put("dateFinish", "2026-12-02 09:20:00")
            put("distanceM", 5000.0); put("isIndoor", 0); put("idMyWorkout", 0); put("tsStart", 1_700_100_000L)
        })
        // The local row has not changed since its upload, so the server's 2500 replaces it.
        sync.sync()
        assertEquals(2500.0, localRun(first).distanceM, 0.0)
        val downloaded = localRun(first + 1)
        assertEquals(5000.0 to 0, downloaded.distanceM to downloaded.draft)

        // A row edited here before its upload keeps the local value against the server's.
        server.change("runner-1", "run_statistic", sent.idOut, buildJsonObject { put("distanceM", 2600.0) })
        // Resetting versionOut to 0 marks the row as edited here and not yet sent; the next sync
        // keeps the local 2700 over the server's 2600 and uploads it.
        performSuspending(db, false, true) { c ->
            c.prepare("UPDATE run_statistic SET distanceM = 2700, versionOut = 0 WHERE id = ?").use { it.bindLong(1, first); it.step() }
        }
        sync.sync()
        assertEquals(2700.0, localRun(first).distanceM, 0.0)
        assertEquals("2700.0", server.rows("runner-1", "run_statistic").first().getValue("distanceM").jsonPrimitive.content)
    }

    @Test
    fun aRunWithItsTrackAndAnOwnWorkoutReachAnotherDevice() = runBlocking {
        signIn("runner-4")
        val runId = recordRun(4000.0)
        val runs = db.zoneDao()
        // Child rows of the run: a detail segment, one GPS point, one pulse sample and an
        // achievement, each pointing at runId with no server id yet.
        performSuspending(db, false, true) { c ->
            runs.__runStatisticDetailInserter.insertAndReturnId(c, RunStatisticDetailEntity(0, runId, 1,
                "2026-12-01 10:00:00", "2026-12-01 10:10:00", 600, 1500.0, 0, 0, 0, 1_700_000_000L, 1_700_000_600L))
            runs.__statGpsInserter.insert(c, StatGpsEntity(0, runId, 1_700_000_000_000L, 55.7, 37.6,
                3.0, 120.0, 5.0, 0, 10, 0.0, 0.0, 0.0, 0.0, 0.0, 0, 0, 0))
            db.sessionDao().stage4.insert(c, listOf(StatPulseEntity(0, runId, 1_700_000_010_000L, 130, 0, 0, 0, 0)))
            runs.__runAchievementInserter.insertAndReturnId(c, RunAchievementEntity(tip = 1, value = 4000.0,
                date = "2026-12-01", idStatistic = runId, statIdOut = 0, ts = 1_700_000_000L))
        }
        val workouts = WorkoutRepository(db.gpsDao(), tables, sync)
        workouts.saveWorkout(MyWorkout(0, "Hills", 1, 0,
            listOf(MyWorkoutItem(-1, 0, ActivityType.Walk, 300), MyWorkoutItem(-2, 0, ActivityType.Run, 120))))
        sync.sync()
        // sync() can leave further work running as children of sync.clock's Job; joining them all
        // makes sure every upload has finished before the other database reads the server.
        sync.clock.coroutineContext[Job]!!.children.forEach { it.join() }

        // A fresh file, so the downloaded run gets local id 1 there, whatever its id is here.
        val other = open("other.db")
        coordinator(other).sync()
        val copy = other.sessionDao().loadRecord(1)!!
        assertEquals(4000.0 to localRun(runId).idOut, copy.distanceM to copy.idOut)
        // Each child table must hold exactly one row for the copied run, and only rows with an
        // idOut above 0, which came from the server, are counted.
        performSuspending(other, true, false) { c ->
            for (table in listOf("run_statistic_detail", "run_stat_gps", "run_stat_pulse", "run_achievement")) {
                c.prepare("SELECT COUNT(*) FROM $table WHERE idStatistic = ? AND idOut > 0").use {
                    it.bindLong(1, copy.id)
                    it.step()
                    assertEquals(table, 1L, it.getLong(0))
                }
            }
        }
        // A new coordinator over the same other database backs this repository; workoutsFlow's
        // first value must be just Hills, with its sections in their saved order.
        val workout = WorkoutRepository(other.gpsDao(), SyncTables(other.summaryDao()), coordinator(other)).workoutsFlow.first().single()
        assertEquals("Hills" to listOf(ActivityType.Walk to 300, ActivityType.Run to 120),
            workout.name to workout.items.map { it.phase to it.seconds })
    }

    @Test
    fun signingInWithAnEmptyProfileTakesTheAccountsProfile() = runBlocking {
        signIn("runner-5")
        server.change("runner-5", "profile", 0, buildJsonObject {
            put("name", "Ann"); put("dateBirthday", "1990-05-01"); put("sex", 1); put("rost", 170.0); put("ves", 60.0)
        })
        // Run directly on the calling coroutine; afterwards the empty local profile holds the
        // account's name and weight, along with server ids.
        LoginCoroutine(0, sync).run()
        val profile = performSuspending(db, true, false, SyncQueryFunction(1)) as ProfileEntity
        assertEquals("Ann" to 60.0, profile.name to profile.ves)
        assertTrue(profile.idOut > 0 && profile.versionOut > 0)
        // Waits for the sync that sign-in starts, so the server's versionOut below is read only
        // after it has run.
        sync.clock.coroutineContext[Job]!!.children.forEach { it.join() }
        // The sync that follows sign-in does not send the profile it has just taken back up.
        assertEquals("1", server.rows("runner-5", "profile").single().getValue("versionOut").jsonPrimitive.content)
    }

    @Test
    fun theCouponComesFromGetSettingsAtMostEveryTenSeconds() = runBlocking {
        signIn("runner-2")
        // Signed in, but the server has no coupon yet, so Pro stays off.
        LoginCoroutine(1, sync).run()
        assertFalse(coupons.isProActive())

        server.setCoupon("runner-2", "SPRING", "2999-12-31")
        // The coupon exists now, but this check comes less than ten seconds after the previous
        // one, so it is skipped and Pro stays off.
        LoginCoroutine(1, sync).run()
        assertFalse(coupons.isProActive())
        // Moving lastCheckTime back by 10 000 ms makes ten seconds look elapsed; the next call
        // reads the coupon and stores its end date under pro_coupon_end.
        sync.lastCheckTime -= 10_000
        LoginCoroutine(1, sync).run()
        assertTrue(coupons.isProActive())
        assertEquals("2999-12-31", appSettings.prefs.getString("pro_coupon_end", ""))
    }

    @Test
    fun returningToTheAppReadsTheCoupon() {
        signIn("runner-3")
        server.setCoupon("runner-3", "SPRING", "2999-12-31")
        // Leaving the app and coming back (RunApp's process observer, app.AppLifecycleObserver).
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Stopping the activity and running the main looper for two seconds puts the app in the
        // background; the coupon must not have been read by then.
        activity.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(coupons.isProActive())
        // The check that follows the resume finishes asynchronously, so the test polls real time
        // for up to five seconds in 10 ms steps.
        activity.start().resume()
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end && !coupons.isProActive()) Thread.sleep(10)
        assertTrue(coupons.isProActive())
    }

    @Test
    fun deletingTheAccountDropsItOnTheServerThenEndsTheSession() = runBlocking {
        signIn("runner-3")
        recordRun(3000.0)
        sync.sync()
        val accounts = AuthRepository(context, client, db.pulseDao(), db.sessionDao(), tables, appSettings, storage, sync, coupons)
        // Null means success: afterwards the runner's runs are gone from the server and
        // AuthManager reports signed out.
        assertNull(accounts.logout())
        assertTrue(server.rows("runner-3", "run_statistic").isEmpty())
        assertFalse(AuthManager.isLoggedIn())
        // With the session gone, a second deletion is refused and reported.
        assertTrue(accounts.logout() != null)
    }
}
