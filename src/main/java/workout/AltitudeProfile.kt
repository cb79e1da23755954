package workout

/** One altitude sample: seconds from the profile's start and metres. */
class AltitudePoint(val time: Double, val altitude: Double)

/** A finished run's altitude in metres, with the sensor it was taken from, its start (ms) and its climb and descent. */
class AltitudeProfile(val source: SensorSource, val startTime: Long, val points: List<AltitudePoint>) {
    val minAltitude: Double get() = points.minOfOrNull { it.altitude } ?: 0.0
    val maxAltitude: Double get() = points.maxOfOrNull { it.altitude } ?: 0.0
    val gain: Double get() = points.zipWithNext { a, b -> Math.max(0.0, b.altitude - a.altitude) }.sum()
    val loss: Double get() = points.zipWithNext { a, b -> Math.max(0.0, a.altitude - b.altitude) }.sum()
}
