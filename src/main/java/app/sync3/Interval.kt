/*
 * One timed step: an id, activity phase and seconds long.
 */
package app.sync3

data class Interval(
    val id: Int,
    @JvmField val phase: ActivityType,
    @JvmField val seconds: Int,
)
