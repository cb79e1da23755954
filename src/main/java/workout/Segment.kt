package workout

import app.sync3.ActivityType

/** A stretch of a workout's timeline, in seconds from its start, and its activity (RouteSegments draws one bar each). */
data class Segment(val startTime: Double, val endTime: Double, val type: ActivityType)
