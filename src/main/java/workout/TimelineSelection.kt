package workout

import app.range.TimeRange

/** Selected timeline range, moment, section and origin. */
data class TimelineSelection(
    val range: TimeRange,
    val moment: Double?,
    val sectionId: Long?,
    val origin: TimelineOrigin,
)
