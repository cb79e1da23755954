/*
 * Turns a run's track samples into an elevation chart with total ascent, total descent and the
 * altitude range. buildTrackFromSamples picks one altitude source by strict majority: barometer,
 * then terrain, then GPS. For barometer data it turns pressure into altitude and shifts it by a
 * time-varying offset to a reference altitude. buildElevationSeries then drops weak samples,
 * splits the run into segments, and bins altitudes by distance. It smooths the bins, counts climbs
 * with a hysteresis threshold, and interpolates one chart point per sample. Both steps share
 * median, and nothing is kept between calls.
 */
package app.support

import app.sync2.StatGpsEntity
import java.util.TreeMap
import workout.AltitudeData
import workout.ChartPoint
import workout.SensorSource
import workout.TimedSample
import workout.ValueSample

/** A finished run's elevation series from its track points (moved here from AppUtils' companion). */
object AltitudeSeries {
    /** Build an elevation series from the samples and the matching altitude values. */
    fun buildElevationSeries(
        samples: ArrayList<StatGpsEntity>, source: SensorSource, altitudes: ArrayList<Double>
    ): AltitudeData? {
        // Samples and altitudes are paired by index, so lists of different lengths give no series.
        if (samples.size != altitudes.size) return null
        val timedSamples = samples.indices.map { i ->
            TimedSample(samples[i], altitudes[i])
        }
        // A zero altitude counts as a missing value, as does a date that is not positive. The
        // barometer correction writes 0.0 for samples without pressure or date, so those samples
        // fall out here.
        val validSamples = timedSamples.filter { it.sample.date > 0L && it.altitude != 0.0 }
        if (validSamples.size < 5) return null

        // Keep samples with accuracy up to 20, widen to 50 when too few remain
        var filtered = validSamples.filter { it.sample.accuracy in 0.0..20.0 }
        // Negative accuracies fail both ranges. The 50 range is only tried when fewer than five
        // samples have accuracy 20 or better.
        if (filtered.size < 5) {
            filtered = validSamples.filter { it.sample.accuracy in 0.0..50.0 }
        }
        if (filtered.size < 5) return null

        // Every chart x value in every segment is measured in seconds from this first kept
        // timestamp. Segments therefore keep their real time gaps on the chart.
        val distRef = filtered.first().sample.date
        val chartPoints = ArrayList<ChartPoint>()

        // Terrain altitudes stay as one segment; other sources are split.
        val segments = if (source == SensorSource.Terrain) {
            listOf(filtered)
        } else {
            // Split on gaps over 120 s or on points that start a new segment
            val segmentList = mutableListOf<MutableList<TimedSample>>()
            var currentSegment = mutableListOf<TimedSample>()
            for (point in filtered) {
                val lastPoint = currentSegment.lastOrNull()
                // A gap splits only when it is strictly over 120 s, so 125000 ms splits and 120000
                // ms does not. A tipBegin of 1 on the first point of a segment does not create an
                // empty segment.
                if ((lastPoint != null && (point.sample.date - lastPoint.sample.date) / 1000.0 > 120.0)
                    || (point.sample.tipBegin == 1 && currentSegment.isNotEmpty())
                ) {
                    segmentList.add(currentSegment)
                    currentSegment = mutableListOf()
                }
                currentSegment.add(point)
            }
            if (currentSegment.isNotEmpty()) segmentList.add(currentSegment)
            segmentList
        }

        // The extreme starting values let the first real altitude replace both bounds.
        var maxAltValue = -Double.MAX_VALUE
        var minAltValue = Double.MAX_VALUE
        var totalAscent = 0.0
        var totalDescent = 0.0

        for (segment in segments) {
            // Altitudes are grouped into 50 m distance buckets
            val slopeInterval = 50.0
            // TreeMap keeps the buckets in ascending distance, so the ValueSamples built from it
            // are sorted by distance. The interpolation below relies on that order.
            val slopeMap = TreeMap<Int, ArrayList<Double>>()

            var distanceFromStart = 0.0
            var previous: StatGpsEntity? = null

            for (entry in segment) {
                val current = entry.sample
                if (previous != null) {
                    // Haversine distance in metres
                    val lat1 = Math.toRadians(previous.latitude)
                    val lat2 = Math.toRadians(current.latitude)
                    val deltaLon = Math.toRadians(current.longitude - previous.longitude)
                    val halfDeltaLat = (lat2 - lat1) / 2
                    val sinLatSquared = Math.sin(halfDeltaLat) * Math.sin(halfDeltaLat)
                    val cosProduct = Math.cos(lat2) * Math.cos(lat1)
                    val halfDeltaLon = deltaLon / 2
                    // Haversine distance on a sphere of radius 6371 km, added to the running
                    // total. The min(1.0) keeps rounding from pushing asin out of its domain.
                    distanceFromStart = Math.asin(
                        Math.min(1.0, Math.sqrt(Math.sin(halfDeltaLon) * (Math.sin(halfDeltaLon) * cosProduct) + sinLatSquared))
                    ) * (2 * 6.371E6) + distanceFromStart
                }
                // A sample at 137 m falls in bucket 2, which holds every altitude from 100 m up to
                // but not including 150 m.
                val slopeIndex = (distanceFromStart / slopeInterval).toInt()
                slopeMap.getOrPut(slopeIndex) { arrayListOf() }.add(entry.altitude)
                previous = current
            }

            val filteredSlopeMap = slopeMap.map {
                // Each bucket becomes one point at its centre with the median of its altitudes;
                // bucket 2 sits at 125 m. Distances that no sample reached have no bucket, so
                // centres can be more than 50 m apart.
                ValueSample((it.key + 0.5) * slopeInterval, median(it.value))
            }

            // With fewer than two buckets, for example a segment under 50 m, the segment is drawn
            // flat at its median altitude and adds no ascent or descent.
            if (filteredSlopeMap.size < 2) {
                val segmentMedian = median(segment.mapTo(ArrayList(segment.size)) { it.altitude })
                for (entry in segment) {
                    chartPoints.add(
                        ChartPoint(
                            (entry.sample.date - distRef) / 1000.0, segmentMedian
                        )
                    )
                }
                minAltValue = Math.min(minAltValue, segmentMedian)
                maxAltValue = Math.max(maxAltValue, segmentMedian)
                continue
            }

            // 5-point running median, then 3-point running mean
            val smoothed1 = filteredSlopeMap.mapIndexed { i, sample ->
                val start = maxOf(0, i - 2)
                // The window is clipped at the ends, so index 0 uses three values and index 1 uses
                // four.
                val end = minOf(filteredSlopeMap.size, i + 3)
                ValueSample(
                    sample.distance,
                    median(filteredSlopeMap.subList(start, end).mapTo(ArrayList()) { it.value })
                )
            }

            // The same clipping gives the first and last points a mean of only two values.
            val smoothedAlt = smoothed1.mapIndexed { i, sample ->
                val start = maxOf(0, i - 1)
                val end = minOf(smoothed1.size, i + 2)
                ValueSample(sample.distance, smoothed1.subList(start, end).map { it.value }.average())
            }
            val finalAltitudes = smoothedAlt.map { it.value }

            // Gain and loss only count once a reversal exceeds the source's threshold
            val hysteresisThreshold = source.threshold
            var trendReference = finalAltitudes.first()
            var currentTrendPeak = finalAltitudes.first()
            var currentTrendValley = finalAltitudes.first()
            var trendDirection = 0
            var segmentGain = 0.0
            var segmentLoss = 0.0

            for (altValue in finalAltitudes) {
                if (altValue > currentTrendPeak) currentTrendPeak = altValue
                if (altValue < currentTrendValley) currentTrendValley = altValue

                // With threshold 3 and values 100, 105, 101: the rise to 105 first flips the trend
                // to rising and adds 0 to the loss. The drop to 101 is 4, which is at least 3, so
                // the gain grows by 105 - 100 = 5 and 105 becomes the reference.
                if (trendDirection >= 0 && currentTrendPeak - altValue >= hysteresisThreshold) {
                    segmentGain = currentTrendPeak - trendReference + segmentGain
                    trendDirection = -1
                    trendReference = currentTrendPeak
                    currentTrendValley = altValue
                    continue
                }
                // A rise of at least the threshold above the lowest value so far confirms the
                // descent. The descent is then credited from the reference down to that valley.
                if (trendDirection <= 0 && altValue - currentTrendValley >= hysteresisThreshold) {
                    segmentLoss = trendReference - currentTrendValley + segmentLoss
                    trendReference = currentTrendValley
                    currentTrendPeak = altValue
                    trendDirection = 1
                }
            }
            // A trend still open at the end counts only if it reaches the threshold. In the
            // example above the open fall 105 to 101 adds 4 to the loss, so the segment gives a
            // gain of 5 and a loss of 4.
            if (trendDirection >= 0) {
                val finalGain = currentTrendPeak - trendReference
                if (finalGain >= hysteresisThreshold) segmentGain += finalGain
            }
            if (trendDirection <= 0) {
                val finalLoss = trendReference - currentTrendValley
                if (finalLoss >= hysteresisThreshold) segmentLoss += finalLoss
            }
            totalAscent += segmentGain
            totalDescent += segmentLoss

            // The range comes from the smoothed values, not from the raw altitudes.
            minAltValue = Math.min(minAltValue, smoothedAlt.minOf { it.value })
            maxAltValue = Math.max(maxAltValue, smoothedAlt.maxOf { it.value })

            // Distances are recomputed exactly as in the first pass, so each sample lands on the
            // same scale as the bucket centres.
            var cumulativeDist = 0.0
            var prevPt: StatGpsEntity? = null
            for (entry in segment) {
                val currPt = entry.sample
                if (prevPt != null) {
                    val lat1 = Math.toRadians(prevPt.latitude)
                    val lat2 = Math.toRadians(currPt.latitude)
                    val deltaLon = Math.toRadians(currPt.longitude - prevPt.longitude)
                    val halfDeltaLat = (lat2 - lat1) / 2
                    val sinLatSquared = Math.sin(halfDeltaLat) * Math.sin(halfDeltaLat)
                    val cosProduct = Math.cos(lat2) * Math.cos(lat1)
                    val halfDeltaLon = deltaLon / 2
                    cumulativeDist = Math.asin(
                        Math.min(1.0, Math.sqrt(Math.sin(halfDeltaLon) * (Math.sin(halfDeltaLon) * cosProduct) + sinLatSquared))
                    ) * (2 * 6.371E6) + cumulativeDist
                }
                val interpolatedAlt: Double
                when {
                    // Samples before the first centre, such as 10 m when the first centre is 25 m,
                    // take the first smoothed value.
                    cumulativeDist <= smoothedAlt.first().distance -> {
                        interpolatedAlt = smoothedAlt.first().value
                    }
                    !(cumulativeDist >= smoothedAlt.last().distance) -> {
                        // Here the distance is strictly past the first centre, so the first centre
                        // at or beyond it has an index of at least 1. For example, centres at 25 m
                        // and 75 m with values 100 and 110 give 103 at 40 m.
                        val pointIndex = smoothedAlt.indexOfFirst { it.distance >= cumulativeDist }
                        val prevSlopePoint = smoothedAlt[pointIndex - 1]
                        val nextSlopePoint = smoothedAlt[pointIndex]
                        val distRange = nextSlopePoint.distance - prevSlopePoint.distance
                        interpolatedAlt = if (distRange <= 0.0) {
                            nextSlopePoint.value
                        } else {
                            (nextSlopePoint.value - prevSlopePoint.value) *
                                    ((cumulativeDist - prevSlopePoint.distance) / distRange) +
                                    prevSlopePoint.value
                        }
                    }
                    else -> {
                        // Samples at or past the last centre take the last smoothed value.
                        interpolatedAlt = smoothedAlt.last().value
                    }
                }
                val elapsedSec = (currPt.date - distRef) / 1000.0
                chartPoints.add(ChartPoint(elapsedSec, interpolatedAlt))
                prevPt = currPt
            }
        }
        // The series needs at least five chart points across all segments.
        if (chartPoints.size < 5) return null
        return AltitudeData(
            chartPoints,
            distRef,
            totalAscent,
            totalDescent,
            minAltValue,
            maxAltValue,
            source
        )
    }

    /** Picks the altitude source (barometer, terrain or GPS) and builds the elevation series. */
    fun buildTrackFromSamples(samples: ArrayList<StatGpsEntity>): AltitudeData? {
        // Integer half, and the counts must exceed it. With 7 samples the half is 3, so 4 samples
        // must qualify.
        val scaleThreshold = samples.size / 2
        val barometerQuality = samples.count { it.pressureHpa > 0.0 }
        if (barometerQuality > scaleThreshold) {
            val source = SensorSource.Barometer
            // Standard-atmosphere formula with sea-level pressure 1013.25 hPa; 900 hPa gives about
            // 989 m.
            var baroAltAltitudes = samples.mapTo(ArrayList(samples.size)) {
                if (it.pressureHpa > 0.0) {
                    (1 - Math.pow(it.pressureHpa / 1013.25, 0.190284)) * 44330.0
                } else {
                    // Zero marks a sample with no pressure, and both later steps skip it.
                    0.0
                }
            }

            val firstTimed = samples.firstOrNull { it.date > 0L }
            if (firstTimed != null) {
                val startTime = firstTimed.date
                val lastTimed = samples.lastOrNull { it.date > 0L }
                if (lastTimed != null) {
                    val endTime = lastTimed.date
                    val stepTimes = ArrayList<Double>()
                    val gpsDeltaSteps = ArrayList<Double>()

                    // Offsets between a reference altitude and the barometric altitude
                    for ((index, sample) in samples.withIndex()) {
                        // The reference is the first non-zero of the terrain altitude, the GPS
                        // altitude and altitudeMsl.
                        var reference = sample.altitudeDem
                        if (reference == 0.0) {
                            reference = sample.altitude
                            if (reference == 0.0) {
                                reference = sample.altitudeMsl
                            }
                        }
                        // An offset is recorded only where both altitudes exist and the sample has
                        // a date. The window scan below assumes stepTimes ascend, which holds when
                        // samples are in time order.
                        if (baroAltAltitudes[index] != 0.0 && reference != 0.0) {
                            val timestamp = sample.date
                            if (timestamp > 0L) {
                                stepTimes.add((timestamp - startTime) / 1000.0)
                                gpsDeltaSteps.add(reference - baroAltAltitudes[index])
                            }
                        }
                    }
                    if (gpsDeltaSteps.isNotEmpty()) {
                        val windowStepSeconds = 60.0
                        // Windows are placed every 60 s, and each one collects the offsets within
                        // 900 s on either side of its time.
                        val windowRadiusSeconds = 900.0
                        val maxTime = (endTime - startTime) / 1000.0
                        val correctionStepMap = ArrayList<Double>()
                        val deltas = ArrayList<Double>()

                        var startIndex = 0
                        var currentWindowEnd = 0.0

                        // Window times run from 0 past the end by up to one step. A maxTime of 130
                        // s gives windows at 0, 60, 120 and 180 s.
                        while (currentWindowEnd <= maxTime + windowStepSeconds) {
                            // Window times only grow, so the lower bound only moves forward.
                            while (startIndex < stepTimes.size &&
                                stepTimes[startIndex] < currentWindowEnd - windowRadiusSeconds
                            ) { startIndex++ }

                            var windowIndex = startIndex
                            val currentBucket = ArrayList<Double>()
                            while (windowIndex < stepTimes.size &&
                                stepTimes[windowIndex] <= currentWindowEnd + windowRadiusSeconds
                            ) {
                                currentBucket.add(gpsDeltaSteps[windowIndex])
                                windowIndex++
                            }

                            correctionStepMap.add(currentWindowEnd)
                            deltas.add(
                                if (currentBucket.isEmpty()) {
                                    // A window with no offsets nearby falls back to the median of
                                    // the whole run. The median callers in this file always pass
                                    // at least one value.
                                    median(gpsDeltaSteps)
                                } else {
                                    median(currentBucket)
                                }
                            )

                            currentWindowEnd += windowStepSeconds
                        }

                        val corrected = ArrayList<Double>(samples.size)
                        for ((index, s) in samples.withIndex()) {
                            val value: Double
                            // Samples without pressure or date keep 0.0, so buildElevationSeries
                            // drops them.
                            if (baroAltAltitudes[index] == 0.0 || s.date <= 0L) {
                                value = 0.0
                            } else {
                                val base = baroAltAltitudes[index]
                                val sampleTime = (s.date - startTime) / 1000.0
                                val offset = if (correctionStepMap.isEmpty()) {
                                    0.0
                                } else if (sampleTime <= correctionStepMap.first()) {
                                    deltas.first()
                                } else if (!(sampleTime >= correctionStepMap.last())) {
                                    // Offsets between two windows are linear. A sample at 90 s
                                    // between windows at 60 s (offset 4) and 120 s (offset 10)
                                    // gets 4 + 30 × 6 / 60 = 7.
                                    val stepIndex = correctionStepMap.indexOfFirst { it >= sampleTime }
                                    if (stepIndex <= 0) {
                                        deltas.last()
                                    } else {
                                        val lower = stepIndex - 1
                                        val timeDiff = correctionStepMap[stepIndex] - correctionStepMap[lower]
                                        if (timeDiff <= 0.0) {
                                            deltas[stepIndex]
                                        } else {
                                            (sampleTime - correctionStepMap[lower]) *
                                                    (deltas[stepIndex] - deltas[lower]) / timeDiff + deltas[lower]
                                        }
                                    }
                                } else {
                                    deltas.last()
                                }
                                // The corrected altitude is the barometric altitude plus the
                                // offset for this time.
                                value = base + offset
                            }
                            corrected.add(value)
                        }
                        baroAltAltitudes = corrected
                    }
                }
            }
            return buildElevationSeries(samples, source, baroAltAltitudes)
        } else {
            // Samples with no terrain altitude keep 0.0 and are dropped later as missing.
            val terrainQuality = samples.count { it.altitudeDem != 0.0 }
            if (terrainQuality > scaleThreshold) {
                val source = SensorSource.Terrain
                val terrainAltitudes = samples.mapTo(ArrayList(samples.size)) {
                    it.altitudeDem
                }
                return buildElevationSeries(samples, source, terrainAltitudes)
            } else {
                val source = SensorSource.Gps
                val gpsAltitudes = samples.mapTo(ArrayList(samples.size)) {
                    // A GPS altitude of zero falls back to altitudeMsl.
                    it.altitude.takeIf { value ->
                        value != 0.0
                    } ?: it.altitudeMsl
                }
                return buildElevationSeries(samples, source, gpsAltitudes)
            }
        }
    }

    /** Median of the values. */
    fun median(values: ArrayList<Double>): Double {
        // Sorting builds a new list and leaves the input unchanged. An even count averages the two
        // middle values, so [1, 3, 5, 7] gives 4.
        val sortedList = values.sorted()
        val middle = sortedList.size / 2
        return if (sortedList.size % 2 == 1) sortedList[middle] else (sortedList[middle - 1] + sortedList[middle]) / 2
    }
}
