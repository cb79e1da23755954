package app.tracking

/** Снимок шагомера. */
data class Reading(
    val steps: Int,
    val distanceM: Double?,
    val cadence: Double?,
    val atMs: Long
)
