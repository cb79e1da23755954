package workout

import app.sync3.TrainingPlan

data class ProgramPlanHolder(
    val plan: TrainingPlan,
) : ProgramKind {
    /**
     * The string form shows only the wrapped plan.
     */
    override fun toString(): String = "Program(plan=$plan)"
}
