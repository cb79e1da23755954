/*
 * Turns program, day-task and level-day rows into one Level2 per level, each holding its
 * WorkoutPlans by day, and serves as the transform for SyncRepository's combined flow.
 */
package app.sync3

import app.sync2.LevelDay
import app.sync2.RunTaskEntity
import app.sync2.TaskDayEntity
// Combines the task, day and completion tables into per-level day plans.
class DayGroupingFunction(
    private val owner: SyncRepository,
) : suspend (List<RunTaskEntity>, List<TaskDayEntity>, List<LevelDay>) -> List<Level2> {

    override suspend fun invoke(
        programs: List<RunTaskEntity>,
        tasks: List<TaskDayEntity>,
        levels: List<LevelDay>,
    ): List<Level2> {
        val typeByCode = programs.associate { it.id to ActivityType.fromCode(it.tip) }
        val daysByLevel = levels.groupBy { it.level }.mapValues { it.value.map { l -> l.day } }
        val byLevel = tasks.groupBy { it.level }
        // Sorted maps give ascending level order here and ascending day order below.
        val out = byLevel.toSortedMap().map { (lv, dayRows) ->
            val byDay = dayRows.groupBy { it.day }
            val days = byDay.toSortedMap().map { (dn, rows) ->
                val slot = rows.map { rd ->
                    Interval(
                        rd.id,
                        typeByCode[rd.idTask] ?: ActivityType.Walk,
                        rd.secondTask,
                    )
                }
                WorkoutPlan(lv, dn, slot)
            }
            // A level with no LevelDay rows gets an empty set.
            Level2(lv, days, daysByLevel[lv]?.toSet() ?: emptySet())
        }
        // Every level is returned with highlighted set to true.
        return out.map { it.copy(highlighted = true) }
    }
}
