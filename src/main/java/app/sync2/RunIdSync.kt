/*
 * Serves workout reads and writes over a DataSource. List reads are Flows from createFlow that
 * query again when the named table changes. Other reads and all writes go through
 * Checks.performSuspending. Reads pass true, false and writes pass false, true, the same pairing
 * the read-only query in syncRunData uses. syncRunData saves or creates a workout header and then
 * lines up the new item list against the stored rows by position.
 */
package app.sync2

import androidx.sqlite.SQLiteConnection
import app.run.db.RunDatabaseAction
import dbutil.Checks
import storage.DataSource
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

class RunIdSync(val database: DataSource) : dao.WorkoutsDao {

    /**
     * syncRunData uses channelZero to insert new RunMyWorkoutEntity rows and channelOne to insert
     * new MyWorkoutItem rows.
     */
    val channelZero = Achievement(0)
    val channelOne = Achievement(1)

    /** The own workouts not deleted, in their order, again after each change. */
    fun loadRunMyWorkouts(): Flow<List<RunMyWorkoutEntity>> =
        createFlow(database, false, arrayOf("run_my_workout")) { c ->
            c.prepare("SELECT * FROM run_my_workout WHERE del = 0 ORDER BY sort, id").use { st ->
                val out = ArrayList<RunMyWorkoutEntity>()
                // step returns false after the last row, so an empty or fully deleted table yields
                // an empty list.
                while (st.step()) out.add(readWorkout(st))
                out
            }
        }

    /** The items of every own workout, again after each change. */
    @Suppress("UNCHECKED_CAST")
    fun loadAllMyWorkoutItems(): Flow<List<RunMyWorkoutItemEntity>> =
        createFlow(database, false, arrayOf("run_my_workout_item")) { SyncQueryFunction(0).invoke(it) as List<RunMyWorkoutItemEntity> }

    /**
     * Returns null both when no row has this id and when the row is marked deleted.
     */
    suspend fun loadMyWorkout(id: Long): RunMyWorkoutEntity? =
        Checks.performSuspending(database, { c: SQLiteConnection ->
            c.prepare("SELECT * FROM run_my_workout WHERE id = ? AND del = 0").use { st ->
                st.bindLong(1, id)
                // The statement is stepped only once, so only the first matching row is read.
                if (st.step()) readWorkout(st) else null
            }
        }, true, false) as RunMyWorkoutEntity?

    @Suppress("UNCHECKED_CAST")
    suspend fun loadMyWorkoutItems(id: Long): List<RunMyWorkoutItemEntity> =
        Checks.performSuspending(database, RunDatabaseAction(7, id), true, false) as List<RunMyWorkoutItemEntity>

    /**
     * The single column of the first row is cast to Int. The empty list means nothing is bound.
     */
    suspend fun countMyWorkouts(): Int =
        Checks.performSuspending(database, ParamStatement(0, "SELECT COUNT(*) FROM run_my_workout WHERE del = 0", emptyList()), true, false) as Int

    /** The sort value after the last own workout. */
    suspend fun nextMyWorkoutSort(): Int =
        Checks.performSuspending(database, ParamStatement(0, "SELECT COALESCE(MAX(sort) + 1, 0) FROM run_my_workout WHERE del = 0", emptyList()), true, false) as Int

    /** Writes each stored item's list position, phase and seconds, marking it for sync. */
    suspend fun replaceItems(items: List<app.sync3.MyWorkoutItem>) {
        // Each item is written in its own performSuspending call, so if one call throws, the items
        // before it stay written and the later ones are not attempted.
        items.forEachIndexed { index, item ->
            Checks.performSuspending(database, WorkoutItemUpdate(index, item.phase.programIndex, item.seconds, 0, item.dbId), false, true)
        }
    }

    /**
     * Columns are found by name, so the column order of SELECT * does not matter. sort and del are
     * narrowed to Int.
     */
    private fun readWorkout(st: SQLiteStatement) = RunMyWorkoutEntity(
        st.getLong(st.columnIndex("id")), st.getText(st.columnIndex("name")), st.getLong(st.columnIndex("sort")).toInt(),
        st.getLong(st.columnIndex("tsCreate")), st.getLong(st.columnIndex("tsUpdate")), st.getLong(st.columnIndex("del")).toInt(),
        st.getLong(st.columnIndex("idOut")), st.getLong(st.columnIndex("versionOut")),
    )

    public suspend fun syncStatIds(newId: Long) {
        // Action 9 runs before action 8, both with the same id, as two separate write calls.
        Checks.performSuspending(database, RunDatabaseAction(9, newId), false, true)
        Checks.performSuspending(database, RunDatabaseAction(8, newId), false, true)
    }

    public suspend fun syncIdList(syncedIds: List<Long>) {
        // Each id is passed together with its list position. For example, [30, 12] sends (0, 30)
        // and then (1, 12).
        syncedIds.forEachIndexed { index, id ->
            Checks.performSuspending(database, WorkoutSortAction(index, 0, id), false, true)
        }
    }

    public suspend fun syncRunData(
        workoutId: Long,
        date: String,
        durationMinutes: Int,
        timestamp: Long,
        items: List<MyWorkoutSaveItem>,
    ): Long {
        // A workoutId above 0 updates that workout. Zero or a negative value inserts a new one,
        // whose name is date and whose sort holds durationMinutes.
        val savedWorkoutId = if (workoutId > 0) {
            Checks.performSuspending(database, WorkoutNameUpdate(date, timestamp, workoutId, durationMinutes), false, true)
            workoutId
        } else {
            (
                Checks.performSuspending(
                    database,
                    { c: SQLiteConnection ->
                        channelZero.insertAndReturnId(
                            c,
                            RunMyWorkoutEntity(
                                name = date,
                                sort = durationMinutes,
                                tsCreate = timestamp,
                                tsUpdate = timestamp,
                            ),
                        )
                    },
                    false,
                    true,
                ) as Number
            ).toLong()
        }

        // Read-only query, run outside a transaction.
        val existingItems = Checks.performSuspending(
            database,
            RunDatabaseAction(7, savedWorkoutId),
            true,
            false,
        ) as List<MyWorkoutItem>

        // Positions are paired with stored rows. With 3 stored and 5 new items, positions 0 to 2
        // update and 3 to 4 insert. With 5 stored and 3 new, positions 0 to 2 update and the
        // stored rows at 3 and 4 go to action 10 below.
        var index = 0
        while (index < items.size) {
            if (index < existingItems.size) {
                val existing = existingItems[index]
                // 1 only when both tip and seconds equal the stored row at this
                // position.
                val sameTask = existing.tip == items[index].tip &&
                    existing.secondTask == items[index].seconds
                // The stored row keeps its id. Only its position, tip, seconds and the sameTask
                // flag are passed.
                Checks.performSuspending(
                    database,
                    WorkoutItemUpdate(
                        index,
                        items[index].tip,
                        items[index].seconds,
                        if (sameTask) 1 else 0,
                        existing.id,
                    ),
                    false,
                    true,
                )
            } else {
                // Positions beyond the stored rows insert a new row, with the position as
                // pos.
                Checks.performSuspending(
                    database,
                    { c: SQLiteConnection ->
                        channelOne.insertAndReturnId(
                            c,
                            MyWorkoutItem(savedWorkoutId, index, items[index].tip, items[index].seconds, 0, 0L, 0L, 0),
                        )
                    },
                    false,
                    true,
                )
            }
            index += 1
        }

        // Stored rows past the end of the new item list.
        for (extra in existingItems.drop(items.size)) {
            // Action 10 runs once for each stored row that no new item reached, one write call per
            // row.
            Checks.performSuspending(database, RunDatabaseAction(10, extra.id), false, true)
        }

        // The returned id is either the given one or the newly inserted one, so the caller always
        // gets the id the items were saved under.
        return savedWorkoutId
    }
}
