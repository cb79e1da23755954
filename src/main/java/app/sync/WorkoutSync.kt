package app.sync

import app.coupon.ProCouponManager
import app.network.dto.ServerVersions
import app.network.dto.SyncClient
import app.run.db.RunDatabaseAction
import app.sync2.IdOutUpdater
import app.sync2.MyWorkoutItem
import app.sync2.ProfileEntity
import app.sync2.RowRef
import app.sync2.RunAchievementEntity
import app.sync2.RunMyWorkoutEntity
import app.sync2.RunQueryTask
import app.sync2.RunStatSync
import app.sync2.RunStatisticDetailEntity
import app.sync2.RunStatisticEntity
import app.sync2.StatGpsEntity
import app.sync2.StatPulseEntity
import app.sync2.SyncQueryFunction
import app.sync2.SyncRunner
import app.sync2.UnsyncedAchievement
import app.sync2.UnsyncedDetail
import app.sync2.UnsyncedGps
import app.sync2.UnsyncedMyWorkoutItem
import app.sync2.UnsyncedPulse
import app.sync2.UpdateIdOutVersion
import app.sync2.UploadAck
import auth.AuthManager
import com.google.gson.Gson
import com.google.gson.JsonParser
import dbutil.Checks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import logging.Diagnostics
import logging.Logger2
import settings.AppSettings

/**
 * The sync coordinator (also named SyncManager): two-way sync of the eight user tables with the
 * fitness server, table by table in SyncTables order. A table sends its unsent rows
 * (versionOut = 0), writes the server's acks (idOut, versionOut) onto them, then takes the rows
 * changed on the server since the version it holds; a local row that is still unsent is never
 * overwritten. Local edits ask for a sync through [reportFailure].
 */
class WorkoutSync(
    val api: SyncClient,
    val pendingSync: SyncRunner,
    val runStatSync: RunStatSync,
    val tables: SyncTables,
    val settings: AppSettings,
    val proStatus: ProCouponManager,
) {
    /** The scope sync requests and the sign-in and foreground checks run on. */
    val clock = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _syncEvents = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)

    /** A completed sync; lists reload on it. */
    val syncEvents: SharedFlow<Unit> = _syncEvents

    /** When the pro status was last fetched (LoginCoroutine checks at most every 10 s). */
    @Volatile
    var lastCheckTime = 0L

    val database2: SyncTables get() = tables

    private val lock = Mutex()
    private var pending: Job? = null
    private var requested = false
    private val gson = Gson()

    /**
     * Asks for a sync after [delaySeconds] (0: now), for [reason]. A request made while one waits
     * joins it; one made while a sync runs gets one more pass after it, so no edit is left unsent.
     */
    @Synchronized
    fun requestSync(delaySeconds: Int, reason: String): Job {
        requested = true
        Logger2.tag("Sync")
        Diagnostics.log(reason, delaySeconds)
        pending?.takeIf { it.isActive }?.let { return it }
        val job = clock.launch {
            if (delaySeconds > 0) delay(delaySeconds * 1000L)
            while (takeRequest()) {
                try {
                    sync()
                } catch (e: Exception) {
                    Logger2.tag("Sync")
                    Diagnostics.warn(reason, e.message)
                }
            }
        }
        pending = job
        return job
    }

    /** Whether another pass is due; when none is, the job ends and the next request starts a new one. */
    @Synchronized
    private fun takeRequest(): Boolean {
        if (!requested) {
            pending = null
            return false
        }
        requested = false
        return true
    }

    /** The name every local edit asks for a sync by. */
    fun reportFailure(delaySeconds: Int, reason: String): Job = requestSync(delaySeconds, reason)

    /** One full sync; a sync already running finishes first. Signed out, nothing is sent. */
    suspend fun sync() {
        if (!AuthManager.isLoggedIn()) return
        runLocked { syncAll() }
        settings.prefs.edit().putLong("sync_ok_at", System.currentTimeMillis()).apply()
        _syncEvents.tryEmit(Unit)
    }

    suspend fun <T> runLocked(action: suspend () -> T): T = lock.withLock { action() }

    suspend fun syncAll() {
        val held = Checks.perform(runStatSync.context, RunQueryTask(4), true, false) as List<*>
        if (held.size < SyncTables.syncTableNames.size) tables.initTables()
        for (table in SyncTables.syncTableNames) {
            uploadRows(table)
            pullChanges(table)
        }
        Checks.perform(runStatSync.context, SyncQueryFunction(14), false, true)
    }

    /** After sign-in: an empty local profile takes the account's, any other is sent up. */
    suspend fun syncProfile2() {
        // Called on sign-in with no handler around it: an unreachable server is only logged, as in requestSync.
        try {
            val local = profileDb(SyncQueryFunction(1), true, false) as ProfileEntity?
            if (local == null || local.isEmpty) {
                val reply = api.syncTable("profile", 0, 0, emptyList())
                reply.items.lastOrNull()?.let { saveProfile(it, local) }
                reply.newVersion?.let { tables.saveTimestamp("profile", it) }
            } else {
                runLocked {
                    uploadRows("profile")
                    pullChanges("profile")
                }
            }
        } catch (e: Exception) {
            Logger2.tag("Sync")
            Diagnostics.warn("profile", e.message)
        }
    }

    /** Keeps the pay offer and the coupon of get_settings; true when pro has just been switched on. */
    fun saveSitePay(versions: ServerVersions): Boolean {
        settings.prefs.edit()
            .putString("pay_title", versions.payTitle)
            .putString("pay_url", versions.payUrl)
            .putString("pay_click_url", versions.payClickUrl)
            .apply()
        if (!versions.serverToldAboutPro) return false
        return proStatus.setCoupon(versions.isProCoupon, versions.couponId, versions.couponEnd)
    }

    /** Sends [table]'s unsent rows; the local ids sent, with the rows the server acknowledged. */
    suspend fun uploadRows(table: String): Map<Long, JsonObject> {
        val rows: List<Any> = when (table) {
            "profile" -> listOfNotNull(
                (profileDb(SyncQueryFunction(1), true, false) as ProfileEntity?)
                    ?.takeIf { it.versionOut == 0L && !it.isEmpty },
            )
            "run_my_workout" -> read(17)
            "run_my_workout_item" -> read(20)
            "run_statistic" -> read(18)
            "run_statistic_detail" -> read(29)
            "run_stat_gps" -> read(21)
            "run_stat_pulse" -> read(16)
            else -> Checks.perform(runStatSync.context, ::unsentAchievements, true, false) as List<Any>
        }
        val sent = HashMap<Long, Any>()
        val items = rows.map { row ->
            val json = toJson(row)
            sent[(json["id"]?.jsonPrimitive?.longOrNull) ?: 0L] = row
            json
        }
        val reply = api.syncTable(table, tables.getLatestTimestamp(table), 0, items)
        val acked = HashMap<Long, JsonObject>()
        val gpsAcks = ArrayList<UploadAck>()
        val pulseAcks = ArrayList<UploadAck>()
        for (item in reply.items) {
            val localId = item.long("id") ?: continue
            val row = sent[localId] ?: continue
            acked[localId] = item
            val idOut = item.long("idOut") ?: 0L
            val versionOut = item.long("versionOut") ?: 0L
            when (table) {
                "profile" -> write(IdOutUpdater(0, idOut, versionOut))
                "run_my_workout" -> write(UpdateIdOutVersion(2, idOut, versionOut, localId))
                "run_my_workout_item" -> write(UpdateIdOutVersion(3, idOut, versionOut, localId))
                "run_statistic" -> (row as RunStatisticEntity).let {
                    runStatSync.syncRunWithRate(localId, idOut, versionOut, it.del, it.steps, it.kcal)
                }
                "run_statistic_detail" -> write(UpdateIdOutVersion(1, idOut, versionOut, localId))
                "run_stat_gps" -> gpsAcks += UploadAck(localId, idOut, versionOut)
                "run_stat_pulse" -> pulseAcks += UploadAck(localId, idOut, versionOut)
                "run_achievement" -> (row as UnsyncedAchievement).let {
                    runStatSync.syncRunWindow(localId, idOut, versionOut, it.del, it.isShown)
                }
            }
        }
        runStatSync.saveGpsEntries(gpsAcks)
        runStatSync.savePulseEntries(pulseAcks)
        pullRows(table, reply.items.filter { it["id"] == null })
        if (acked.isNotEmpty()) tables.clearRecord(table)
        reply.newVersion?.let { tables.saveTimestamp(table, it) }
        return acked
    }

    /** Takes the rows changed on the server since the held version, page by page. */
    suspend fun pullChanges(table: String) {
        var startId = 0L
        while (true) {
            val reply = api.syncTable(table, tables.getLatestTimestamp(table), startId, emptyList())
            val rows = reply.items.filter { it["id"] == null }
            pullRows(table, rows)
            if (reply.newVersion != null || rows.isEmpty()) {
                tables.saveTimestamp(table, reply.newVersion)
                return
            }
            startId = rows.maxOf { it.long("idOut") ?: 0L }
        }
    }

    private suspend fun pullRows(table: String, rows: List<JsonObject>) {
        if (rows.isEmpty()) return
        when (table) {
            "profile" -> {
                val local = profileDb(SyncQueryFunction(1), true, false) as ProfileEntity?
                if (local == null || local.versionOut != 0L || local.isEmpty) saveProfile(rows.last(), local)
            }
            "run_my_workout" -> rows.forEach { runStatSync.saveRecord(fromJson(it, RunMyWorkoutEntity::class.java)) }
            "run_my_workout_item" -> rows.forEach {
                runStatSync.deleteIfPresent(fromJson(it, MyWorkoutItem::class.java), it.long("workoutIdOut") ?: 0L)
            }
            "run_statistic" -> rows.forEach {
                runStatSync.saveNamedRecord(fromJson(withDefaults(it, "draft" to 0, "isMine" to 1), RunStatisticEntity::class.java))
            }
            "run_statistic_detail" -> rows.forEach { row ->
                localStatistic(row)?.let { runStatSync.saveDateRange(fromJson(withDefaults(row, "idStatistic" to it), RunStatisticDetailEntity::class.java)) }
            }
            "run_stat_gps" -> runStatSync.insertMissingGps(rows.mapNotNull { row ->
                localStatistic(row)?.let { fromJson(withDefaults(row, "idStatistic" to it, "id" to 0), StatGpsEntity::class.java) }
            })
            "run_stat_pulse" -> runStatSync.insertMissingPulse(rows.mapNotNull { row ->
                localStatistic(row)?.let { fromJson(withDefaults(row, "idStatistic" to it, "id" to 0), StatPulseEntity::class.java) }
            })
            "run_achievement" -> rows.forEach { row ->
                runStatSync.findLatestRunId(fromJson(withDefaults(row, "idStatistic" to (localStatistic(row) ?: 0L)), RunAchievementEntity::class.java))
            }
        }
    }

    private suspend fun saveProfile(row: JsonObject, local: ProfileEntity?) {
        val base = local?.let { toJson(it) } ?: JsonObject(emptyMap())
        // The profile is the single row id 1.
        val profile = fromJson(JsonObject(base + row), ProfileEntity::class.java).copy(id = 1)
        profileDb({ c: androidx.sqlite.SQLiteConnection -> pendingSync.channel.insert(c, profile) }, false, true)
    }

    /**
     * Achievements not yet sent, with their run's server id; one whose run is not on the server yet
     * waits for it, as the detail, GPS and pulse rows do.
     */
    private fun unsentAchievements(connection: androidx.sqlite.SQLiteConnection): List<UnsyncedAchievement> =
        connection.prepare(
            """
            SELECT a.id, a.tip, a.value, a.date, a.isShown, a.del, a.idOut, a.versionOut,
                   COALESCE(s.idOut, 0) AS statIdOut
            FROM run_achievement a
            LEFT JOIN run_statistic s ON s.id = a.idStatistic
            WHERE a.versionOut = 0 AND NOT (a.del = 1 AND a.idOut = 0)
              AND (a.idStatistic = 0 OR s.idOut > 0)
            ORDER BY a.id LIMIT ?
            """,
        ).use { st ->
            st.bindLong(1, 999)
            val out = ArrayList<UnsyncedAchievement>()
            while (st.step()) {
                out += UnsyncedAchievement(st.getLong(0), st.getLong(1).toInt(), st.getDouble(2), st.getText(3),
                    st.getLong(4).toInt(), st.getLong(5).toInt(), st.getLong(6), st.getLong(7), st.getLong(8))
            }
            out
        }

    /** The local statistic a downloaded child row belongs to, by the statistic's server id. */
    private suspend fun localStatistic(row: JsonObject): Long? {
        val statIdOut = row.long("statIdOut") ?: return null
        return (Checks.perform(runStatSync.context, RunDatabaseAction(16, statIdOut), true, false) as RowRef?)?.id
    }

    private suspend fun profileDb(block: (androidx.sqlite.SQLiteConnection) -> Any?, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        dbutil.DbUtil.performSuspending(pendingSync.source, block, isReadOnly, inTransaction)

    @Suppress("UNCHECKED_CAST")
    private suspend fun read(query: Int): List<Any> =
        Checks.perform(runStatSync.context, SyncQueryFunction(query), true, false) as List<Any>

    private suspend fun write(block: (androidx.sqlite.SQLiteConnection) -> Any?) {
        Checks.perform(runStatSync.context, block, false, true)
    }

    private fun toJson(row: Any): JsonObject =
        kotlinx.serialization.json.Json.parseToJsonElement(gson.toJson(row)) as JsonObject

    /** A server row as the local entity: the server's ids, fields the row lacks left at their zero values. */
    private fun <T> fromJson(row: JsonObject, type: Class<T>): T {
        val local = JsonObject(row - "id")
        return gson.fromJson(JsonParser.parseString(local.toString()), type).also { fillStrings(it as Any) }
    }

    private fun withDefaults(row: JsonObject, vararg values: Pair<String, Any>): JsonObject {
        val added = values.associate { (key, value) ->
            key to (if (value is Number) JsonPrimitive(value) else JsonPrimitive(value.toString()))
        }
        // idStatistic and id are local: they replace what another device sent; draft and isMine
        // only fill in what the row lacks.
        return JsonObject(added.filterKeys { it !in row || it == "idStatistic" || it == "id" }.let { row + it })
    }

    /** Text columns are NOT NULL: a field the server row lacks becomes "". */
    private fun fillStrings(entity: Any) {
        for (field in entity.javaClass.declaredFields) {
            if (field.type == String::class.java) {
                field.isAccessible = true
                if (field.get(entity) == null) field.set(entity, "")
            }
        }
    }

    private fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.content?.toDoubleOrNull()?.toLong()
}
