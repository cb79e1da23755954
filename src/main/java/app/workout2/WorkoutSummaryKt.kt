/*
 * Builds the workout summary screen in Compose. WorkoutSummaryScreen collects the view model's
 * workout, selection, zone-mode and chart-detail flows, and turns the chosen zone mode into one
 * ARGB color per timeline sample. It hands those colors and the flows to the top bar, bottom bar,
 * content and fullscreen chart. The section composables read one WorkoutData, and several return
 * early when the part they draw is null. onMetricSelected writes viewModel.selection from a seek
 * position, and ChartSection reads that selection back to pick visible segments and a viewport.
 * Several sections also have a form that takes an explicit composer: it wraps the composable in a
 * restart group and registers an update that reruns it with the same arguments.
 */
@file:JvmName("WorkoutSummaryKt")

package app.workout2

import android.os.Build
import android.os.VibrationEffect
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import app.sync3.ActivityType as MotionType
import app.chart.LegendTextStyle
import app.chart.RoutePalette
import app.chart.SectionCard
import app.chart.SeekTrigger
import app.chart.StatCell
import app.chart.drawLabel
import app.chart.PaceChart
import app.chart.showPlaybackProgress
import app.chart.drawPaceCard
import app.chart.drawPhaseRow
import app.chart.showZoneSummary
import app.chart.drawRunAverage
import app.chart.performHaptic
import app.chart.vibratorOf
import app.shape.CornerShape
import app.theme.isDarkMode
import app.theme.activityColor as motionColor
import units.MetricLocaleCheck as UnitsHelper
import app.support.AppUtils2
import app.util.IndoorIcon
import app.util.ZoneUtils
import workout.WorkoutUtils
import workout.Segment
import workout.TimelineOrigin as SelectionOrigin
import workout.Timeline
import workout.TimelineSelection
import workout.WorkoutSummary
import workout.ZoneMode
import app.util.formatDuration
import localization.Localization
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Draws the altitude chart card and a row of gain, loss, min and max cells. It draws nothing when
 * the workout has no altitude data or no timeline.
 */
@Composable
fun ElevationSection(
    data: WorkoutData,
    zoom: Double,
    selection: TimelineSelection?,
    onSeek: (Double, SelectionOrigin, SeekTrigger) -> Unit,
) {
    val elevation = data.altitude ?: return
    val loss = elevation.loss
    val gain = elevation.gain
    val timeline = data.timeline ?: return
    // The start times are divided by 1000 to give seconds. For example, altitude recording that
    // starts 5000 later than the timeline gives an offset of 5.0, so each altitude sample lines up
    // with the timeline's time axis.
    val offsetSec = (elevation.startTime - timeline.bounds.startTime) / 1000.0

    // Altitude samples shifted onto the timeline, converted to feet when needed
    val altitudePoints = remember(elevation) {
        elevation.points.map { point ->
            var altitude = point.altitude
            if (UnitsHelper.isImperial()) {
                altitude *= 3.28084
            }
            Pair(point.time + offsetSec, altitude)
        }
    }

    // Gain and loss are rounded to whole units after conversion, so 0.4 m of gain shows as +0.
    val totalGain = Math.round(if (UnitsHelper.isImperial()) gain * 3.28084 else gain).toInt()
    val totalLoss = Math.round(if (UnitsHelper.isImperial()) loss * 3.28084 else loss).toInt()

    val minAltitude = elevation.minAltitude
    val minE = Math.round(if (UnitsHelper.isImperial()) minAltitude * 3.28084 else minAltitude).toInt()

    val maxAltitude = elevation.maxAltitude
    val maxE = Math.round(if (UnitsHelper.isImperial()) maxAltitude * 3.28084 else maxAltitude).toInt()

    val unit = Localization.getString(if (UnitsHelper.isImperial()) "unit_ft" else "unit_m")
    // When both rounded totals are below 1, the summary shows the altitude span instead, for
    // example "12-15 m" for a flat indoor walk. Otherwise it shows up and down arrows with the
    // totals.
    val elevSummary = if (totalGain < 1 && totalLoss < 1) {
        "$minE-$maxE $unit"
    } else {
        "\u2191 $totalGain \u00b7 \u2193 $totalLoss $unit"
    }

    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        SectionCard {
            ElevationChart(altitudePoints, elevation, zoom, selection, onSeek, data, elevSummary)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            StatCell(
                "+$totalGain",
                Localization.getString("elevation_gain"),
                Modifier.weight(1f),
                if (gain >= 1.0) motionColor(MotionType.Run) else null,
            )
            StatCell(
                "-$totalLoss",
                Localization.getString("elevation_loss"),
                Modifier.weight(1f),
                if (loss >= 1.0) motionColor(MotionType.Walk) else null,
            )
            StatCell(minE.toString(), Localization.getString("elevation_min"), Modifier.weight(1f))
            StatCell(maxE.toString(), Localization.getString("elevation_max"), Modifier.weight(1f))
        }
    }
}

/**
 * Shows the 210 dp timeline chart with a mode-switch button in its top-end corner. Below it come a
 * playback progress bar, a chip for each available zone mode and the legend for the current mode.
 */
@Composable
fun ChartSection(
    viewModel: AchievementFetcher,
    data: WorkoutData,
    selection: TimelineSelection?,
    zoneMode: ZoneMode,
    routePalette: RoutePalette,
    segmentColors: List<Int>,
    onSwitchMode: () -> Unit,
) {
    val timeline = data.timeline ?: return
    val view = LocalView.current
    val darkMode = isDarkMode()

    // Segments inside the selected range, unless a single position is selected outside phase mode
    val visibleSegments = remember(selection, zoneMode, data) {
        if (selection != null) {
            val range = selection.range
            if (selection.moment == null || zoneMode == ZoneMode.Phase) {
                if (range.endInclusive <= range.start) {
                    emptyList()
                } else {
                    timeline.segmentsIn(range)
                }
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
    }

    // The moment takes precedence: with a moment, the viewport is a half-width of 20 around it,
    // even if segments are visible. With no moment and no segments, the range 100..110 centres at
    // 105 with half-width max(20, 5) = 20. With no selection, or when segments are visible, the
    // viewport is null.
    val viewport = remember(selection, visibleSegments, data) {
        if (selection != null) {
            val range = selection.range
            val position = selection.moment
            if (position != null) {
                timeline.viewportAround(position, 20.0)
            } else if (visibleSegments.isEmpty()) {
                timeline.viewportAround(
                    (range.start + range.endInclusive) / 2,
                    max(20.0, (range.endInclusive - range.start) / 2),
                )
            } else {
                null
            }
        } else {
            null
        }
    }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Box {
            Surface(
                modifier = Modifier.fillMaxWidth().height(210.dp),
                shape = CornerShape(14f),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
            ) {
                TimelineChart(timeline, segmentColors, routePalette, visibleSegments, viewport, darkMode, viewModel, data, view)
            }
            // A second Surface layered over the chart in the same Box, with a translucent
            // background and a shadow, so the button stays readable above the plotted data.
            Surface(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(9.dp)
                    .shadow(4.dp, CornerShape(10f)),
                shape = CornerShape(10f),
                color = MaterialTheme.colorScheme.surface.copy(alpha = 0.96f),
                border = BorderStroke(1.dp, Color.Black.copy(alpha = 0.22f)),
            ) {
                ModeSwitchButton(view, onSwitchMode)
            }
        }
        // Laps are copied into Segment objects in an ArrayList, and samples are turned into a
        // DoubleArray. The selected moment, when present, marks the playback position.
        showPlaybackProgress(timeline.bounds.duration, ArrayList(timeline.laps.map { Segment(it.start, it.end, it.type) }),
            timeline.samples.toDoubleArray(), selection?.moment, routePalette, null, g1.t_2.composing(), 0)
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Chips are listed in ZoneMode.entries order, minus modes for which the workout lacks
            // data. Tapping one gives haptic feedback and then asks the view model to switch
            // modes. Nothing here changes zoneMode itself.
            for (mode in filterActiveModes(data)) {
                val selected = mode == zoneMode
                val primary = MaterialTheme.colorScheme.primary
                val containerColor = if (selected) {
                    primary.copy(alpha = 0.14f)
                } else {
                    MaterialTheme.colorScheme.surface
                }
                val borderColor = if (selected) {
                    primary.copy(alpha = 0.5f)
                } else {
                    MaterialTheme.colorScheme.outlineVariant
                }
                Surface(
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable {
                            performHaptic(view)
                            viewModel.selectZoneMode(mode)
                        },
                    shape = CircleShape,
                    color = containerColor,
                    border = BorderStroke(1.dp, borderColor),
                ) {
                    ZoneModeLabel(mode, selected, primary)
                }
            }
            // The weighted spacer pushes the zone legend to the end of the row, after the chips.
            Spacer(Modifier.weight(1f))
            ZonesSection(data, zoneMode, routePalette, g1.t_2.composing(), 0)
        }
    }
}

/**
 * The compiler's form (MapToolbarContent restarts it): the timeline chart with its mode chips and
 * legend, drawn by the form above.
 */
fun ChartSection(
    viewModel: AchievementFetcher, data: WorkoutData, selection: TimelineSelection?, zoneMode: ZoneMode,
    routePalette: RoutePalette, segmentColors: List<*>, onSwitchMode: wg.Function0, composer: g1.t_2, changed: Int,
) {
    // Opens a restart group with a fixed key, draws the composable form and closes the group. When
    // a scope is returned, its update reruns this chart with the same arguments through
    // MapToolbarContent.
    val c = composer.startRestartGroup(1637445282)
    @Suppress("UNCHECKED_CAST")
    ChartSection(viewModel, data, selection, zoneMode, routePalette, segmentColors as List<Int>) { onSwitchMode() }
    c.endRestartGroup()?.let {
        it.update = MapToolbarContent(viewModel, data as Achievement, selection, zoneMode, routePalette, segmentColors, onSwitchMode, changed, 0)
    }
}

/**
 * The compiler's forms of the elevation and laps sections (MapActionHandler kinds 0 and 1 restart
 * them): onSeek takes the position and its trigger, the chart's origin bound in (MetricKindCallback).
 */
fun ElevationSection(data: WorkoutData, zoom: Double, selection: TimelineSelection?, onSeek: wg.Function2, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-902347614)
    // The composable's three-argument seek callback is adapted here by dropping its middle
    // argument, so onSeek receives only position and trigger.
    ElevationSection(data, zoom, selection) { position, _, trigger -> onSeek(position, trigger) }
    c.endRestartGroup()?.let { it.update = MapActionHandler(data as Achievement, zoom, selection, onSeek, changed, 0) }
}

fun LapsSection(data: WorkoutData, zoom: Double, selection: TimelineSelection?, onSeek: wg.Function2, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1764312733)
    // As in the elevation form, the origin is dropped before the call reaches onSeek.
    LapsSection(data, zoom, selection) { position, _, trigger -> onSeek(position, trigger) }
    c.endRestartGroup()?.let { it.update = MapActionHandler(data as Achievement, zoom, selection, onSeek, changed, 1) }
}

/**
 * The compiler's forms of the totals, the run's chips and the not-counted notice (MapOverlayContent
 * kinds 0, 1 and 4 restart them); the totals take the screen's palette.
 */
fun StatsSection(data: WorkoutData, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1391842950)
    // The palette comes from summaryPalette() at this call, not from the caller.
    StatsSection(data, summaryPalette())
    c.endRestartGroup()?.let { it.update = MapOverlayContent(data as Achievement, 0) }
}

fun EnvironmentSection(data: WorkoutData, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(1240513744)
    EnvironmentSection(data)
    c.endRestartGroup()?.let { it.update = MapOverlayContent(data as Achievement, 1) }
}

fun NotCountedNotice(data: WorkoutData, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-467000389)
    NotCountedNotice(data)
    c.endRestartGroup()?.let { it.update = MapOverlayContent(data as Achievement, 4) }
}

/**
 * Shows duration, distance and calories in a fixed top row, then a grid of optional stats three to
 * a row.
 */
@Composable
fun StatsSection(data: WorkoutData, routePalette: RoutePalette) {
    val summary = data.workout
    val historyData = data.pulse
    val distance = summary.distanceM
    val steps = summary.steps
    val duration = summary.durationSec
    // When there are no pulse samples, the pulse values fall back to the averages stored in the
    // workout summary.
    val avgPulse = if (historyData.samples.isEmpty()) summary.hrAvg else historyData.averagePulse()
    val maxPulse = if (historyData.samples.isEmpty()) summary.hrMax else historyData.peakPulse()
    // A null result means the pace cell is left out of the extra stats.
    val calculatedPace = WorkoutSummary(data.workout, data.details).computeSpeed()

    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            StatCell(formatDuration(duration), Localization.getString("duration"), Modifier.weight(1f))
            // The same distance value picks both the formatted number and its unit label, so the
            // two always agree.
            StatCell(ZoneUtils.formatDistance(2, distance), ZoneUtils.distanceUnit(distance), Modifier.weight(1f))
            val kcal = summary.kcal
            // Zero or negative calories show as "-" rather than 0.
            val formattedKcal = if (kcal > 0.0) Math.round(kcal).toString() else "-"
            StatCell(formattedKcal, Localization.getString("unit_kcal"), Modifier.weight(1f))
        }

        // Each extra stat is a cell that takes its share of a row.
        val extraStats = buildList<RowScope.() -> Unit> {
            if (calculatedPace != null) {
                add { Box(Modifier.weight(1f)) { drawRunAverage(data, routePalette, calculatedPace, g1.t_2.composing(), 0) } }
            }
            // The helper appends to the list being built, so each call adds one weighted StatCell.
            val cell = { value: String, label: String, color: Color? -> add { StatCell(value, label, Modifier.weight(1f), color) } }
            if (avgPulse > 0) {
                cell(avgPulse.toString(), Localization.getString("avg_pulse"), null)
            }
            if (maxPulse > 0) {
                cell(maxPulse.toString(), Localization.getString("max_pulse"), null)
            }
            if (steps > 0) {
                cell(steps.toString(), Localization.getString("steps"), null)
            }
            // Cadence is steps per minute and needs at least one minute of duration. For example,
            // 3000 steps over 1500 s is 25 minutes, which gives 120.
            val cadence = if (steps > 0 && duration >= 60) {
                (steps / (duration / 60.0)).roundToInt()
            } else {
                null
            }
            if (cadence != null) {
                cell(cadence.toString(), Localization.getString("cadence"), null)
            }
            val time = data.moving
            if (time != null) {
                val stopped = time.stopped
                cell(formatDuration(time.moving), Localization.getString("moving_time"), null)
                // Stopped time is always listed when moving data exists, but is coloured only when
                // it is above zero.
                val stoppedColor = if (stopped > 0) motionColor(MotionType.Walk) else null
                cell(formatDuration(stopped), Localization.getString("stopped_time"), stoppedColor)
            }
        }

        // Seven extra stats give rows of 3, 3 and 1. The last row gets two weighted spacers.
        for (rowItems in extraStats.chunked(3)) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for (cell in rowItems) cell()
                // Keep cells equally wide when the last row is not full
                repeat(3 - rowItems.size) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Shows a notice card explaining why the workout was not counted.
 */
@Composable
fun NotCountedNotice(data: WorkoutData) {
    val summary = data.workout
    // The custom-workout check comes before the free-goal check for both the title and the hint,
    // so the two keys always form a matching pair.
    val notCountedTitle = if (AppUtils2.isCustomWorkout(summary)) {
        "my_workout_not_counted"
    } else if (AppUtils2.isFreeGoalMissed(summary)) {
        "free_goal_not_reached"
    } else {
        "workout_not_counted"
    }

    val notCountedHint = if (AppUtils2.isCustomWorkout(summary)) {
        "my_workout_not_counted_hint"
    } else if (AppUtils2.isFreeGoalMissed(summary)) {
        "free_goal_not_reached_hint"
    } else {
        "workout_not_counted_hint"
    }
    SectionCard(spacing = 12) {
        NoticeContent(notCountedTitle, notCountedHint)
    }
}

/**
 * Draws the pace chart with lap segments. It draws nothing when either pace data or the timeline
 * is missing.
 */
@Composable
fun LapsSection(
    data: WorkoutData,
    zoom: Double,
    selection: TimelineSelection?,
    onSeek: (Double, SelectionOrigin, SeekTrigger) -> Unit,
) {
    val paceProfile = data.pace ?: return
    val distanceTimeline = data.timeline ?: return
    val laps = distanceTimeline.laps
    // The chart end is the later of the last pace sample and the last lap end, divided by zoom.
    // For example, samples to 1800 and laps to 1820 at zoom 2 give 910. With no samples and no
    // laps, the end is 0.0.
    val end = Math.max(paceProfile.samples.maxOfOrNull { it.first } ?: 0.0, laps.maxOfOrNull { it.end } ?: 0.0) / zoom
    SectionCard {
        PaceChart(paceProfile, ArrayList(laps.map { Segment(it.start, it.end, it.type) }), end, selection, null, null, g1.t_2.composing(), 0)
    }
}

@Composable
fun HeaderSection(
    data: WorkoutData,
    selection: TimelineSelection?,
    onSeek: (Double, SelectionOrigin, SeekTrigger) -> Unit,
) {
    // The timeline may be null here, and it is passed on to TimelineHeader as it is.
    val distanceTimeline = data.timeline
    SectionCard {
        TimelineHeader(data, distanceTimeline, selection, onSeek)
    }
}

/**
 * Picks the legend card that matches the zone mode.
 */
@Composable
fun ZonesSection(data: WorkoutData, zoneMode: ZoneMode, routePalette: RoutePalette, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1427561120)
    when (zoneMode) {
        // The pace card is drawn even without a timeline, using a duration of 0.0. The heart and
        // phase cards are skipped when there is no timeline.
        ZoneMode.Pace -> drawPaceCard(data, data.timeline?.bounds?.duration ?: 0.0, routePalette, g1.t_2.composing(), 0)
        ZoneMode.Heart -> data.timeline?.let { showZoneSummary(data, it, it.bounds.duration, routePalette, c, 0) }
        ZoneMode.Phase -> data.timeline?.let { drawPhaseRow(data, it, it.bounds.duration, routePalette, c, 0) }
    }
    // When a scope is returned, its update reruns this legend with the same data, mode and
    // palette.
    c.endRestartGroup()?.let { it.update = MapLegendContent(data as Achievement, zoneMode, routePalette, changed, 0) }
}

/**
 * Shows the workout title as a primary-tinted label, and adds an indoor chip only when isIndoor
 * equals 1.
 */
@Composable
fun EnvironmentSection(data: WorkoutData) {
    val primary = MaterialTheme.colorScheme.primary
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val environmentText = AppUtils2.workoutTitle(data.workout)
        // The label's background is the primary colour at 14% alpha, and its text is full primary.
        drawLabel(environmentText, primary.copy(alpha = 0.14f).packed, j3.t_2.h, primary.packed, 12f, g1.t_2.composing(), 0)
        if (data.workout.isIndoor == 1) {
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.12f))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    IndoorIcon,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(
                    Localization.getString("env_indoor"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = LegendTextStyle,
                )
            }
        }
    }
}

/**
 * Top-level screen. It collects the view model's flows as Compose state, keeps two local dialog
 * flags, computes the per-sample colours and lays out the scaffold with its dialogs.
 */
@Composable
fun WorkoutSummaryScreen(
    onBack: () -> Unit,
    viewModel: AchievementFetcher = hiltViewModel(),
) {
    val workoutState = viewModel.workout.collectAsState()
    val selectionState = viewModel.selection.collectAsState()
    val zoneModeState = viewModel.zoneMode.collectAsState()
    val chartDetailState = viewModel.chartDetail.collectAsState()
    val view = LocalView.current
    // The confirm-dialog flag uses remember, so it resets on recreation. The fullscreen flag uses
    // rememberSaveable, so it survives a configuration change.
    val showConfirmDialog = remember { mutableStateOf(false) }
    val showFullscreenChart = rememberSaveable { mutableStateOf(false) }
    val data = workoutState.value

    val routePalette = summaryPalette()

    val zoneMode = zoneModeState.value
    // One ARGB color per timeline sample, depending on the selected zone mode
    val segmentColors: List<Int> = remember(data, zoneMode, routePalette) {
        var colors: List<Int> = emptyList()
        val timeline = data?.timeline
        if (data != null && timeline != null) {
            val samples = timeline.samples
            when (zoneMode) {
                ZoneMode.Pace -> {
                    val paceProfile = data.pace
                    if (paceProfile != null) {
                        val fastest = paceProfile.minPace
                        val slowest = paceProfile.maxPace
                        // The span is at least 1.0, so equal fastest and slowest paces do not
                        // divide by zero.
                        val span = max(1.0, slowest - fastest)
                        colors = samples.map { x ->
                            val pace = paceProfile.paceAt(x, 15.0)
                            if (pace != null) {
                                // Faster (lower) pace gives a higher fraction. With fastest 300,
                                // slowest 420 and pace 330, the fraction is 90/120 = 0.75. It
                                // rounds to step 6/8 = 0.75, which blends walk to run at 0.5.
                                val fraction = ((slowest - pace) / span).coerceIn(0.0, 1.0)
                                // Quantize into eight steps
                                val step = Math.round(fraction * 8) / 8.0
                                // Steps below 0.5 blend stop to walk, and the rest blend walk to
                                // run, so step 0 is pure stop and step 1 is pure run.
                                val color = if (step < 0.5) {
                                    lerp(routePalette.stop, routePalette.walk, (2 * step).toFloat())
                                } else {
                                    lerp(routePalette.walk, routePalette.run, (2 * (step - 0.5)).toFloat())
                                }
                                color.toArgb()
                            } else {
                                // A muted colour marks samples with no pace within the 15.0 window
                                // passed to paceAt.
                                routePalette.muted.toArgb()
                            }
                        }
                    }
                }
                ZoneMode.Heart -> {
                    val maxHeartRate = data.maxHeartRate
                    if (maxHeartRate != null && data.pulse.samples.isNotEmpty()) {
                        colors = samples.map { x ->
                            val pulse = timeline.pulseAt(x, 15.0)
                            if (pulse != null) {
                                // The recovery zone indexes the palette's zone colours, with run
                                // as the fallback colour when that entry is null.
                                val zone = WorkoutUtils.recoveryZoneFor(pulse, maxHeartRate)
                                (routePalette.zones[zone] as Color? ?: routePalette.run).toArgb()
                            } else {
                                routePalette.run.toArgb()
                            }
                        }
                    }
                }
                ZoneMode.Phase -> {
                    colors = samples.map { x ->
                        val point = Timeline.pointAt(timeline, x)
                        if (point == null) {
                            routePalette.muted.toArgb()
                        } else {
                            routePalette.colorFor(point.type).toArgb()
                        }
                    }
                }
            }
        }
        colors
    }

    Scaffold(
        topBar = { SummaryTopBar(data, onBack, showConfirmDialog) },
        bottomBar = { SummaryBottomBar(data, view, viewModel, selectionState, routePalette) },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        SummaryContent(
            innerPadding,
            data,
            viewModel,
            routePalette,
            segmentColors,
            showFullscreenChart,
            view,
            selectionState,
            zoneModeState,
        )
    }

    // The confirm dialog needs loaded data, because its text is built from the workout.
    if (showConfirmDialog.value && data != null) {
        AlertDialog(
            onDismissRequest = { showConfirmDialog.value = false },
            confirmButton = { ConfirmDialogButton(viewModel, onBack, showConfirmDialog) },
            dismissButton = { DismissDialogButton(showConfirmDialog) },
            title = { ConfirmDialogTitle() },
            text = { ConfirmDialogText(data) },
        )
    }

    val timeline = data?.timeline
    // The fullscreen chart opens only when a timeline exists. usePlatformDefaultWidth = false lets
    // the dialog span the full width.
    if (showFullscreenChart.value && data != null && timeline != null) {
        Dialog(
            onDismissRequest = { showFullscreenChart.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
        ) {
            FullscreenChart(
                data,
                timeline,
                segmentColors,
                routePalette,
                viewModel,
                view,
                showFullscreenChart,
                selectionState,
                zoneModeState,
                chartDetailState,
            )
        }
    }
}

/**
 * Returns, in ZoneMode.entries order, the modes this workout can colour. Pace needs a pace
 * profile. Heart needs pulse samples and a max heart rate, which are the same conditions
 * WorkoutSummaryScreen checks before building heart colours. Phase needs a non-empty details list.
 */
fun filterActiveModes(workoutData: WorkoutData): ArrayList<ZoneMode> {
    val entries = ZoneMode.entries
    val filteredModes = ArrayList<ZoneMode>()
    for (zoneMode in entries) {
        if (!(zoneMode == ZoneMode.Pace && workoutData.pace == null)) {
            if (!(zoneMode == ZoneMode.Heart && (workoutData.pulse.samples.isEmpty() || workoutData.maxHeartRate == null))) {
                if (!(zoneMode == ZoneMode.Phase && workoutData.details.isEmpty())) {
                    filteredModes.add(zoneMode)
                }
            }
        }
    }
    return filteredModes
}

/**
 * Turns a seek position into viewModel.selection: it clamps the position, finds the timeline point
 * there, gives haptic feedback and stores the point's range. It returns without changing anything
 * when there is no timeline.
 */
fun onMetricSelected(
    viewModel: AchievementFetcher,
    data: WorkoutData,
    view: View,
    position: Double,
    origin: SelectionOrigin,
    trigger: SeekTrigger,
) {
    val distanceTimeline = data.timeline ?: return
    // Positions outside the timeline are pinned to its ends, so -3 becomes 0.0, and values past
    // the end become bounds.duration.
    val clampedValue = position.coerceIn(0.0, distanceTimeline.bounds.duration)
    val point = Timeline.pointAt(distanceTimeline, clampedValue)

    when (trigger) {
        // A press always gives haptic feedback. A drag is handled below.
        SeekTrigger.Press -> performHaptic(view)
        SeekTrigger.Drag -> {
            // Vibrate only when the drag moves onto another point
            if (viewModel.selection.value?.sectionId != point?.id) {
                // EFFECT_TICK and createPredefined need API 29. Older devices get a 16 ms one-shot
                // vibration instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibratorOf(view).vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
                } else {
                    vibratorOf(view).vibrate(
                        VibrationEffect.createOneShot(
                            16L,
                            -1
                        )
                    )
                }
            }
        }
    }

    // A point whose end lies before its start gives the zero-length range start..start. Without a
    // point, the selection collapses to the clamped position itself.
    val range = if (point != null) {
        point.start..max(point.start, point.end)
    } else {
        clampedValue..clampedValue
    }
    // The clamped position is stored as the moment. Because of that, ChartSection outside phase
    // mode shows no segments and centres a viewport of 20 around it.
    viewModel.selection.value = TimelineSelection(range, clampedValue, point?.id, origin)
}
