/*
 * A program kind that wraps a prepared WorkoutPlan.
 */
package workout

import app.sync3.WorkoutPlan

data class ProgramPlanHolder(
    val plan: WorkoutPlan,
) : ProgramKind {
    override fun toString(): String = "Program(plan=$plan)"
}
