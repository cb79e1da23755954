/*
 * Serves user workouts from the database and, after each write, clears two versionStore records
 * and notifies syncManager. Reads join workout rows with their item rows into MyWorkout values.
 * createWorkout builds an unsaved draft, while the other writers store data and then call
 * pushChanges.
 */
package app.sync3

import app.sync.SyncTables
import app.sync.WorkoutSync
import app.sync2.MyWorkoutSaveItem
import app.sync2.RunIdSync
import app.sync2.RunMyWorkoutEntity
import app.sync2.RunMyWorkoutItemEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import localization.Localization

class WorkoutRepository(
    private val database: RunIdSync,
    private val versionStore: SyncTables,
    private val syncManager: WorkoutSync,
) {

    /**
     * Re-emits whenever either source emits; a workout with no item rows gets an empty item list.
     */
    val workoutsFlow: Flow<List<MyWorkout>> = combine(
        database.loadRunMyWorkouts(),
        database.loadAllMyWorkoutItems(),
    ) { workouts, items ->
        val itemsByWorkout = items.groupBy { it.idWorkout }
        // Ordered by sort, with ties broken by id.
        workouts.map { workout ->
            workout.toWorkout(itemsByWorkout[workout.id].orEmpty())
        }.sortedWith(compareBy<MyWorkout> { it.sort }.thenBy { it.id })
    }

    suspend fun loadWorkout(id: Long): MyWorkout? {
        val workout = database.loadMyWorkout(id) ?: return null
        val items = database.loadMyWorkoutItems(id)
        return workout.toWorkout(items)
    }

    suspend fun createWorkout(): MyWorkout {
        // The number is the count plus one, e.g. 4 when 3 exist; the draft has id 0 and is not
        // stored here.
        val workoutNumber = database.countMyWorkouts() + 1
        return MyWorkout(
            id = 0L,
            name = Localization.getFormatted("my_workout_default_name", workoutNumber),
            sort = database.nextMyWorkoutSort(),
            idOut = 0L,
            items = emptyList(),
        )
    }

    /**
     * Returns 0 when the source is missing or 50 workouts already exist, otherwise the id from
     * saveWorkout.
     */
    suspend fun duplicateWorkout(sourceId: Long): Long {
        val source = loadWorkout(sourceId) ?: return 0L
        // не более 50 своих тренировок
        if (database.countMyWorkouts() >= 50) return 0L

        // Copied items get negative uids from the shared counter and dbId 0, keeping their phase
        // and seconds.
        val duplicate = source.copy(
            id = 0L,
            name = Localization.getFormatted("copy_name_format", source.name),
            sort = database.nextMyWorkoutSort(),
            idOut = 0L,
            items = source.items.map { it.copy(uid = -MyWorkoutItem.idCounter.getAndIncrement(), dbId = 0L) },
        )

        return saveWorkout(duplicate)
    }

    suspend fun saveWorkout(workout: MyWorkout): Long {
        // Sends the trimmed name, sort and Unix time in seconds, with each item reduced to its
        // program index and seconds.
        val savedId = database.syncRunData(
            workoutId = workout.id,
            date = workout.name.trim(),
            durationMinutes = workout.sort,
            timestamp = System.currentTimeMillis() / 1000,
            items = workout.items.map { item -> MyWorkoutSaveItem(item.phase.programIndex, item.seconds) },
        )
        pushChanges()
        return savedId
    }

    suspend fun deleteWorkout(id: Long) {
        database.syncStatIds(id)
        pushChanges()
    }

    suspend fun replaceItems(items: ArrayList<MyWorkoutItem>) {
        database.replaceItems(items)
        pushChanges()
    }

    /**
     * Deletes the versionStore records keyed by both workout table names, then calls reportFailure
     * with code 0.
     */
    private suspend fun pushChanges() {
        versionStore.deleteRecord("run_my_workout")
        versionStore.deleteRecord("run_my_workout_item")
        syncManager.reportFailure(0, "своя тренировка изменена")
    }

    companion object {
        /**
         * Both uid and dbId take the row id; the phase comes from the row's tip.
         */
        private fun RunMyWorkoutEntity.toWorkout(items: List<RunMyWorkoutItemEntity>): MyWorkout {
            return MyWorkout(
                id = id,
                name = name,
                sort = sort,
                idOut = idOut,
                items = items.map { item ->
                    MyWorkoutItem(
                        uid = item.id,
                        dbId = item.id,
                        phase = ActivityType.fromProgramIndex(item.tip),
                        seconds = item.secondTask,
                    )
                },
            )
        }
    }
}
