package app.sync2

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow

class RunTaskRepository(val database: RoomDatabase) : dao.TasksDao {
    val __taskInserter = EntityInserter(3)

    val __statInserter = EntityInserter(4)

    /** The programme's tasks, again after each change. */
    @Suppress("UNCHECKED_CAST")
    fun programs(): Flow<List<RunTaskEntity>> =
        createFlow(database, false, arrayOf("run_tasks")) { SyncQueryFunction(5).invoke(it) as List<RunTaskEntity> }

    /** The programme's day plans by level and day, again after each change. */
    @Suppress("UNCHECKED_CAST")
    fun days(): Flow<List<TaskDayEntity>> =
        createFlow(database, false, arrayOf("run_tasks_day")) { SyncQueryFunction(6).invoke(it) as List<TaskDayEntity> }

    suspend fun loadTasks(level: Int, day: Int): List<TaskDayEntity> =
        performSuspending(database, true, false, TasksByLevelDayQuery(level, day))

    @Suppress("UNCHECKED_CAST")
    suspend fun loadPrograms(): List<RunTaskEntity> =
        performSuspending(database, true, false) { SyncQueryFunction(7).invoke(it) as List<RunTaskEntity> }

    /** Own-workout items changed locally whose workout the server already has. */
    suspend fun countPendingWorkoutItems(): Int =
        performSuspending(database, true, false) { SyncQueryFunction(25).invoke(it) as Int }

    // All steps run in one write transaction.
    suspend fun syncTasks(tasks: ArrayList<RunTaskEntity>, stats: ArrayList<TaskDayEntity>) {
        // The order is fixed. Since the steps commit together, a failing insert leaves the
        // earlier steps unapplied.
        performSuspending(database, false, true) { connection ->
            SyncQueryFunction(queryIndex = 9).invoke(connection)
            SyncQueryFunction(queryIndex = 11).invoke(connection)
            ReplaceTasksAction(owner = this, items = tasks, kind = 0).invoke(connection)
            ReplaceTasksAction(owner = this, items = stats, kind = 1).invoke(connection)
        }
    }
}
