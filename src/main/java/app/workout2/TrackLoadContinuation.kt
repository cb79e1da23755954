/*
 * Loads the stored run whose start time matches the owner's and turns its samples into a pace
 * chart, distance splits, moving time and a maximum heart rate. Everything is bundled into an
 * Achievement and published to the owner's trackState. invoke fetches rows from the owner's
 * repository and builds a timeline with ChatUtils.buildTimeline. When that timeline exists,
 * buildSeries maps the samples onto its time axis as cumulative-distance TrackPoints, which feed
 * three separate passes. The selected ZoneMode is corrected before trackState is set, and nothing
 * is published when no run is found.
 */
package app.workout2

import app.chat.util.ChatUtils
import app.main.RunPulseAverage
import app.support.AltitudeSeries
import app.support.PaceUtils
import app.sync2.RunStatisticEntity
import app.sync2.StatGpsEntity
import units.MetricLocaleCheck
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import stats.MovingTime
import workout.KilometerSplit
import workout.PaceChart
import workout.PaceSample
import workout.TimeAxis
import workout.TrackPoint
import workout.TrackSeries
import workout.ZoneMode

internal class TrackLoadContinuation(private val owner: SyncContinuation3) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val routeState = this.owner
        val repo = routeState.repository

        // With no stored run for startTime, the method returns early and neither state flow is
        // written.
        val activity = repo.loadStat(routeState.startTime) ?: return

        val samplesList = repo.details(activity.id)
        val chartData = RunPulseAverage(repo.pulse(activity.id))
        val gpsSamples = repo.gpsPoints(activity.id)
        // Negative accuracy marks indoor samples, so only positioned rows reach the altitude track
        // and timeline. The unfiltered list still goes to buildSeries for the indoor branch.
        val routeRows = gpsSamples.filter { it.accuracy >= 0.0 }

        val routeData = AltitudeSeries.buildTrackFromSamples(ArrayList(routeRows))
        // null when the activity has no usable timeline
        val computedTrack = ChatUtils.buildTimeline(activity, samplesList, chartData, routeData, routeRows)

        val paceChart: PaceChart?
        val splits: List<KilometerSplit>
        val movingTime: MovingTime?

        if (computedTrack != null) {
            val clock = computedTrack.timeAxis
            val series = buildSeries(gpsSamples, activity, clock)
            val points = series.points

            // Fewer than four points gives no pace chart, but splits and moving time are still
            // computed below.
            if (points.size < 4) {
                paceChart = null
            } else {
                // pace is averaged over a trailing window; a longer gap starts a new segment
                val window = if (series.indoor) 60.0 else 20.0
                val maxGap = if (series.indoor) 90.0 else 30.0
                val segments = ArrayList<List<PaceSample>>()
                val gaps = ArrayList<PaceSample>()
                // The in-progress segment is kept in a Ref, so PaceUtils.flushSegment receives its
                // holder along with gaps and segments.
                val current = Ref.ObjectRef<MutableList<PaceSample>>()
                current.element = ArrayList()
                for (index in 0 until points.size) {
                    val point = points[index]
                    if (point.newSegment && current.element.isNotEmpty()) {
                        PaceUtils.flushSegment(current, gaps, segments)
                    }
                    var start = index
                    // Walks back until a point at least window seconds earlier, a segment-start
                    // point or index 0. Example: outdoor points every 5 s covering 15 m each stop
                    // 20 s back, giving 60 m in 20 s, a pace of 333 s/km.
                    while (start > 0 && point.seconds - points[start].seconds < window && !points[start].newSegment) {
                        start--
                    }
                    val elapsed = point.seconds - points[start].seconds
                    val distance = point.distance - points[start].distance
                    // A window under 5 s or 5 m ends the segment. This includes every
                    // segment-start point, because its window is empty.
                    if (elapsed < 5.0 || distance < 5.0) {
                        PaceUtils.flushSegment(current, gaps, segments)
                    } else {
                        // seconds per kilometre
                        val pace = elapsed / (distance / 1000)
                        // Paces above 1200 s/km, zero or non-finite paces break the segment
                        // instead of being plotted.
                        if (pace.isFinite() && pace > 0.0 && pace <= 1200.0) {
                            val last = current.element.lastOrNull()
                            // A sample more than maxGap seconds after the last accepted one starts
                            // a new segment.
                            if (last != null && point.seconds - last.seconds > maxGap) {
                                PaceUtils.flushSegment(current, gaps, segments)
                            }
                            current.element.add(PaceSample(point.seconds, pace))
                        } else {
                            PaceUtils.flushSegment(current, gaps, segments)
                        }
                    }
                }
                // The final flush keeps the samples still pending after the loop.
                PaceUtils.flushSegment(current, gaps, segments)

                val allSamples = ArrayList<PaceSample>()
                for (segment in segments) {
                    allSamples.addAll(segment)
                }
                // The min and max are taken over both segments and gaps, so the chart's range
                // covers every sample it draws.
                val merged = allSamples + gaps
                paceChart = if (merged.isEmpty()) {
                    null
                } else {
                    PaceChart(segments, gaps, merged.minOf { it.pace }, merged.maxOf { it.pace })
                }
            }

            // Split length in metres: a mile for imperial locales, otherwise a kilometre.
            val unit = if (MetricLocaleCheck.isImperial()) 1609.344 else 1000.0
            val splitList = ArrayList<KilometerSplit>()
            var lastSeconds = 0.0
            var splitDistance = 0.0
            var splitStart = 0.0
            var total = 0.0
            var previous: TrackPoint? = null
            for (point in points) {
                val seconds = point.seconds
                if (previous == null) {
                    lastSeconds = seconds
                    splitStart = lastSeconds
                    previous = point
                    continue
                }
                // A segment start adds no distance, so the jump between segments is not counted. A
                // backward distance is clamped to zero.
                val step = if (point.newSegment) 0.0 else Math.max(0.0, point.distance - previous.distance)
                val span = Math.max(0.0, seconds - lastSeconds)
                val reached = total + step
                var covered = 0.0
                // a split ends inside this step; its end time is interpolated
                while (reached >= splitDistance + unit) {
                    val boundary = splitDistance + unit
                    val part = boundary - (total + covered)
                    // A zero step cannot be interpolated, so the split end falls back to
                    // lastSeconds.
                    val end = (if (step > 0.0) (boundary - total) / step else 0.0) * span + lastSeconds
                    // Each full split stores its rounded duration and the average pulse between
                    // its start and end timestamps, and is flagged false as complete.
                    splitList.add(
                        KilometerSplit(
                            splitList.size + 1, unit, (end - splitStart).roundToInt(), splitStart, end,
                            chartData.average(clock.timestampAt(splitStart), clock.timestampAt(end)), false,
                        ),
                    )
                    covered += part
                    splitStart = end
                    splitDistance = boundary
                }
                lastSeconds = seconds
                total = reached
                previous = point
            }
            val rest = total - splitDistance
            // Leftover distance over 50 m becomes a final split with its real length, flagged
            // true. Shorter remainders are dropped.
            if (rest > 50.0) {
                splitList.add(
                    KilometerSplit(
                        splitList.size + 1, rest, (lastSeconds - splitStart).roundToInt(), splitStart, lastSeconds,
                        chartData.average(clock.timestampAt(splitStart), clock.timestampAt(lastSeconds)), true,
                    ),
                )
            }

            // steps of at least 0.6 m/s count as moving
            var moving = 0.0
            var idle = 0.0
            var counted = 0
            var last: TrackPoint? = null
            for (point in points) {
                // Only consecutive points in the same segment are compared. Intervals of zero or
                // less, or over 60 s, are skipped entirely.
                if (last != null && !point.newSegment) {
                    val dt = point.seconds - last.seconds
                    if (!(dt <= 0.0) && !(dt > 60.0)) {
                        // Example: 10 m in 5 s is 2 m/s and counts as moving, while 2 m in 5 s
                        // counts as idle.
                        if (Math.max(0.0, point.distance - last.distance) / dt >= 0.6) {
                            moving += dt
                        } else {
                            idle += dt
                        }
                        counted++
                    }
                }
                last = point
            }
            // Fewer than ten counted intervals are too few for a moving-time figure.
            movingTime = if (counted < 10) null else MovingTime(moving.roundToInt(), idle.roundToInt())
            splits = splitList
        } else {
            splits = emptyList()
            movingTime = null
            paceChart = null
        }

        val profile = routeState.settings.userProfile()
        // With no user profile, maxHeartRate stays null.
        val maxHeartRate = if (profile != null) computeMaxHeartRate(profile.dateBirthday) else null

        val highlights = routeState.waitAll(activity)
        val etaResult = routeState.etaCalculator.loadTasksForDay(activity.level, activity.day)

        val mappedTabs = Achievement(
            activity,
            samplesList,
            chartData,
            computedTrack,
            routeData,
            paceChart,
            splits,
            movingTime,
            highlights,
            maxHeartRate,
            etaResult,
        )
        // If the current mode is not allowed for this run, the first allowed mode is chosen, or
        // Phase when none are. This happens before trackState is published.
        val allowedTabs = filterActiveModes(mappedTabs)
        if (!allowedTabs.contains(routeState.trackStateFlow.value)) {
            val firstAllowed = allowedTabs.firstOrNull()
            routeState.trackStateFlow.value = if (firstAllowed != null) firstAllowed else ZoneMode.Phase
        }
        routeState.trackState.value = mappedTabs
    }

    private fun buildSeries(
        samples: List<StatGpsEntity>,
        activity: RunStatisticEntity,
        clock: TimeAxis,
    ): TrackSeries {
        // Indoor runs are flagged with isIndoor equal to 1.
        if (activity.isIndoor == 1) {
            // indoor samples carry their own distance and have no position
            val indoorSamples = samples.filter { it.accuracy < 0.0 }
            val points = ArrayList<TrackPoint>(indoorSamples.size)
            var previousSeconds: Double? = null
            for (sample in indoorSamples) {
                val time = sample.date
                if (time > 0L) {
                    val seconds = clock.secondsAt(time)
                    // Indoor points start a segment at tipBegin, at the first kept sample, or
                    // after a gap of more than 90 s. distanceM is used directly as the cumulative
                    // distance.
                    val newSegment = sample.tipBegin == 1 || previousSeconds == null || seconds - previousSeconds > 90.0
                    points.add(TrackPoint(seconds, sample.distanceM, newSegment, sample.altitude))
                    previousSeconds = seconds
                }
            }
            return TrackSeries(points, true, 0)
        }

        val gpsSamples = samples.filter { it.accuracy >= 0.0 }
        val points = ArrayList<TrackPoint>(gpsSamples.size)
        var distance = 0.0
        var previous: StatGpsEntity? = null
        for (sample in gpsSamples) {
            if (sample.date > 0L) {
                // Outdoor segments start only at tipBegin or the first dated sample. Distance
                // keeps accumulating across segments, but no distance is added for the jump into a
                // new segment.
                val newSegment = sample.tipBegin == 1 || previous == null
                if (!newSegment && previous != null) {
                    // haversine distance in metres
                    val lat1 = Math.toRadians(previous.latitude)
                    val lat2 = Math.toRadians(sample.latitude)
                    val deltaLon = Math.toRadians(sample.longitude - previous.longitude)
                    val halfLat = (lat2 - lat1) / 2
                    val halfLon = deltaLon / 2
                    val latTerm = Math.sin(halfLat) * Math.sin(halfLat)
                    val lonTerm = Math.cos(lat1) * Math.cos(lat2) * Math.sin(halfLon) * Math.sin(halfLon)
                    // The Earth's radius is taken as 6,371,000 m. The min with 1.0 keeps rounding
                    // error from pushing asin out of its domain.
                    distance = Math.asin(Math.min(1.0, Math.sqrt(lonTerm + latTerm))) * (2 * 6.371E06) + distance
                }
                points.add(TrackPoint(clock.secondsAt(sample.date), distance, newSegment, sample.altitude))
                previous = sample
            }
        }
        return TrackSeries(points, false, 0)
    }

    /**
     * Max heart rate is 220 minus age, e.g. age 34 gives 186. Ages outside 10 to 100, including
     * unparsable dates, give null.
     */
    private fun computeMaxHeartRate(birthDate: String): Int? {
        // birth date is stored as year-month-day
        var age = 0
        // Empty or malformed input leaves age at 0, which is outside the accepted range, so the
        // result is null.
        if (birthDate.isNotEmpty()) {
            val parts = birthDate.split("-")
            if (parts.size == 3) {
                val year = parts[0].toIntOrNull()
                val month = parts[1].toIntOrNull()
                val day = parts[2].toIntOrNull()
                if (year != null && month != null && day != null) {
                    val now = Calendar.getInstance()
                    val years = now.get(Calendar.YEAR) - year
                    // Calendar.MONTH is zero-based, hence the +1. A birthday not yet reached this
                    // year takes one year off.
                    val beforeBirthday = now.get(Calendar.MONTH) + 1 < month ||
                        now.get(Calendar.MONTH) + 1 == month && now.get(Calendar.DAY_OF_MONTH) < day
                    age = Math.max(0, if (beforeBirthday) years - 1 else years)
                }
            }
        }
        return if (10 <= age && age < 101) 220 - age else null
    }
}
