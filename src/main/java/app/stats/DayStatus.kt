package app.stats

/** A calendar day's mark: a completed run, or runs none of which was completed. */
enum class DayStatus { Completed, Started }
