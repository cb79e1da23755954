/*
 * Exercises the app's Room database end to end under Robolectric. Each test opens the database the
 * way the app does and writes rows through the generated inserters, the DAOs or statement objects
 * run inside a write transaction. It then checks the results through numbered query objects, raw
 * SQL and the DAOs' flows. The write and read helpers wrap Room's performSuspending, so every
 * block gets a SQLiteConnection and finishes before the next line runs. The last tests build a
 * version-4 file by hand with writeVersion4 and then open it, so the migration, the schema check
 * and the destructive rebuild all run on that file. Each test closes what it opened, and the first
 * reopens the same file to show that its rows survive.
 */
package net.quavilin.run.core.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.driver.AndroidSQLiteConnection
import app.run.db.RunDatabaseAction
import app.sync2.DateFormats
import app.sync2.LevelDay
import app.sync2.MyWorkoutItem
import app.sync2.MyWorkoutSaveItem
import app.sync2.ProfileEntity
import app.sync2.PulseRow
import app.sync2.RawQuery
import app.sync2.RunDatabaseCallback
import app.sync2.RunQueryTask
import app.sync2.RunMyWorkoutEntity
import app.sync2.RunStatisticDetailEntity
import app.sync2.RunStatisticEntity
import app.sync2.RunTaskEntity
import app.sync2.StatGpsEntity
import app.sync2.StatPulseEntity
import app.sync2.SyncQueryFunction
import app.sync2.TaskDayEntity
import app.sync2.TotalsRow
import app.sync2.UpdateStatisticDetailFinish
import app.sync2.UpdateStatisticFinish
import app.sync2.UploadAck
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.inject.AppDatabaseHolder
import app.inject.ServiceFactory
import net.quavilin.run.RunApp

@RunWith(RobolectricTestRunner::class)
class RunDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /** The database as the app opens it: RunApp's graph, ServiceFactory provider 6 (a new instance each call). */
    private fun open(): RunDatabase = ServiceFactory<RunDatabase>((context as RunApp).componentManager.d() as AppDatabaseHolder, 6).get()

    /**
     * Runs the block in a write transaction (read-only false, in transaction true) and blocks the
     * test thread until it returns; the block's result, such as a new row id, is passed back.
     */
    private fun <R> write(db: RunDatabase, block: (androidx.sqlite.SQLiteConnection) -> R): R =
        runBlocking { performSuspending(db, false, true, block) }

    /**
     * Same as write, but read-only and outside a transaction; the result is untyped, so callers
     * cast it to the list or entity they expect.
     */
    private fun read(db: RunDatabase, block: (androidx.sqlite.SQLiteConnection) -> Any?): Any? =
        runBlocking { performSuspending(db, true, false, block) }

    /**
     * Runs sql with args bound in order through a RawQuery and returns the one selected column as
     * Longs; a query such as SELECT 1 gives one entry per matching row, so the list's size counts
     * rows.
     */
    private fun ids(db: RunDatabase, sql: String, vararg args: Long): List<Long> =
        @Suppress("UNCHECKED_CAST")
        (read(db, RawQuery(1, sql, args.toList())) as List<Long>)

    /**
     * Writes one finished run with two segments, three GPS points and four pulse samples, plus a
     * draft and an unfinished run, then checks what each history query returns, deletes the run
     * and reopens the file.
     */
    @Test
    fun recordedRunIsReadBackThroughTheHistoryQueries() {
        val db = open()
        val runs = db.zoneDao()
        // The start time is in seconds; dates are formatted from milliseconds, hence each * 1000.
        val t0 = 1_700_000_000L
        val statId = write(db) {
            runs.__runStatisticInserter.insertAndReturnId(it, RunStatisticEntity(level = 2, day = 3,
                dateStart = DateFormats.formatDate(t0 * 1000), isIndoor = 0, idMyWorkout = 0, tsStart = t0, draft = 0))
        }
        // Two running segments with the pulse in and around them, and the GPS track.
        val segments = listOf(t0 to t0 + 600, t0 + 700 to t0 + 1300).map { (start, finish) ->
            val id = write(db) {
                runs.__runStatisticDetailInserter.insertAndReturnId(it, RunStatisticDetailEntity(0, statId, 1,
                    DateFormats.formatDate(start * 1000), "", 0, 0.0, 0, 0, 0, start, 0))
            }
            // Each segment is closed with 600 s and 1500 m, which gives the 1200 s and 3000 m
            // totals checked below; 1200 is less than the run's 1300 s because the 100 s between
            // the segments belongs to neither.
            write(db, UpdateStatisticDetailFinish(DateFormats.formatDate(finish * 1000), finish, 600, 1500.0, id))
            id
        }
        write(db) {
            for (i in 0 until 3) {
                // Three points one second apart, each a thousandth of a degree further north; only
                // their count is checked.
                runs.__statGpsInserter.insert(it, StatGpsEntity(0, statId, (t0 + i) * 1000, 55.0 + i / 1000.0, 37.0,
                    3.0, 120.0, 5.0, 0, i * 2, i * 3.0, 0.0, 0.0, 0.0, 0.0, 0, 0, 0))
            }
        }
        // Pulse samples as (seconds, bpm): t0+10 lies in the first segment and t0+800 in the
        // second, t0+650 falls in the 100 s gap, and the last sample repeats t0+10 with 90.
        val pulse = listOf(t0 + 10 to 120, t0 + 800 to 140, t0 + 650 to 200, t0 + 10 to 90)
        write(db) { c ->
            db.sessionDao().stage4.insert(c, pulse.map { (at, bpm) -> StatPulseEntity(0, statId, at * 1000, bpm, 0, 0, 0, 0) })
        }
        // Closes the run at t0+1300 with 1300 s, 3000 m, 900 steps and a completed flag of 1, the
        // values read back from the history below.
        write(db, UpdateStatisticFinish(DateFormats.formatDate((t0 + 1300) * 1000), t0 + 1300, 1300, 3000.0, 2.3, 900, 210.0, 1, 1, statId))
        // A finished draft and an unfinished run stay out of the history.
        write(db) {
            // The drafts query below returns this row, so it is stored as a draft even though it
            // has a finish date.
            runs.__runStatisticInserter.insertAndReturnId(it, RunStatisticEntity(level = 0, day = 0,
                dateStart = "x", dateFinish = "y", isIndoor = 1, idMyWorkout = 0, tsStart = t0 + 5000))
            // Has draft = 0 but no dateFinish, so neither the history nor the drafts query returns
            // it.
            runs.__runStatisticInserter.insertAndReturnId(it, RunStatisticEntity(level = 0, day = 0,
                dateStart = "x", isIndoor = 1, idMyWorkout = 0, tsStart = t0 + 6000, draft = 0))
        }

        @Suppress("UNCHECKED_CAST")
        val history = read(db, RunQueryTask(12)) as List<RunStatisticEntity>
        // Of the three rows, only the finished non-draft run is listed.
        assertEquals(listOf(statId), history.map { it.id })
        val run = history[0]
        assertEquals(DateFormats.formatDate((t0 + 1300) * 1000), run.dateFinish)
        assertEquals(1300, run.durationSec)
        assertEquals(3000.0, run.distanceM, 0.0)
        assertEquals(900, run.steps)
        assertEquals(1, run.isCompleted)
        // The stored start date parses back to the start time in milliseconds.
        assertEquals(t0 * 1000, DateFormats.parseDate(run.dateStart))
        assertEquals(1, read(db, RunQueryTask(10)))
        // The run's level and day come back as given, 2 and 3.
        assertEquals(listOf(LevelDay(2, 3)), read(db, RunQueryTask(18)))
        @Suppress("UNCHECKED_CAST")
        val drafts = read(db, RunQueryTask(16)) as List<RunStatisticEntity>
        // Only the draft is returned, identified by its start at t0+5000.
        assertEquals(listOf(t0 + 5000), drafts.map { it.tsStart })
        // Totals over the segments; the average pulse counts only samples inside a segment, and
        // the repeated sample time was ignored.
        assertEquals(listOf(TotalsRow(3000.0, 1200, statId)), read(db, RunQueryTask(15)))
        // The average is (120 + 140) / 2 = 130. The t0+650 sample lies outside both segments, and
        // the second t0+10 sample (90) was not stored; had it replaced the first one, the result
        // would be (90 + 140) / 2 = 115.
        assertEquals(listOf(PulseRow(130, statId)), read(db, RunQueryTask(9)))
        assertEquals(3, ids(db, "SELECT id FROM run_stat_gps WHERE idStatistic = ?", statId).size)
        // The two segment inserts returned different ids.
        assertEquals(2, segments.toSet().size)
        // Made on create: the profile row and the indexes over unsent points.
        assertEquals("{}", (read(db, SyncQueryFunction(1)) as ProfileEntity).jsonFields)
        // Each of the two names matches one row in sqlite_master, so a count of 2 means both
        // indexes exist.
        assertEquals(2, ids(db, "SELECT 1 FROM sqlite_master WHERE name IN ('run_gps_unsynced', 'run_pulse_unsynced')").size)

        // Deleting the run flags it and all that was recorded under it.
        runBlocking { runs.markAchievementsDeleted(statId, emptyList()) }
        // The deleted run drops out of the history, and none of its GPS points or pulse samples is
        // left with del = 0.
        assertEquals(emptyList<Any>(), read(db, RunQueryTask(12)))
        assertEquals(emptyList<Long>(), ids(db, "SELECT id FROM run_stat_gps WHERE del = 0"))
        assertEquals(emptyList<Long>(), ids(db, "SELECT id FROM run_stat_pulse WHERE del = 0"))
        // open() makes a new instance each time, so this one is closed before the file is opened
        // again.
        db.close()
        // Opened again, the file passes the identity check and keeps its rows.
        val again = open()
        // Three rows: the deleted run, the draft and the unfinished run, so the delete only set
        // flags and removed no rows.
        assertEquals(3, ids(again, "SELECT id FROM run_statistic").size)
        again.close()
    }

    /**
     * Follows the saved-workout list through create, edit, reorder and delete, receiving one
     * emission from the DAO's flow per change.
     */
    @Test
    fun ownWorkoutsAreSavedReorderedAndDeleted() = runBlocking {
        val db = open()
        val workouts = db.gpsDao()
        // The list the workout screens show, emitted again after every change.
        val shown = Channel<List<String>>(Channel.UNLIMITED)
        // An unlimited channel never suspends the collector, and distinctUntilChanged skips
        // repeated lists, so each receive below matches one change; the first is the empty list
        // before any save.
        val watching = launch { workouts.loadRunMyWorkouts().distinctUntilChanged().collect { list -> shown.send(list.map { it.name }) } }
        assertEquals(emptyList<String>(), shown.receive())

        // Id 0 saves a new workout and returns its id; nextMyWorkoutSort supplies its sort value,
        // and the list shows the workouts in that order, so Hills follows Intervals.
        val first = workouts.syncRunData(0, "Intervals", workouts.nextMyWorkoutSort(), 100,
            listOf(MyWorkoutSaveItem(1, 60), MyWorkoutSaveItem(2, 120), MyWorkoutSaveItem(1, 30)))
        assertEquals(listOf("Intervals"), shown.receive())
        val second = workouts.syncRunData(0, "Hills", workouts.nextMyWorkoutSort(), 100, listOf(MyWorkoutSaveItem(3, 45)))
        assertEquals(listOf("Intervals", "Hills"), shown.receive())
        assertEquals(2, workouts.countMyWorkouts())
        // The saved items count as sent, so a later save shows which ones changed.
        write(db) { c -> c.prepare("UPDATE run_my_workout_item SET versionOut = 7").use { it.step() } }

        // Saving under an existing id returns that id and replaces the items by position. Position
        // 0 stays (1, 60) and keeps versionOut 7, position 1 changes from (2, 120) to (3, 90) and
        // gets 0, and the third old item is dropped.
        assertEquals(first, workouts.syncRunData(first, "Intervals 2", 0, 200,
            listOf(MyWorkoutSaveItem(1, 60), MyWorkoutSaveItem(3, 90))))
        assertEquals(listOf("Intervals 2", "Hills"), shown.receive())
        val items = workouts.loadMyWorkoutItems(first)
        assertEquals(listOf(0 to 1, 1 to 3), items.map { it.pos to it.tip })
        assertEquals(listOf(60, 90), items.map { it.secondTask })
        assertEquals(listOf(7L, 0L), items.map { it.versionOut })

        // The order of the given ids becomes the shown order.
        workouts.syncIdList(listOf(second, first))
        assertEquals(listOf("Hills", "Intervals 2"), shown.receive())

        // Removes the workout and its items: the list loses it, and both loads come back empty.
        workouts.syncStatIds(first)
        assertEquals(listOf("Hills"), shown.receive())
        assertEquals(null, workouts.loadMyWorkout(first))
        assertEquals(emptyList<Any>(), workouts.loadMyWorkoutItems(first))
        watching.cancel()
        db.close()
    }

    /**
     * Saves rows as they arrive from the server, keyed by idOut, and checks updates in place,
     * local changes that are kept, items stored under the local workout, points that are not
     * duplicated and upload acknowledgements.
     */
    @Test
    fun serverRowsAreStoredByTheirServerIdWithoutOverwritingLocalChanges() = runBlocking {
        val db = open()
        val sync = db.sessionDao()
        fun run(distance: Double) = RunStatisticEntity(level = 1, day = 1, dateStart = "s", dateFinish = "f",
            distanceM = distance, isIndoor = 0, idMyWorkout = 0, tsStart = 10, draft = 0, isMine = 0, idOut = 500, versionOut = 3)
        // The first save of server id 500 adds a local row with draft 0 and isMine 0, which the
        // next line finds by idOut.
        sync.saveNamedRecord(run(1000.0))
        val local = ids(db, "SELECT id FROM run_statistic WHERE idOut = 500 AND draft = 0 AND isMine = 0").single()
        // A second save with the same idOut updates that row instead of adding another, so its
        // distance becomes 2000.
        sync.saveNamedRecord(run(2000.0))
        assertEquals(2000.0, sync.loadRecord(local)!!.distanceM, 0.0)
        // Changed here and not yet sent: the server's copy does not overwrite it.
        write(db, UpdateStatisticFinish("g", 20, 10, 3000.0, 0.0, 0, 0.0, 1, 1, local))
        // After the local update to 3000 m, the server's 4000 m is not applied.
        sync.saveNamedRecord(run(4000.0))
        assertEquals(3000.0, sync.loadRecord(local)!!.distanceM, 0.0)

        // An item of a server workout is stored under the local workout's id.
        sync.saveRecord(RunMyWorkoutEntity(name = "W", sort = 0, tsCreate = 1, tsUpdate = 1, idOut = 600, versionOut = 1))
        val workout = ids(db, "SELECT id FROM run_my_workout WHERE idOut = 600").single()
        // The item refers to server workout 600 and has server id 700; the call returns true, and
        // the stored row's idWorkout is the local id of the workout saved just above.
        assertTrue(sync.deleteIfPresent(MyWorkoutItem(0L, 600L, 0, 2, 45, 0, 700L, 1L), 600))
        assertEquals(listOf(workout), ids(db, "SELECT idWorkout FROM run_my_workout_item WHERE idOut = 700"))

        // Points and samples already stored are not added twice; an upload ack marks a point sent.
        fun gps(idOut: Long) = StatGpsEntity(0, local, idOut, 0.0, 0.0, 0.0, 0.0, 0.0, 0, 0, 0.0, 0.0, 0.0, 0.0, 0.0, 0, idOut, 1)
        sync.insertMissingGps(listOf(gps(800), gps(801)))
        // The second batch repeats 800, so only 802 is added and one row remains per idOut.
        sync.insertMissingGps(listOf(gps(800), gps(802)))
        assertEquals(listOf(800L, 801L, 802L), ids(db, "SELECT idOut FROM run_stat_gps ORDER BY idOut"))
        sync.insertMissingPulse(listOf(StatPulseEntity(0, local, 5, 100, 0, 0, 900, 1)))
        assertEquals(listOf(900L), ids(db, "SELECT idOut FROM run_stat_pulse"))
        val point = ids(db, "SELECT id FROM run_stat_gps WHERE idOut = 801").single()
        // The ack names the local row id and gives that row server id 811 and version 9; the query
        // finds the same row under the new values.
        sync.saveGpsEntries(listOf(UploadAck(point, 811, 9)))
        assertEquals(listOf(point), ids(db, "SELECT id FROM run_stat_gps WHERE idOut = 811 AND versionOut = 9"))
        db.close()
    }

    @Test
    fun downloadedProgrammeReplacesTheStoredOne() = runBlocking {
        val db = open()
        // syncTasks replaces all programmes and days: after the second call, only programme 3 and
        // day 20 remain.
        val programme = db.lapDao()
        fun day(id: Int, level: Int, day: Int, task: Int, seconds: Int) = TaskDayEntity(id, level, day, task, seconds)
        programme.syncTasks(arrayListOf(RunTaskEntity(1, "Walk", "", "", 0), RunTaskEntity(2, "Run", "", "", 1)),
            arrayListOf(day(10, 1, 1, 1, 300), day(11, 1, 1, 2, 60), day(12, 1, 2, 2, 90)))
        // Level 1, day 1 picks rows 10 and 11 in order (300 s, then 60 s); row 12 belongs to day
        // 2.
        assertEquals(listOf(300, 60), programme.loadTasks(1, 1).map { it.secondTask })
        programme.syncTasks(arrayListOf(RunTaskEntity(3, "Fast", "", "", 2)), arrayListOf(day(20, 2, 1, 3, 30)))
        assertEquals(listOf(3), programme.loadPrograms().map { it.id })
        assertEquals(emptyList<Any>(), programme.loadTasks(1, 1))
        // days() is a flow, and first() takes its current rows.
        assertEquals(listOf(20), programme.days().first().map { it.id })
        db.close()
    }

    /** A version-4 file: the version-5 schema without the four GPS columns that 5 added. */
    private fun writeVersion4(change: (SQLiteDatabase) -> Unit = {}) {
        // Removes any run.db left by an earlier call, so each build starts from an empty file.
        context.deleteDatabase("run.db")
        val file = context.getDatabasePath("run.db")
        file.parentFile!!.mkdirs()
        val sql = SQLiteDatabase.openOrCreateDatabase(file, null)
        RunDatabaseCallback(RunDatabase_Impl()).a(AndroidSQLiteConnection(sql))
        for (column in listOf("pressureHpa", "altitudeDem", "vAccuracy", "altitudeMsl")) {
            sql.execSQL("ALTER TABLE run_stat_gps DROP COLUMN $column")
        }
        // Replaces the stored identity hash; after the migration, the test finds the schema's hash
        // written back in its place.
        sql.execSQL("UPDATE room_master_table SET identity_hash = 'v4'")
        // As the first row, it gets id 1, which the GPS row below refers to through idStatistic.
        sql.execSQL("INSERT INTO run_statistic (level, day, dateStart, dateFinish, durationSec, distanceM, avgSpeed, steps, kcal, isGps, isCompleted, isIndoor, idMyWorkout, myName, hrAvg, hrMax, goalType, goalValue, draft, isMine, del, idOut, versionOut, tsStart, tsFinish) VALUES (1, 1, 'a', 'b', 600, 1000.0, 1.6, 0, 0, 1, 1, 0, 0, '', 0, 0, 0, 0, 0, 1, 0, 0, 0, 50, 650)")
        sql.execSQL("INSERT INTO run_stat_gps (idStatistic, date, latitude, longitude, speed, altitude, accuracy, tipBegin, steps, distanceM, del, idOut, versionOut) VALUES (1, 50000, 55.5, 37.5, 2.0, 100.0, 4.0, 0, 0, 0.0, 0, 0, 0)")
        // Sets the file's user version, which Room reads to choose the migration path on open.
        sql.version = 4
        // Lets a test alter the file before it is closed and then opened by Room.
        change(sql)
        sql.close()
    }

    /**
     * Builds a version-4 file with one run and one point, then opens it through the app's graph so
     * that the 4-to-5 migration runs on it.
     */
    @Test
    fun version4DatabaseIsMigratedWithItsRowsKept() {
        writeVersion4()
        val db = open()
        @Suppress("UNCHECKED_CAST")
        val history = read(db, RunQueryTask(12)) as List<RunStatisticEntity>
        assertEquals(listOf(1000.0), history.map { it.distanceM })
        // The row written before the migration keeps its latitude and reads 0 in altitudeMsl, one
        // of the columns version 5 added.
        assertEquals(listOf(1L), ids(db, "SELECT id FROM run_stat_gps WHERE altitudeMsl = 0 AND latitude = 55.5"))
        val connection = db.connection()
        assertEquals(5, connection.db.version)
        // The placeholder hash 'v4' has been replaced by the schema's identity hash.
        assertEquals(listOf("3eebacbc74e1fb3c8576b11f9b7e2df8"),
            read(db) { c -> c.prepare("SELECT identity_hash FROM room_master_table").use { it.step(); listOf(it.getText(0)) } })
        db.close()
    }

    @Test
    fun schemaThatDoesNotValidateIsRefusedAndAnUnknownVersionIsRebuilt() {
        // A version-4 file whose pulse index is not unique does not pass the schema check after
        // the migration, and the database does not open.
        writeVersion4 {
            // Recreates the pulse index without UNIQUE; the migration leaves it as it is, so the
            // check that follows finds that run_stat_pulse differs from the expected schema.
            it.execSQL("DROP INDEX index_run_stat_pulse_idStatistic_date")
            it.execSQL("CREATE INDEX index_run_stat_pulse_idStatistic_date ON run_stat_pulse (idStatistic, date)")
        }
        try {
            // The schema check runs when the connection is first opened; if this line returns, the
            // test fails.
            open().connection()
            fail("opened")
        } catch (e: IllegalStateException) {
            // Room's message names the table and the entity that failed the check.
            assertTrue(e.message!!, e.message!!.startsWith("Migration didn't properly handle: run_stat_pulse(net.quavilin.run.core.db.RunStatPulseEntity)"))
        }
        // With no migration from version 3, every table is dropped and the schema made anew.
        writeVersion4 { it.version = 3 }
        val db = open()
        // The rebuilt database holds no runs, so the history is empty and the version is 5.
        assertEquals(emptyList<Any>(), read(db, RunQueryTask(12)))
        assertEquals(5, db.connection().db.version)
        db.close()
    }
}
