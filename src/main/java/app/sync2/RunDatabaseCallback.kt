package app.sync2

import android.support.v4.media.session.a_2
import java.util.concurrent.locks.ReentrantLock
import k5.g_2
import net.quavilin.run.core.db.RunDatabase_Impl
import u6.f_2
import u6.h_2
import u6.i_2

/**
 * The superclass receives 5 and two string literals; the first literal is the same text that
 * method a writes into room_master_table, so the two copies have to be changed together.
 */
class RunDatabaseCallback(database: RunDatabase_Impl) : g_2(
    5,
    "3eebacbc74e1fb3c8576b11f9b7e2df8",
    "94376ce77897fa363f2352b43ca2ed9a",
) {
    @JvmField
    val database = database

    // Creates all tables and indices, plus Room's master table with the identity hash.
    public override fun a(connection: androidx.sqlite.SQLiteConnection) {
        // Every CREATE uses IF NOT EXISTS, so running a on a connection that already holds a table
        // leaves that table and its rows untouched instead of failing. run_tasks, run_tasks_day
        // and profile use a plain INTEGER primary key with no AUTOINCREMENT, unlike the other id
        // tables.
        a_2.n(connection, "CREATE TABLE IF NOT EXISTS `run_tasks` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `note` TEXT NOT NULL, `idImage` TEXT NOT NULL, `tip` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        a_2.n(connection, "CREATE TABLE IF NOT EXISTS `run_tasks_day` (`id` INTEGER NOT NULL, `level` INTEGER NOT NULL, `day` INTEGER NOT NULL, `idTask` INTEGER NOT NULL, `secondTask` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_tasks_day_level_day` ON `run_tasks_day` (`level`, `day`)")
        // AUTOINCREMENT here, and on the other tables that use it, means SQLite never reuses the
        // rowid of a deleted row. run_statistic has 26 columns, all NOT NULL with no default, so
        // every insert must supply each of them; it gets four separate indices below.
        a_2.n(connection, "CREATE TABLE IF NOT EXISTS `run_statistic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `level` INTEGER NOT NULL, `day` INTEGER NOT NULL, `dateStart` TEXT NOT NULL, `dateFinish` TEXT NOT NULL, `durationSec` INTEGER NOT NULL, `distanceM` REAL NOT NULL, `avgSpeed` REAL NOT NULL, `steps` INTEGER NOT NULL, `kcal` REAL NOT NULL, `isGps` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `isIndoor` INTEGER NOT NULL, `idMyWorkout` INTEGER NOT NULL, `myName` TEXT NOT NULL, `hrAvg` INTEGER NOT NULL, `hrMax` INTEGER NOT NULL, `goalType` INTEGER NOT NULL, `goalValue` INTEGER NOT NULL, `draft` INTEGER NOT NULL, `isMine` INTEGER NOT NULL, `del` INTEGER NOT NULL, `idOut` INTEGER NOT NULL, `versionOut` INTEGER NOT NULL, `tsStart` INTEGER NOT NULL, `tsFinish` INTEGER NOT NULL)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_statistic_level_day` ON `run_statistic` (`level`, `day`)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_statistic_dateStart` ON `run_statistic` (`dateStart`)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_statistic_idOut` ON `run_statistic` (`idOut`)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_statistic_tsStart` ON `run_statistic` (`tsStart`)")
        a_2.n(connection, "CREATE TABLE IF NOT EXISTS `run_statistic_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idStatistic` INTEGER NOT NULL, `tip` INTEGER NOT NULL, `dateStart` TEXT NOT NULL, `dateFinish` TEXT NOT NULL, `durationSec` INTEGER NOT NULL, `distanceM` REAL NOT NULL, `del` INTEGER NOT NULL, `idOut` INTEGER NOT NULL, `versionOut` INTEGER NOT NULL, `tsStart` INTEGER NOT NULL, `tsFinish` INTEGER NOT NULL)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_statistic_detail_idStatistic` ON `run_statistic_detail` (`idStatistic`)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_statistic_detail_idOut` ON `run_statistic_detail` (`idOut`)")
        // Only run_stat_gps declares defaults: pressureHpa, altitudeDem, vAccuracy and altitudeMsl
        // are DEFAULT 0, so an insert that omits them stores 0 rather than failing the NOT NULL
        // check.
        a_2.n(connection, "CREATE TABLE IF NOT EXISTS `run_stat_gps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idStatistic` INTEGER NOT NULL, `date` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `speed` REAL NOT NULL, `altitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `tipBegin` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `distanceM` REAL NOT NULL, `pressureHpa` REAL NOT NULL DEFAULT 0, `altitudeDem` REAL NOT NULL DEFAULT 0, `vAccuracy` REAL NOT NULL DEFAULT 0, `altitudeMsl` REAL NOT NULL DEFAULT 0, `del` INTEGER NOT NULL, `idOut` INTEGER NOT NULL, `versionOut` INTEGER NOT NULL)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_stat_gps_idStatistic` ON `run_stat_gps` (`idStatistic`)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_stat_gps_idOut` ON `run_stat_gps` (`idOut`)")
        a_2.n(connection, "CREATE TABLE IF NOT EXISTS `run_stat_pulse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idStatistic` INTEGER NOT NULL, `date` INTEGER NOT NULL, `bpm` INTEGER NOT NULL, `tip` INTEGER NOT NULL, `del` INTEGER NOT NULL, `idOut` INTEGER NOT NULL, `versionOut` INTEGER NOT NULL)")
        // The only UNIQUE index in the schema: a second pulse row with the same idStatistic and
        // date is rejected with a constraint error unless the insert names a conflict clause such
        // as REPLACE or IGNORE.
        a_2.n(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_run_stat_pulse_idStatistic_date` ON `run_stat_pulse` (`idStatistic`, `date`)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_stat_pulse_idOut` ON `run_stat_pulse` (`idOut`)")
        a_2.n(connection, "CREATE TABLE IF NOT EXISTS `run_my_workout` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `sort` INTEGER NOT NULL, `tsCreate` INTEGER NOT NULL, `tsUpdate` INTEGER NOT NULL, `del` INTEGER NOT NULL, `idOut` INTEGER NOT NULL, `versionOut` INTEGER NOT NULL)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_my_workout_idOut` ON `run_my_workout` (`idOut`)")
        a_2.n(connection, "CREATE TABLE IF NOT EXISTS `run_my_workout_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idWorkout` INTEGER NOT NULL, `pos` INTEGER NOT NULL, `tip` INTEGER NOT NULL, `secondTask` INTEGER NOT NULL, `del` INTEGER NOT NULL, `idOut` INTEGER NOT NULL, `versionOut` INTEGER NOT NULL)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_my_workout_item_idWorkout_pos` ON `run_my_workout_item` (`idWorkout`, `pos`)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_my_workout_item_idOut` ON `run_my_workout_item` (`idOut`)")
        a_2.n(connection, "CREATE TABLE IF NOT EXISTS `run_achievement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tip` INTEGER NOT NULL, `value` REAL NOT NULL, `date` TEXT NOT NULL, `idStatistic` INTEGER NOT NULL, `statIdOut` INTEGER NOT NULL, `isShown` INTEGER NOT NULL, `del` INTEGER NOT NULL, `idOut` INTEGER NOT NULL, `versionOut` INTEGER NOT NULL, `ts` INTEGER NOT NULL)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_achievement_tip_del` ON `run_achievement` (`tip`, `del`)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_achievement_idStatistic` ON `run_achievement` (`idStatistic`)")
        a_2.n(connection, "CREATE INDEX IF NOT EXISTS `index_run_achievement_idOut` ON `run_achievement` (`idOut`)")
        a_2.n(connection, "CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `dateBirthday` TEXT NOT NULL, `sex` INTEGER NOT NULL, `rost` REAL NOT NULL, `ves` REAL NOT NULL, `vesSuper` REAL NOT NULL, `fis` INTEGER NOT NULL, `jsonFields` TEXT NOT NULL, `idOut` INTEGER NOT NULL, `versionOut` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // version is keyed by its TEXT name column, the only table whose primary key is not an
        // integer id.
        a_2.n(connection, "CREATE TABLE IF NOT EXISTS `version` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, `version` INTEGER NOT NULL, `newVersion` INTEGER NOT NULL, `isLoad` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`name`))")
        // The master table is created after all schema tables, and INSERT OR REPLACE with the
        // fixed id 42 keeps it at a single row whose hash is overwritten on every run.
        a_2.n(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        a_2.n(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3eebacbc74e1fb3c8576b11f9b7e2df8')")
    }

    // Drops all tables of the schema.
    public override fun c(connection: androidx.sqlite.SQLiteConnection) {
        // Drops follow the creation order; SQLite removes each table's indices along with it, and
        // room_master_table is not in this list, so it survives c.
        a_2.n(connection, "DROP TABLE IF EXISTS `run_tasks`")
        a_2.n(connection, "DROP TABLE IF EXISTS `run_tasks_day`")
        a_2.n(connection, "DROP TABLE IF EXISTS `run_statistic`")
        a_2.n(connection, "DROP TABLE IF EXISTS `run_statistic_detail`")
        a_2.n(connection, "DROP TABLE IF EXISTS `run_stat_gps`")
        a_2.n(connection, "DROP TABLE IF EXISTS `run_stat_pulse`")
        a_2.n(connection, "DROP TABLE IF EXISTS `run_my_workout`")
        a_2.n(connection, "DROP TABLE IF EXISTS `run_my_workout_item`")
        a_2.n(connection, "DROP TABLE IF EXISTS `run_achievement`")
        a_2.n(connection, "DROP TABLE IF EXISTS `profile`")
        a_2.n(connection, "DROP TABLE IF EXISTS `version`")
    }

    /**
     * No statements run here.
     */
    public override fun r(connection: androidx.sqlite.SQLiteConnection) = Unit

    // Sets up the table modification log used for invalidation tracking.
    public override fun s(connection: androidx.sqlite.SQLiteConnection) {
        // Both the tracker and its state come from the database held in the field, so s depends on
        // database.d() being usable when the connection is opened.
        val tracker = database.d()
        val trackerState = tracker.b
        // The modification log is only set up on writable connections.
        val queryOnly = connection.X("PRAGMA query_only").use { statement ->
            statement.S()
            statement.getLong(0) != 0L
        }
        if (!queryOnly) {
            // temp_store = MEMORY keeps temporary tables such as the log in memory, and
            // recursive_triggers = 1 lets triggers fire from statements that other triggers run.
            a_2.n(connection, "PRAGMA temp_store = MEMORY")
            a_2.n(connection, "PRAGMA recursive_triggers = 1")
            // Dropping first means the CREATE below always makes a new, empty log; with IF NOT
            // EXISTS alone an existing log would be kept along with its invalidated values.
            a_2.n(connection, "DROP TABLE IF EXISTS room_table_modification_log")
            // When trackerState.d is true the log is a TEMP table, which SQLite makes visible only
            // to the connection that created it.
            if (trackerState.d) {
                a_2.n(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
            } else {
                // Without temp tables the log is created as a regular table.
                a_2.n(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)".replace("TEMP", ""))
            }
            val tableStates = trackerState.h
            // The cast throws ClassCastException if tableStates.b is anything other than a
            // ReentrantLock.
            val lock = tableStates.b as ReentrantLock
            lock.lock()
            try {
                // The flag is written only while the lock is held, and the finally releases the
                // lock even if the write throws, so the lock is never left held.
                tableStates.a = true
            } finally {
                lock.unlock()
            }
        }
        // The empty synchronized block only takes and releases tracker.g's monitor, so s blocks
        // until any thread currently holding that monitor leaves it; it runs on read-only
        // connections too.
        synchronized(tracker.g) {}
    }

    /**
     * No statements run here.
     */
    public override fun t(connection: androidx.sqlite.SQLiteConnection) = Unit

    // Drops the FTS content sync triggers before migrating.
    public override fun u(connection: androidx.sqlite.SQLiteConnection) {
        // Names are gathered into a list first, and use closes the query statement before any DROP
        // runs, so sqlite_master is not changed while it is being read.
        val triggers = buildList<String> {
            connection.X("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                while (statement.S()) {
                    add(statement.G(0))
                }
            }
        }
        for (trigger in triggers) {
            // startsWith is case-sensitive; triggers with any other name are left in place, and
            // with no matching triggers the loop issues nothing.
            if (trigger.startsWith("room_fts_content_sync_")) {
                a_2.n(connection, "DROP TRIGGER IF EXISTS $trigger")
            }
        }
    }

    // Compares every table with the expected schema and reports the first mismatch.
    public override fun v(connection: androidx.sqlite.SQLiteConnection): h8.a_2 {
        // In each expected column entry the fourth argument is 1 only for the primary-key column
        // and 0 for the rest, the fifth is the default text or null, and the type strings match
        // the CREATE statement in a.
        val _columnsRunTask = mapOf("id" to f_2("id", "INTEGER", true, 1, null, 1), "name" to f_2("name", "TEXT", true, 0, null, 1), "note" to f_2("note", "TEXT", true, 0, null, 1), "idImage" to f_2("idImage", "TEXT", true, 0, null, 1), "tip" to f_2("tip", "INTEGER", true, 0, null, 1),)
        // No table in this schema declares REFERENCES, so every foreign-key set in v stays empty,
        // typed as Nothing.
        val _foreignKeysRunTask = mutableSetOf<Nothing>()
        // run_tasks has no CREATE INDEX in a, so its expected index set stays empty; adding an
        // index there means adding an h_2 entry here as well.
        val _indicesRunTask = mutableSetOf<h_2>()
        val _infoRunTask = i_2("run_tasks", _columnsRunTask, _foreignKeysRunTask, _indicesRunTask)
        // The check passes only when i_2.equals reports the expected description equal to the
        // value read back for the same table name.
        val _existingRunTask = a.a_2.y(connection, "run_tasks")
        if (!_infoRunTask.equals(_existingRunTask)) {
            // A mismatch returns false with a message built from the table name, an entity class
            // name and both descriptions, for example
            // "run_tasks(net.quavilin.run.core.db.RunTaskEntity).\n Expected:\n" followed by the
            // expected text, "\n Found:\n" and the found text. Tables after this one are not
            // checked.
            return h8.a_2("run_tasks(net.quavilin.run.core.db.RunTaskEntity).\n Expected:\n" + _infoRunTask + "\n Found:\n" + _existingRunTask, false)
        }
        val _columnsRunTasksDay = mapOf("id" to f_2("id", "INTEGER", true, 1, null, 1), "level" to f_2("level", "INTEGER", true, 0, null, 1), "day" to f_2("day", "INTEGER", true, 0, null, 1), "idTask" to f_2("idTask", "INTEGER", true, 0, null, 1), "secondTask" to f_2("secondTask", "INTEGER", true, 0, null, 1),)
        val _foreignKeysRunTasksDay = mutableSetOf<Nothing>()
        val _indicesRunTasksDay = mutableSetOf<h_2>()
        // Index entries list the name, the unique flag, the columns in index order and one "ASC"
        // per column, matching the CREATE INDEX on (level, day).
        _indicesRunTasksDay.add(h_2("index_run_tasks_day_level_day", false, listOf("level", "day"), listOf("ASC", "ASC")))
        val _infoRunTasksDay = i_2("run_tasks_day", _columnsRunTasksDay, _foreignKeysRunTasksDay, _indicesRunTasksDay)
        val _existingRunTasksDay = a.a_2.y(connection, "run_tasks_day")
        if (!_infoRunTasksDay.equals(_existingRunTasksDay)) {
            return h8.a_2("run_tasks_day(net.quavilin.run.core.db.RunTaskDayEntity).\n Expected:\n" + _infoRunTasksDay + "\n Found:\n" + _existingRunTasksDay, false)
        }
        // Lists all 26 columns of the CREATE statement in the same order, each with null as the
        // default, since none is declared there.
        val _columnsRunStatistic = mapOf("id" to f_2("id", "INTEGER", true, 1, null, 1), "level" to f_2("level", "INTEGER", true, 0, null, 1), "day" to f_2("day", "INTEGER", true, 0, null, 1), "dateStart" to f_2("dateStart", "TEXT", true, 0, null, 1), "dateFinish" to f_2("dateFinish", "TEXT", true, 0, null, 1), "durationSec" to f_2("durationSec", "INTEGER", true, 0, null, 1), "distanceM" to f_2("distanceM", "REAL", true, 0, null, 1), "avgSpeed" to f_2("avgSpeed", "REAL", true, 0, null, 1), "steps" to f_2("steps", "INTEGER", true, 0, null, 1), "kcal" to f_2("kcal", "REAL", true, 0, null, 1), "isGps" to f_2("isGps", "INTEGER", true, 0, null, 1), "isCompleted" to f_2("isCompleted", "INTEGER", true, 0, null, 1), "isIndoor" to f_2("isIndoor", "INTEGER", true, 0, null, 1), "idMyWorkout" to f_2("idMyWorkout", "INTEGER", true, 0, null, 1), "myName" to f_2("myName", "TEXT", true, 0, null, 1), "hrAvg" to f_2("hrAvg", "INTEGER", true, 0, null, 1), "hrMax" to f_2("hrMax", "INTEGER", true, 0, null, 1), "goalType" to f_2("goalType", "INTEGER", true, 0, null, 1), "goalValue" to f_2("goalValue", "INTEGER", true, 0, null, 1), "draft" to f_2("draft", "INTEGER", true, 0, null, 1), "isMine" to f_2("isMine", "INTEGER", true, 0, null, 1), "del" to f_2("del", "INTEGER", true, 0, null, 1), "idOut" to f_2("idOut", "INTEGER", true, 0, null, 1), "versionOut" to f_2("versionOut", "INTEGER", true, 0, null, 1), "tsStart" to f_2("tsStart", "INTEGER", true, 0, null, 1), "tsFinish" to f_2("tsFinish", "INTEGER", true, 0, null, 1),)
        val _foreignKeysRunStatistic = mutableSetOf<Nothing>()
        val _indicesRunStatistic = mutableSetOf<h_2>()
        // Four expected indices, matching the four CREATE INDEX statements on run_statistic in a,
        // each with unique false.
        _indicesRunStatistic.add(h_2("index_run_statistic_level_day", false, listOf("level", "day"), listOf("ASC", "ASC")))
        _indicesRunStatistic.add(h_2("index_run_statistic_dateStart", false, listOf("dateStart"), listOf("ASC")))
        _indicesRunStatistic.add(h_2("index_run_statistic_idOut", false, listOf("idOut"), listOf("ASC")))
        _indicesRunStatistic.add(h_2("index_run_statistic_tsStart", false, listOf("tsStart"), listOf("ASC")))
        val _infoRunStatistic = i_2("run_statistic", _columnsRunStatistic, _foreignKeysRunStatistic, _indicesRunStatistic)
        val _existingRunStatistic = a.a_2.y(connection, "run_statistic")
        if (!_infoRunStatistic.equals(_existingRunStatistic)) {
            return h8.a_2("run_statistic(net.quavilin.run.core.db.RunStatisticEntity).\n Expected:\n" + _infoRunStatistic + "\n Found:\n" + _existingRunStatistic, false)
        }
        // Like run_statistic, this table has AUTOINCREMENT id as the only primary-key column; its
        // two indices follow.
        val _columnsRunStatisticDetail = mapOf("id" to f_2("id", "INTEGER", true, 1, null, 1), "idStatistic" to f_2("idStatistic", "INTEGER", true, 0, null, 1), "tip" to f_2("tip", "INTEGER", true, 0, null, 1), "dateStart" to f_2("dateStart", "TEXT", true, 0, null, 1), "dateFinish" to f_2("dateFinish", "TEXT", true, 0, null, 1), "durationSec" to f_2("durationSec", "INTEGER", true, 0, null, 1), "distanceM" to f_2("distanceM", "REAL", true, 0, null, 1), "del" to f_2("del", "INTEGER", true, 0, null, 1), "idOut" to f_2("idOut", "INTEGER", true, 0, null, 1), "versionOut" to f_2("versionOut", "INTEGER", true, 0, null, 1), "tsStart" to f_2("tsStart", "INTEGER", true, 0, null, 1), "tsFinish" to f_2("tsFinish", "INTEGER", true, 0, null, 1),)
        val _foreignKeysRunStatisticDetail = mutableSetOf<Nothing>()
        val _indicesRunStatisticDetail = mutableSetOf<h_2>()
        _indicesRunStatisticDetail.add(h_2("index_run_statistic_detail_idStatistic", false, listOf("idStatistic"), listOf("ASC")))
        _indicesRunStatisticDetail.add(h_2("index_run_statistic_detail_idOut", false, listOf("idOut"), listOf("ASC")))
        val _infoRunStatisticDetail = i_2("run_statistic_detail", _columnsRunStatisticDetail, _foreignKeysRunStatisticDetail, _indicesRunStatisticDetail)
        val _existingRunStatisticDetail = a.a_2.y(connection, "run_statistic_detail")
        if (!_infoRunStatisticDetail.equals(_existingRunStatisticDetail)) {
            return h8.a_2("run_statistic_detail(net.quavilin.run.core.db.RunStatisticDetailEntity).\n Expected:\n" + _infoRunStatisticDetail + "\n Found:\n" + _existingRunStatisticDetail, false)
        }
        // The four columns declared DEFAULT 0 in a carry "0" as their default text here, while
        // every other column carries null. Dropping DEFAULT 0 from one side only would make this
        // table fail the check.
        val _columnsRunStatGps = mapOf("id" to f_2("id", "INTEGER", true, 1, null, 1), "idStatistic" to f_2("idStatistic", "INTEGER", true, 0, null, 1), "date" to f_2("date", "INTEGER", true, 0, null, 1), "latitude" to f_2("latitude", "REAL", true, 0, null, 1), "longitude" to f_2("longitude", "REAL", true, 0, null, 1), "speed" to f_2("speed", "REAL", true, 0, null, 1), "altitude" to f_2("altitude", "REAL", true, 0, null, 1), "accuracy" to f_2("accuracy", "REAL", true, 0, null, 1), "tipBegin" to f_2("tipBegin", "INTEGER", true, 0, null, 1), "steps" to f_2("steps", "INTEGER", true, 0, null, 1), "distanceM" to f_2("distanceM", "REAL", true, 0, null, 1), "pressureHpa" to f_2("pressureHpa", "REAL", true, 0, "0", 1), "altitudeDem" to f_2("altitudeDem", "REAL", true, 0, "0", 1), "vAccuracy" to f_2("vAccuracy", "REAL", true, 0, "0", 1), "altitudeMsl" to f_2("altitudeMsl", "REAL", true, 0, "0", 1), "del" to f_2("del", "INTEGER", true, 0, null, 1), "idOut" to f_2("idOut", "INTEGER", true, 0, null, 1), "versionOut" to f_2("versionOut", "INTEGER", true, 0, null, 1),)
        val _foreignKeysRunStatGps = mutableSetOf<Nothing>()
        val _indicesRunStatGps = mutableSetOf<h_2>()
        _indicesRunStatGps.add(h_2("index_run_stat_gps_idStatistic", false, listOf("idStatistic"), listOf("ASC")))
        _indicesRunStatGps.add(h_2("index_run_stat_gps_idOut", false, listOf("idOut"), listOf("ASC")))
        val _infoRunStatGps = i_2("run_stat_gps", _columnsRunStatGps, _foreignKeysRunStatGps, _indicesRunStatGps)
        val _existingRunStatGps = a.a_2.y(connection, "run_stat_gps")
        if (!_infoRunStatGps.equals(_existingRunStatGps)) {
            return h8.a_2("run_stat_gps(net.quavilin.run.core.db.RunStatGpsEntity).\n Expected:\n" + _infoRunStatGps + "\n Found:\n" + _existingRunStatGps, false)
        }
        val _columnsRunStatPulse = mapOf("id" to f_2("id", "INTEGER", true, 1, null, 1), "idStatistic" to f_2("idStatistic", "INTEGER", true, 0, null, 1), "date" to f_2("date", "INTEGER", true, 0, null, 1), "bpm" to f_2("bpm", "INTEGER", true, 0, null, 1), "tip" to f_2("tip", "INTEGER", true, 0, null, 1), "del" to f_2("del", "INTEGER", true, 0, null, 1), "idOut" to f_2("idOut", "INTEGER", true, 0, null, 1), "versionOut" to f_2("versionOut", "INTEGER", true, 0, null, 1),)
        val _foreignKeysRunStatPulse = mutableSetOf<Nothing>()
        val _indicesRunStatPulse = mutableSetOf<h_2>()
        // The unique flag is true only for this index, matching the CREATE UNIQUE INDEX in a.
        _indicesRunStatPulse.add(h_2("index_run_stat_pulse_idStatistic_date", true, listOf("idStatistic", "date"), listOf("ASC", "ASC")))
        _indicesRunStatPulse.add(h_2("index_run_stat_pulse_idOut", false, listOf("idOut"), listOf("ASC")))
        val _infoRunStatPulse = i_2("run_stat_pulse", _columnsRunStatPulse, _foreignKeysRunStatPulse, _indicesRunStatPulse)
        val _existingRunStatPulse = a.a_2.y(connection, "run_stat_pulse")
        if (!_infoRunStatPulse.equals(_existingRunStatPulse)) {
            return h8.a_2("run_stat_pulse(net.quavilin.run.core.db.RunStatPulseEntity).\n Expected:\n" + _infoRunStatPulse + "\n Found:\n" + _existingRunStatPulse, false)
        }
        val _columnsRunMyWorkout = mapOf("id" to f_2("id", "INTEGER", true, 1, null, 1), "name" to f_2("name", "TEXT", true, 0, null, 1), "sort" to f_2("sort", "INTEGER", true, 0, null, 1), "tsCreate" to f_2("tsCreate", "INTEGER", true, 0, null, 1), "tsUpdate" to f_2("tsUpdate", "INTEGER", true, 0, null, 1), "del" to f_2("del", "INTEGER", true, 0, null, 1), "idOut" to f_2("idOut", "INTEGER", true, 0, null, 1), "versionOut" to f_2("versionOut", "INTEGER", true, 0, null, 1),)
        val _foreignKeysRunMyWorkout = mutableSetOf<Nothing>()
        val _indicesRunMyWorkout = mutableSetOf<h_2>()
        _indicesRunMyWorkout.add(h_2("index_run_my_workout_idOut", false, listOf("idOut"), listOf("ASC")))
        val _infoRunMyWorkout = i_2("run_my_workout", _columnsRunMyWorkout, _foreignKeysRunMyWorkout, _indicesRunMyWorkout)
        val _existingRunMyWorkout = a.a_2.y(connection, "run_my_workout")
        if (!_infoRunMyWorkout.equals(_existingRunMyWorkout)) {
            return h8.a_2("run_my_workout(net.quavilin.run.core.db.RunMyWorkoutEntity).\n Expected:\n" + _infoRunMyWorkout + "\n Found:\n" + _existingRunMyWorkout, false)
        }
        // Items carry a composite (idWorkout, pos) index with both columns ascending, as in a.
        val _columnsRunMyWorkoutItem = mapOf("id" to f_2("id", "INTEGER", true, 1, null, 1), "idWorkout" to f_2("idWorkout", "INTEGER", true, 0, null, 1), "pos" to f_2("pos", "INTEGER", true, 0, null, 1), "tip" to f_2("tip", "INTEGER", true, 0, null, 1), "secondTask" to f_2("secondTask", "INTEGER", true, 0, null, 1), "del" to f_2("del", "INTEGER", true, 0, null, 1), "idOut" to f_2("idOut", "INTEGER", true, 0, null, 1), "versionOut" to f_2("versionOut", "INTEGER", true, 0, null, 1),)
        val _foreignKeysRunMyWorkoutItem = mutableSetOf<Nothing>()
        val _indicesRunMyWorkoutItem = mutableSetOf<h_2>()
        _indicesRunMyWorkoutItem.add(h_2("index_run_my_workout_item_idWorkout_pos", false, listOf("idWorkout", "pos"), listOf("ASC", "ASC")))
        _indicesRunMyWorkoutItem.add(h_2("index_run_my_workout_item_idOut", false, listOf("idOut"), listOf("ASC")))
        val _infoRunMyWorkoutItem = i_2("run_my_workout_item", _columnsRunMyWorkoutItem, _foreignKeysRunMyWorkoutItem, _indicesRunMyWorkoutItem)
        val _existingRunMyWorkoutItem = a.a_2.y(connection, "run_my_workout_item")
        if (!_infoRunMyWorkoutItem.equals(_existingRunMyWorkoutItem)) {
            return h8.a_2("run_my_workout_item(net.quavilin.run.core.db.RunMyWorkoutItemEntity).\n Expected:\n" + _infoRunMyWorkoutItem + "\n Found:\n" + _existingRunMyWorkoutItem, false)
        }
        // Eleven columns, including both idStatistic and statIdOut, each NOT NULL with no default.
        val _columnsRunAchievement = mapOf("id" to f_2("id", "INTEGER", true, 1, null, 1), "tip" to f_2("tip", "INTEGER", true, 0, null, 1), "value" to f_2("value", "REAL", true, 0, null, 1), "date" to f_2("date", "TEXT", true, 0, null, 1), "idStatistic" to f_2("idStatistic", "INTEGER", true, 0, null, 1), "statIdOut" to f_2("statIdOut", "INTEGER", true, 0, null, 1), "isShown" to f_2("isShown", "INTEGER", true, 0, null, 1), "del" to f_2("del", "INTEGER", true, 0, null, 1), "idOut" to f_2("idOut", "INTEGER", true, 0, null, 1), "versionOut" to f_2("versionOut", "INTEGER", true, 0, null, 1), "ts" to f_2("ts", "INTEGER", true, 0, null, 1),)
        val _foreignKeysRunAchievement = mutableSetOf<Nothing>()
        val _indicesRunAchievement = mutableSetOf<h_2>()
        // Three expected indices, matching the three CREATE INDEX statements on run_achievement in
        // a, with the (tip, del) pair in that column order.
        _indicesRunAchievement.add(h_2("index_run_achievement_tip_del", false, listOf("tip", "del"), listOf("ASC", "ASC")))
        _indicesRunAchievement.add(h_2("index_run_achievement_idStatistic", false, listOf("idStatistic"), listOf("ASC")))
        _indicesRunAchievement.add(h_2("index_run_achievement_idOut", false, listOf("idOut"), listOf("ASC")))
        val _infoRunAchievement = i_2("run_achievement", _columnsRunAchievement, _foreignKeysRunAchievement, _indicesRunAchievement)
        val _existingRunAchievement = a.a_2.y(connection, "run_achievement")
        if (!_infoRunAchievement.equals(_existingRunAchievement)) {
            return h8.a_2("run_achievement(net.quavilin.run.core.db.RunAchievementEntity).\n Expected:\n" + _infoRunAchievement + "\n Found:\n" + _existingRunAchievement, false)
        }
        // No index is expected for profile, and id is its only primary-key column.
        val _columnsProfile = mapOf("id" to f_2("id", "INTEGER", true, 1, null, 1), "name" to f_2("name", "TEXT", true, 0, null, 1), "dateBirthday" to f_2("dateBirthday", "TEXT", true, 0, null, 1), "sex" to f_2("sex", "INTEGER", true, 0, null, 1), "rost" to f_2("rost", "REAL", true, 0, null, 1), "ves" to f_2("ves", "REAL", true, 0, null, 1), "vesSuper" to f_2("vesSuper", "REAL", true, 0, null, 1), "fis" to f_2("fis", "INTEGER", true, 0, null, 1), "jsonFields" to f_2("jsonFields", "TEXT", true, 0, null, 1), "idOut" to f_2("idOut", "INTEGER", true, 0, null, 1), "versionOut" to f_2("versionOut", "INTEGER", true, 0, null, 1),)
        val _foreignKeysProfile = mutableSetOf<Nothing>()
        val _indicesProfile = mutableSetOf<h_2>()
        val _infoProfile = i_2("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile)
        val _existingProfile = a.a_2.y(connection, "profile")
        if (!_infoProfile.equals(_existingProfile)) {
            return h8.a_2("profile(net.quavilin.run.core.db.ProfileEntity).\n Expected:\n" + _infoProfile + "\n Found:\n" + _existingProfile, false)
        }
        // Here the primary-key position 1 falls on name rather than id, matching PRIMARY
        // KEY(`name`) in a.
        val _columnsVersion = mapOf("name" to f_2("name", "TEXT", true, 1, null, 1), "value" to f_2("value", "TEXT", true, 0, null, 1), "version" to f_2("version", "INTEGER", true, 0, null, 1), "newVersion" to f_2("newVersion", "INTEGER", true, 0, null, 1), "isLoad" to f_2("isLoad", "INTEGER", true, 0, null, 1), "sort" to f_2("sort", "INTEGER", true, 0, null, 1),)
        val _foreignKeysVersion = mutableSetOf<Nothing>()
        val _indicesVersion = mutableSetOf<h_2>()
        val _infoVersion = i_2("version", _columnsVersion, _foreignKeysVersion, _indicesVersion)
        val _existingVersion = a.a_2.y(connection, "version")
        if (!_infoVersion.equals(_existingVersion)) {
            return h8.a_2("version(net.quavilin.run.core.db.VersionEntity).\n Expected:\n" + _infoVersion + "\n Found:\n" + _existingVersion, false)
        }
        // Reached only when all eleven tables match, returning a null message with true.
        return h8.a_2(null, true)
    }
}
