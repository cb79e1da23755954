/*
 * A snapshot of track details, pulse, altitude and timeline with value equality, so a state flow
 * holding it skips updates whose content is equal.
 */
package app.workout3

import workout.AltitudeData
import workout.TimelineData
import app.main.MultiTask

class TrackData(
    val details: List<TrackDetail>,
    val pulse: MultiTask,
    val altitude: AltitudeData?,
    val timeline: TimelineData?,
) {

    /**
     * Empty starting state: no details, a pulse over an empty list, and no altitude or timeline.
     */
    constructor() : this(
        details = emptyList(),
        pulse = MultiTask(emptyList()),
        altitude = null,
        timeline = null
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackData) return false
        if (details != other.details) return false
        if (pulse != other.pulse) return false
        if (altitude != other.altitude) return false
        if (timeline != other.timeline) return false
        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier, counting a null altitude or timeline as 0,
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = details.hashCode()
        result = result * 31 + pulse.hashCode()
        result = result * 31 + (altitude?.hashCode() ?: 0)
        result = result * 31 + (timeline?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Data(details=$details, pulse=$pulse, altitude=$altitude, timeline=$timeline)"
    }
}
