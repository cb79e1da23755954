/*
 * A program kind for a free session, holding its starting activity phase and its goal.
 */
package workout

import app.sync3.ActivityType

data class FreeProgram(
    val startPhase: ActivityType,
    val goal: Goal,
) : ProgramKind {
    override fun toString(): String = "Free(startPhase=$startPhase, goal=$goal)"
}
