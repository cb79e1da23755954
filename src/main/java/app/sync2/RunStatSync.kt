/*
 * Reconciles records from a remote source with a local SQLite store, sending every lookup and
 * write through Checks.perform against the shared DataSource. Most save methods follow one
 * pattern. They look up a local RowRef by the record's idOut and insert a new row when none
 * exists. When a row matches and its versionOut is non-zero, they update it by its local id; when
 * versionOut is zero, they leave it alone. The GPS and pulse paths instead check in one batch
 * which idOut values already exist and insert only the absent ones, and the ack methods write
 * idOut and versionOut back onto rows keyed by local id.
 */
package app.sync2

import androidx.sqlite.SQLiteConnection
import app.run.db.RunDatabaseAction
import data.DataSource
import dbutil.Checks
import sqlutil.SqlPlaceholders

/**
 * Lookups pass the flag pair true, false to Checks.perform, and writes pass false, true; context
 * is the only state that every method shares.
 */
class RunStatSync(val context: DataSource) : dao.TrackingDao {

    /**
     * Each save path takes its insertAndReturnId from one of these fields: stage15 for saveRecord,
     * stage8 for deleteIfPresent, stage14 for saveNamedRecord, stage12 for saveDateRange and
     * stage11 for findLatestRunId.
     */
    val stage14 = Achievement(5)
    val stage12 = Achievement(6)
    val stage13 = Achievement(7)
    val stage4 = Achievement(8)
    val stage15 = Achievement(9)
    val stage8 = Achievement(10)
    val stage11 = Achievement(11)

    /**
     * Runs eight fixed tasks in this exact order, and each call is awaited before the next starts,
     * so reordering these lines changes the sequence the database receives.
     */
    suspend fun syncAll() {
        Checks.perform(context, SyncQueryFunction(19), false, true)
        Checks.perform(context, RunQueryTask(0), false, true)
        Checks.perform(context, RunQueryTask(1), false, true)
        Checks.perform(context, SyncQueryFunction(28), false, true)
        Checks.perform(context, SyncQueryFunction(12), false, true)
        Checks.perform(context, RunQueryTask(2), false, true)
        Checks.perform(context, SyncQueryFunction(26), false, true)
        Checks.perform(context, SyncQueryFunction(15), false, true)
    }


    suspend fun saveRecord(record: RunMyWorkoutEntity) {
        // A null result means no local row carries this idOut, and that selects the insert branch.
        val latest = Checks.perform(context, RunDatabaseAction(17, record.idOut), true, false) as RowRef?
        if (latest == null) {
            // Inserts the record as given, including its own id, whereas saveNamedRecord and
            // saveDateRange reset id to 0 before inserting.
            Checks.perform(context, { c: SQLiteConnection -> stage15.insertAndReturnId(c, record) }, false, true)
        } else if (latest.versionOut != 0L) {
            Checks.perform(
                context,
                UpdateMyWorkout(
                    name = record.name,
                    sort = record.sort,
                    del = record.del,
                    tsCreate = record.tsCreate,
                    tsUpdate = record.tsUpdate,
                    versionOut = record.versionOut,
                    id = latest.id
                ), false, true
            )
        }

    }

    /**
     * Returns false only when RunDatabaseAction(14, myWorkoutId) yields no plan id, and in that
     * case nothing is written; every other path inserts or updates the item and returns true.
     */
    suspend fun deleteIfPresent(item: MyWorkoutItem, myWorkoutId: Long): Boolean {
        val idPlan = Checks.perform(context, RunDatabaseAction(14, myWorkoutId), true, false) as Long?
            ?: return false
        val latest = Checks.perform(context, RunDatabaseAction(18, item.idOut), true, false) as RowRef?
        if (latest == null) {
            // The copy takes the resolved idPlan as its second constructor argument, and every
            // other value comes from item.
            val entity = MyWorkoutItem(
                item.id,
                idPlan,
                item.pos,
                item.tip,
                item.secondTask,
                item.del,
                item.idOut,
                item.versionOut
            )
            Checks.perform(context, { c: SQLiteConnection -> stage8.insertAndReturnId(c, entity) }, false, true)
            return true
        } else {
            // A match with versionOut 0 still returns true, without any write.
            if (latest.versionOut == 0L) return true
            Checks.perform(
                context,
                UpdateMyWorkoutItem(
                    idPlan,
                    item.pos,
                    item.tip,
                    item.secondTask,
                    item.del,
                    item.versionOut,
                    latest.id
                ), false, true
            )
            return true
        }

    }

    /**
     * Works like saveRecord, except that the inserted copy has id 0. myName, hrAvg, hrMax,
     * goalType, goalValue, draft and isMine go into the insert but are not passed to
     * RunStatisticUpdate.
     */
    suspend fun saveNamedRecord(record: RunStatisticEntity) {
        val latest = Checks.perform(context, RunDatabaseAction(16, record.idOut), true, false) as RowRef?
        if (latest == null) {
            val recordWithoutId = RunStatisticEntity(
                id = 0,
                level = record.level,
                day = record.day,
                dateStart = record.dateStart,
                dateFinish = record.dateFinish,
                durationSec = record.durationSec,
                distanceM = record.distanceM,
                avgSpeed = record.avgSpeed,
                steps = record.steps,
                kcal = record.kcal,
                isGps = record.isGps,
                isCompleted = record.isCompleted,
                isIndoor = record.isIndoor,
                idMyWorkout = record.idMyWorkout,
                myName = record.myName,
                hrAvg = record.hrAvg,
                hrMax = record.hrMax,
                goalType = record.goalType,
                goalValue = record.goalValue,
                draft = record.draft,
                isMine = record.isMine,
                del = record.del,
                idOut = record.idOut,
                versionOut = record.versionOut,
                tsStart = record.tsStart,
                tsFinish = record.tsFinish
            )
            // The copy with id 0 is what gets inserted, so the incoming id is not used as the key.
            Checks.perform(context, { c: SQLiteConnection -> stage14.insertAndReturnId(c, recordWithoutId) }, false, true)
        } else if (latest.versionOut != 0L) {
            Checks.perform(
                context,
                RunStatisticUpdate(
                    level = record.level,
                    day = record.day,
                    dateStart = record.dateStart,
                    dateFinish = record.dateFinish,
                    durationSec = record.durationSec,
                    distanceM = record.distanceM,
                    avgSpeed = record.avgSpeed,
                    steps = record.steps,
                    kcal = record.kcal,
                    isGps = record.isGps,
                    isCompleted = record.isCompleted,
                    isIndoor = record.isIndoor,
                    idMyWorkout = record.idMyWorkout,
                    del = record.del,
                    versionOut = record.versionOut,
                    tsStart = record.tsStart,
                    tsFinish = record.tsFinish,
                    id = latest.id
                ),
                false,
                true
            )
        }

    }

    /**
     * Follows the same lookup, insert or update rule for a detail record: the inserted copy gets
     * id 0, and the update is keyed by the matched local id.
     */
    suspend fun saveDateRange(detail: RunStatisticDetailEntity) {
        val latest = Checks.perform(context, RunDatabaseAction(11, detail.idOut), true, false) as RowRef?
        if (latest == null) {
            val recordWithoutId = RunStatisticDetailEntity(
                id = 0,
                idStatistic = detail.idStatistic,
                tip = detail.tip,
                dateStart = detail.dateStart,
                dateFinish = detail.dateFinish,
                durationSec = detail.durationSec,
                distanceM = detail.distanceM,
                del = detail.del,
                idOut = detail.idOut,
                versionOut = detail.versionOut,
                tsStart = detail.tsStart,
                tsFinish = detail.tsFinish
            )
            Checks.perform(context, { c: SQLiteConnection -> stage12.insertAndReturnId(c, recordWithoutId) }, false, true)
        } else if (latest.versionOut != 0L) {
            Checks.perform(
                context,
                RunStatisticDetailUpdate(
                    distanceM = detail.distanceM,
                    tip = detail.tip,
                    durationSec = detail.durationSec,
                    del = detail.del,
                    idStatistic = detail.idStatistic,
                    versionOut = detail.versionOut,
                    tsStart = detail.tsStart,
                    tsFinish = detail.tsFinish,
                    id = latest.id,
                    dateStart = detail.dateStart,
                    dateFinish = detail.dateFinish
                ),
                false,
                true
            )
        }

    }

    /**
     * Returns the key from stage11.insertAndReturnId when no row matched; otherwise it returns the
     * matched local id, whether or not an update ran. For example, a match with id 42 and
     * versionOut 0 returns 42 with no write.
     */
    suspend fun findLatestRunId(achievement: RunAchievementEntity): Long? {
        val latest = Checks.perform(context, RunDatabaseAction(12, achievement.idOut), true, false) as RowRef?
        if (latest == null) {
            // The insert result is cast to Long?, so this method can return null even on the
            // insert path.
            return Checks.perform(context, { c: SQLiteConnection -> stage11.insertAndReturnId(c, achievement) }, false, true) as Long?
        }
        if (latest.versionOut != 0L) {
            Checks.perform(
                context,
                UpdateAchievementDetails(
                    achievement.tip,
                    achievement.value,
                    achievement.date,
                    achievement.idStatistic,
                    achievement.statIdOut,
                    achievement.isShown,
                    achievement.del,
                    achievement.versionOut,
                    achievement.ts,
                    latest.id
                ),
                false,
                true
            )
        }
        return latest.id
    }

    suspend fun loadRecord(id: Long): RunStatisticEntity? {
        // A null result passes through the nullable cast as null.
        return Checks.perform(context, RunDatabaseAction(13, id), true, false) as RunStatisticEntity?
    }

    suspend fun syncRunWithRate(
        record: Long,
        repair: Long,
        solve: Long,
        status: Int,
        rank: Int,
        status2: Double
    ) {
        // Both writes target the same local row, record. IdOutUpdater kind 5 receives repair, and
        // the second write stores solve as versionOut and status, rank and status2 as del, steps
        // and kcal.
        Checks.perform(context, IdOutUpdater(5, repair, record), false, true)
        Checks.perform(
            context,
            UpdateStatisticVersion(
                versionOut = solve,
                id = record,
                del = status,
                steps = rank,
                kcal = status2
            ), false, true
        )

    }

    suspend fun syncRunWindow(
        entry: Long,
        label: Long,
        affinity: Long,
        interval: Int,
        score: Int
    ) {
        // Both writes target entry. IdOutUpdater kind 2 receives label, and UpdateAchievement gets
        // interval, score and affinity in that positional order, with entry last.
        Checks.perform(context, IdOutUpdater(2, label, entry), false, true)
        Checks.perform(
            context,
            UpdateAchievement(interval, score, affinity, entry), false, true
        )

    }

    suspend fun insertMissingGps(remoteGps: List<StatGpsEntity>) {
        // Returning on an empty list avoids building a query with an empty IN list.
        if (remoteGps.isEmpty()) return
        val gpsIds = remoteGps.map { it.idOut }
        val builder = StringBuilder("SELECT idOut FROM run_stat_gps WHERE idOut IN (")
        // SqlPlaceholders.append receives the id count, and the same gpsIds list is passed to
        // RawQuery as the bound values.
        SqlPlaceholders.append(gpsIds.size, builder)
        val sql = builder.append(")").toString()
        val existing = Checks.perform(context, RawQuery(1, sql, gpsIds), true, false) as Iterable<Long>
        val existingSet = existing.toHashSet()
        // For example, remote idOut values 7, 8 and 9 with 8 already stored leave 7 and 9 in
        // missing. A repeated idOut in the input passes the filter once for each occurrence.
        val missing = remoteGps.filter { it.idOut !in existingSet }
        if (missing.isEmpty()) return
        // ListWriteTask receives this sync object, only the missing entities and kind 1.
        Checks.perform(context, ListWriteTask(this, missing, 1), false, true)
    }

    /**
     * Mirrors insertMissingGps against run_stat_pulse, with kind 0 for both the existence query
     * and the write task.
     */
    suspend fun insertMissingPulse(remotePulse: List<StatPulseEntity>) {
        if (remotePulse.isEmpty()) return
        val pulseIds = remotePulse.map { it.idOut }
        val builder = StringBuilder("SELECT idOut FROM run_stat_pulse WHERE idOut IN (")
        SqlPlaceholders.append(pulseIds.size, builder)
        val sql = builder.append(")").toString()
        val existing = Checks.perform(context, RawQuery(0, sql, pulseIds), true, false) as Iterable<Long>
        val existingSet = existing.toHashSet()
        val missing = remotePulse.filter { it.idOut !in existingSet }
        if (missing.isEmpty()) return
        Checks.perform(context, ListWriteTask(this, missing, 0), false, true)
    }

    suspend fun saveGpsEntries(entries: List<UploadAck>) {
        // Issues one write per ack, in list order, and does nothing for an empty list. Each
        // localId is paired with that ack's idOut and versionOut, held here in the variables named
        // ifModifiedSince and idStatistic.
        for (entry in entries) {
            val id = entry.localId
            val ifModifiedSince = entry.idOut
            val idStatistic = entry.versionOut
            Checks.perform(context, UpdateIdOutVersion(0, ifModifiedSince, idStatistic, id), false, true)
        }
    }

    /**
     * Mirrors saveGpsEntries, with update kind 4 (run_stat_pulse) in place of 0 (run_stat_gps).
     */
    suspend fun savePulseEntries(entries: List<UploadAck>) {
        for (entry in entries) {
            val id = entry.localId
            val ifModifiedSince = entry.idOut
            val idStatistic = entry.versionOut
            Checks.perform(context, UpdateIdOutVersion(4, ifModifiedSince, idStatistic, id), false, true)
        }
    }

}
