/*
 * Runs one database request for a timestamp, chosen by kind. Kinds 0 and 3 run RunDatabaseAction
 * 21 and 20 through performSuspending, 1 marks achievements deleted, 2 loads a run stat, and any
 * other kind loads an achievement. The result comes back untyped, and the caller casts it.
 */
package workout

import androidx.room.util.performSuspending
import app.run.db.RunDatabaseAction

class WorkoutTask(
    val owner: WorkoutStore,
    val timestamp: Long,
    val kind: Int,
) {
    suspend fun run(): Any? {
        val repo = owner.database
        return when (kind) {
            0 -> {
                val filePath = performSuspending(repo.database, true, false, RunDatabaseAction(21, timestamp))
                filePath
            }
            1 -> {
                repo.markAchievementsDeleted(timestamp, Achievement.list)
                Unit
            }
            2 -> repo.loadRunStat(timestamp)
            3 -> {
                val routeUploadDto = performSuspending(repo.database, true, false, RunDatabaseAction(20, timestamp))
                routeUploadDto
            }
            else -> repo.loadAchievement(timestamp)
        }
    }
}
