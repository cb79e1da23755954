package workout

import app.sync2.StatGpsEntity

/** One altitude sample: seconds from the profile's start and metres. */
class ChartPoint(val time: Double, val altitude: Double)

typealias AltitudePoint = ChartPoint

/**
 * A finished run's altitude in metres (app.support.AltitudeSeries builds it): the samples, the time
 * (ms) of the first, the climb and descent counted with the source's threshold, the extremes and
 * the sensor it was taken from.
 */
class AltitudeProfile(
    val points: List<ChartPoint>,
    val startTime: Long,
    val gain: Double,
    val loss: Double,
    val minAltitude: Double,
    val maxAltitude: Double,
    val source: SensorSource,
)

typealias AltitudeData = AltitudeProfile

/** A track point with the altitude taken for it. */
class TimedSample(val sample: StatGpsEntity, val altitude: Double)

/** A value at a distance (metres) from the segment's start. */
class ValueSample(val distance: Double, val value: Double)
