/*
 * Holds one achievement row; id, the flags and the out fields default to zero, so only tip, value,
 * date, idStatistic, statIdOut and ts must be given.
 */
package app.sync2

data class RunAchievementEntity(
    val id: Long = 0,
    val tip: Int,
    val value: Double,
    val date: String,
    val idStatistic: Long,
    val statIdOut: Long,
    val isShown: Int = 0,
    val del: Int = 0,
    val idOut: Long = 0L,
    val versionOut: Long = 0L,
    val ts: Long
)
