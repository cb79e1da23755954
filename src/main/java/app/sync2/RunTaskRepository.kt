package app.sync2

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class RunTaskRepository(val database: RoomDatabase) {
    val __taskInserter = EntityInserter(3)

    val __statInserter = EntityInserter(4)

    // Each step runs in its own write transaction.
    suspend fun syncTasks(tasks: ArrayList<RunTaskEntity>, stats: ArrayList<TaskDayEntity>) {
        // The order is fixed. Since each step commits separately, a failing insert leaves the
        // earlier steps applied.
        performSuspending(database, false, true, SyncQueryFunction(queryIndex = 9))
        performSuspending(database, false, true, SyncQueryFunction(queryIndex = 11))
        performSuspending(database, false, true, ReplaceTasksAction(owner = this, items = tasks, kind = 0))
        performSuspending(database, false, true, ReplaceTasksAction(owner = this, items = stats, kind = 1))
    }
}
