package stats

/** Seconds spent moving and stopped during a run. */
data class MovingTime(val moving: Int, val stopped: Int)
