package app.sync2

/**
 * Carries one detail record's fields, including idStatistic and statIdOut, as immutable values
 * with generated equality.
 */
data class UnsyncedDetail(
    val id: Long,
    val idStatistic: Long,
    val tip: Int,
    val dateStart: String,
    val dateFinish: String,
    val durationSec: Int,
    val distanceM: Double,
    val del: Int,
    val idOut: Long,
    val versionOut: Long,
    val statIdOut: Long
)
