package app.chart

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sync3.ActivityType
import app.util.ZoneUtils
import app.util.formatDuration
import androidx.compose.foundation.clickable
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import app.theme.isDarkMode
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import app.workout2.Achievement
import app.workout2.WorkoutData
import app.workout2.ZoneModeLabel
import app.workout2.ZonesSection
import app.workout2.filterActiveModes
import workout.MapMarker
import workout.TimelineData
import workout.ZoneMode
import localization.Localization
import workout.TimelineSelection
import workout.WorkoutSummary
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/** A short haptic tick on the tapped view (period chips, chart taps). */
fun vibrateShort(view: View) {
    view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
}

/**
 * The grid values of a chart axis from [min] to [max]: a step of 1, 2 or 5 times a power of ten that
 * gives about four steps, from the first multiple of it at or above min. For 0..100 the step is 20.
 */
fun computeAxisTicks(min: Double, max: Double): List<Double> {
    val span = max - min
    if (span <= 0.0) return listOf(min)
    val raw = span / 4
    val mag = 10.0.pow(floor(log10(raw)))
    val nice = raw / mag
    val step = when { nice < 1.5 -> mag; nice < 3.5 -> 2 * mag; nice < 7.5 -> 5 * mag; else -> 10 * mag }
    val first = ceil(min / step) * step
    return generateSequence(first) { it + step }.takeWhile { it <= max + step * 1e-9 }.toList()
}

/**
 * A chart of (x, y) pairs, x in seconds from the run's start (the first [zoom] of it across),
 * with faint lines at the y ticks between [yMin] and [yMax] and a mark at the selected moment
 * (ChartContentLambda is its restart lambda). [leading] shows above the chart, [overlay] over it
 * and [trailing] under it; [color] is the line's, else the theme's primary. [onSelect] gets a
 * point's index.
 */
fun ChartWithTicks(
    height: Float, yMin: Double, yMax: Double, zoom: Double, pts: List<*>, onSelect: wg.c_2?,
    selection: TimelineSelection?, leading: wg.e_2?, color: b2.v_2?, trailing: wg.e_2?, overlay: wg.e_2?,
    composer: g1.t_2, changed: Int, changed1: Int,
) {
    val c = composer.startRestartGroup(-1786432011)
    leading?.invoke(c, 0)
    val line = color?.let { Color(it.value.toULong()) } ?: MaterialTheme.colorScheme.primary
    val grid = MaterialTheme.colorScheme.outlineVariant
    @Suppress("UNCHECKED_CAST")
    val points = pts as List<Pair<Double, Double>>
    Box {
        Canvas(Modifier.fillMaxWidth().height(height.dp)) {
            val end = Math.max(1e-9, (points.maxOfOrNull { it.first } ?: 0.0) / zoom)
            val span = Math.max(1.0, yMax - yMin)
            val x = { seconds: Double -> (seconds / end * size.width).toFloat() }
            val y = { value: Double -> ((1 - (value - yMin) / span) * size.height).toFloat() }
            for (tick in computeAxisTicks(yMin, yMax)) drawLine(grid, Offset(0f, y(tick)), Offset(size.width, y(tick)))
            points.zipWithNext { a, b -> drawLine(line, Offset(x(a.first), y(a.second)), Offset(x(b.first), y(b.second)), strokeWidth = 2.dp.toPx()) }
            selection?.moment?.let { drawLine(line.copy(alpha = 0.5f), Offset(x(it), 0f), Offset(x(it), size.height)) }
        }
        overlay?.invoke(c, 0)
    }
    trailing?.invoke(c, 0)
    c.endRestartGroup()?.let {
        it.update = ChartContentLambda(height, yMin, yMax, zoom, pts, onSelect, selection, leading, color, trailing, overlay, changed, changed1)
    }
}

/** A chart of samples between [yMin] and [yMax] at [zoom], 120 dp high (RangeContentLambda is its restart lambda). */
fun SampleChart(
    pts: List<*>, yMin: Double, yMax: Double, zoom: Double, selection: TimelineSelection?, content: wg.e_2?,
    onSelectIndex: wg.c_2?, composer: g1.t_2, changed: Int,
) {
    val c = composer.startRestartGroup(1530817245)
    ChartWithTicks(120f, yMin, yMax, zoom, pts, onSelectIndex, selection, null, null, null, content, c, 0, 0)
    c.endRestartGroup()?.let { it.update = RangeContentLambda(pts, yMin, yMax, zoom, selection, content, onSelectIndex, changed) }
}

/** A chip: [text] in [contentColor] on [bg], at [size] sp (TextContentLambda is its restart lambda). */
fun drawLabel(text: String, bg: Long, weight: j3.t_2, contentColor: Long, size: Float, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-2063177104)
    Text(
        text,
        modifier = Modifier.clip(CircleShape).background(Color(bg.toULong())).padding(horizontal = 10.dp, vertical = 4.dp),
        color = Color(contentColor.toULong()),
        fontSize = size.sp,
        fontWeight = weight,
        style = LegendTextStyle,
    )
    c.endRestartGroup()?.let { it.update = TextContentLambda(text, bg, weight, contentColor, size, changed) }
}

/**
 * A line across, [size] dp thick in [color] (TimedTileRequest is its restart lambda). Bits of
 * [defaults]: 1 the outline colour instead of color, 2 one dp instead of size.
 */
fun showDivider(color: Long, size: Int, composer: g1.t_2, changed: Int, defaults: Int) {
    val c = composer.startRestartGroup(1155306142)
    val shown = if (defaults and 1 != 0) MaterialTheme.colorScheme.outlineVariant else Color(color.toULong())
    HorizontalDivider(thickness = (if (defaults and 2 != 0) 1 else size).dp, color = shown)
    c.endRestartGroup()?.let { it.update = TimedTileRequest(size, changed, defaults, color) }
}

/** A 38 dp square that runs [onClick] when tapped, [content] in its middle (LabelRow kind 0 is its body, kind 1 its restart lambda). */
fun showContent(content: o1.d_2, onClick: wg.a_2, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-629125837)
    LabelRow(onClick, content).invoke(c, 0)
    c.endRestartGroup()?.let { it.update = LabelRow(content, onClick, changed) }
}

/**
 * This run ([now]) beside an earlier one ([before]) of level [level], day [day]: duration,
 * distance, pace and heart rate, with a line in [accent] on what improved when both runs have a
 * pace (faster by 3 s a kilometre or more, calmer by 2 bpm or more, else longer by 5 s or more).
 * ModeContentLambda is its restart lambda.
 */
fun LapComparison(before: WorkoutSummary, now: WorkoutSummary, accent: Long, level: Int, day: Int, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1449734770)
    val pace = { summary: WorkoutSummary -> summary.computeSpeed()?.let { ZoneUtils.formatPace(it) } ?: "-" }
    val rows = listOf(
        Triple(Localization.getString2("duration"), formatDuration(now.duration), formatDuration(before.duration)),
        Triple(ZoneUtils.distanceUnit(now.distance), ZoneUtils.formatDistance(2, now.distance), ZoneUtils.formatDistance(2, before.distance)),
        Triple(Localization.getString2("run_pace"), pace(now), pace(before)),
        Triple(Localization.getString2("avg_pulse"), now.intensity.takeIf { it > 0 }?.toString() ?: "-", before.intensity.takeIf { it > 0 }?.toString() ?: "-"),
    )
    val nowPace = now.computeSpeed()
    val beforePace = before.computeSpeed()
    val highlight = if (nowPace == null || beforePace == null) null else {
        val faster = beforePace - nowPace >= 3.0
        val calmer = before.intensity > 0 && now.intensity > 0 && before.intensity - now.intensity >= 2
        when {
            faster && calmer -> "compare_faster_calmer"
            faster -> "compare_faster"
            calmer -> "compare_calmer"
            now.duration - before.duration >= 5 -> "compare_longer"
            else -> null
        }
    }
    SectionCard {
        Text(Localization.getString2("compare_same_day"), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        Text("${Localization.getString2("level")} $level · ${Localization.getString2("day")} $day", fontSize = 12.sp)
        showDivider(0L, 0, c, 0, 3)
        for ((label, current, earlier) in rows) Row(Modifier.fillMaxWidth()) {
            Text(label, Modifier.weight(1.4f))
            Text(current, Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
            Text(earlier, Modifier.weight(1f))
        }
        if (highlight != null) Text(Localization.getString2(highlight), color = Color(accent.toULong()))
    }
    c.endRestartGroup()?.let { it.update = ModeContentLambda(before, now, accent, level, day, changed, 0) }
}

/**
 * The pace colouring's legend: the slowest pace, the accent-walk-run blend of the route's
 * colours, the fastest (WeightedChartItem is its restart lambda). Nothing without a pace profile.
 * [duration] is the zone details' shared figure, the run's length in seconds; the legend needs
 * none of it.
 */
fun drawPaceCard(data: WorkoutData, duration: Double, routePalette: RoutePalette, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-295402126)
    val paceProfile = data.pace
    if (paceProfile != null) Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        // The slowest pace sits on the left and the fastest on the right, matching the
        // accent-to-run blend used for the route colours.
        val legend = MaterialTheme.colorScheme.onSurfaceVariant
        Text(ZoneUtils.formatPace(paceProfile.maxPace), color = legend, fontSize = 9.5.sp, style = LegendTextStyle)
        Box(
            Modifier.size(34.dp, 5.dp).clip(CircleShape)
                .background(Brush.horizontalGradient(listOf(routePalette.stop, routePalette.walk, routePalette.run)))
        )
        Text(ZoneUtils.formatPace(paceProfile.minPace), color = legend, fontSize = 9.5.sp, style = LegendTextStyle)
    }
    c.endRestartGroup()?.let { it.update = WeightedChartItem(data as Achievement, duration, routePalette, changed, 0) }
}

/**
 * The heart-rate colouring's legend: a dot in each pulse zone's colour, the stop colour where the
 * palette has none (LayerChartItem kind 0 is its restart lambda). [timeline] and [duration] are the
 * zone details' shared arguments; the legend needs neither.
 */
fun showZoneSummary(data: WorkoutData, timeline: TimelineData, duration: Double, routePalette: RoutePalette, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1093360563)
    Row(horizontalArrangement = Arrangement.spacedBy(3.dp)) {
        for (zone in workout.RunPulseAverage.entries) {
            Box(Modifier.size(7.dp).clip(CircleShape).background(routePalette.zones[zone] as Color? ?: routePalette.stop))
        }
    }
    c.endRestartGroup()?.let { it.update = LayerChartItem(data, timeline, duration, routePalette, changed, 0) }
}

/**
 * The phase colouring's legend: each kind of phase the run has, in its colour with its name
 * (LayerChartItem kind 2 is its restart lambda); [timeline] and [duration] as for showZoneSummary.
 */
fun drawPhaseRow(data: WorkoutData, timeline: TimelineData, duration: Double, routePalette: RoutePalette, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(1371432021)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        for (type in ActivityType.distinctOf(data.details.map { ActivityType.fromCode(it.tip) })) {
            Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(7.dp).clip(CircleShape).background(routePalette.colorFor(type)))
                Text(type.displayName(), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 9.5.sp, style = LegendTextStyle)
            }
        }
    }
    c.endRestartGroup()?.let { it.update = LayerChartItem(data, timeline, duration, routePalette, changed, 2) }
}

/**
 * The selected moment's row: its time from the start ([position]) and the phase under it
 * (ChartWrapper restarts it). [zoneMode] and [routePalette] are the detail's shared arguments; the
 * row needs neither.
 */
fun PhaseRow(data: WorkoutData, timeline: TimelineData, position: Double?, zoneMode: ZoneMode, routePalette: RoutePalette, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-601934203)
    if (position != null) {
        val phase = TimelineData.pointAt(timeline, position)
        Text(formatDuration(position.toInt()) + (phase?.let { " · " + it.type.displayName() } ?: ""))
    }
    c.endRestartGroup()?.let { it.update = ChartWrapper(data, timeline, position, zoneMode, routePalette, changed, 0) }
}

/** The running pace's figure in the run colour; nothing when [pace] is null (StyledLayerItem is its restart lambda). */
fun drawRunAverage(data: WorkoutData, routePalette: RoutePalette, pace: Double?, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(412766653)
    if (pace != null) StatCell(ZoneUtils.formatPace(pace), Localization.getString("run_pace"), Modifier.fillMaxWidth(), routePalette.run)
    c.endRestartGroup()?.let { it.update = StyledLayerItem(data as Achievement, routePalette, pace, changed, 0) }
}

/**
 * The finished run's route on the map (MapControls fills it in, ContentLambda restarts it), drawn
 * by MapFactory and MapOverlayUpdater: each point in the colour the timeline gives its time under the chosen metric
 * ([segmentColors], else the run colour), the selected stretch and moment marked, on satellite
 * imagery while the map setting says so. The button on the map swaps the tiles ([onToggleSatellite]);
 * under the map the metric chips ([onSelectMode]) and, while [showLegend], the metric's legend with a
 * button that hides it ([onHideLegend]). A tap selects the moment of the nearest track point ([onSeek]
 * with its seconds).
 */
fun RouteMapPanel(
    data: WorkoutData, timeline: TimelineData, selection: TimelineSelection?, zoneMode: ZoneMode, segmentColors: List<*>,
    routePalette: RoutePalette, showLegend: Boolean, onToggleSatellite: wg.Function0, onSelectMode: wg.c_2,
    onSeek: wg.Function2, onHideLegend: wg.Function0, composer: g1.t_2, changed: Int,
) {
    val c = composer.startRestartGroup(-2126093416)
    val track = timeline.track
    if (track.size >= 2) {
        val satellite = localization.Localization.settingsStore.mapSatelliteFlow.collectAsState().value
        val duration = timeline.bounds.duration
        val colorAt = { seconds: Double ->
            if (segmentColors.isEmpty() || duration <= 0.0) routePalette.run.toArgb()
            else segmentColors[Math.round(seconds / duration * (segmentColors.size - 1)).toInt().coerceIn(0, segmentColors.size - 1)] as Int
        }
        val points = track.map { MapMarker(it.second.latitude, it.second.longitude) }
        val range = selection?.range
        val highlights = if (range == null) emptyList() else listOf(points.filterIndexed { i, _ -> track[i].first in range }).filter { it.size >= 2 }
        val moment = selection?.moment
        val current = if (moment == null) null else points[track.indices.minBy { Math.abs(track[it].first - moment) }]
        val holder = remember { MapHolder() }
        SectionCard {
            Box {
                AndroidView(
                    MapFactory(holder, LocalDensity.current.density, true), Modifier.fillMaxWidth().height(200.dp),
                    MapOverlayUpdater(
                        holder, points, emptyList(), track.map { colorAt(it.first) }, routePalette.run, highlights, routePalette.stop,
                        current, routePalette.run, routePalette.walk, isDarkMode(), satellite, 5f, false,
                    ) { i -> onSeek.invoke(track[i].first, SeekTrigger.Press) },
                )
                TextButton(onClick = { onToggleSatellite.invoke() }, Modifier.align(Alignment.TopEnd)) {
                    Text(localization.Localization.getString("map_satellite"), color = if (satellite) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                for (mode in filterActiveModes(data)) {
                    Box(Modifier.clip(CircleShape).clickable { onSelectMode.invoke(mode) }) {
                        ZoneModeLabel(mode, mode == zoneMode, MaterialTheme.colorScheme.primary)
                    }
                }
            }
            if (showLegend) Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) { ZonesSection(data, zoneMode, routePalette, c, 0) }
                TextButton(onClick = { onHideLegend.invoke() }) { Text(localization.Localization.getString("close")) }
            }
        }
    }
    c.endRestartGroup()?.let {
        it.update = ContentLambda(
            data as Achievement, timeline, selection, zoneMode, segmentColors, routePalette, showLegend, onToggleSatellite as wg.a_2, onSelectMode,
            onSeek as wg.e_2, onHideLegend as wg.a_2, changed,
        )
    }
}

/** A panel's header (NamedScreenInvoker kind 13 is its restart lambda). */
fun showHeader(text: String, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1934409511)
    Text(text, color = MaterialTheme.colorScheme.onSurface, fontSize = 13.sp, fontWeight = j3.t_2.h)
    c.endRestartGroup()?.let { it.update = app.billing.ui.NamedScreenInvoker(13, text) }
}

/** A panel's caption (NamedScreenInvoker's default kind is its restart lambda). */
fun drawCaption(text: String, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(1190227003)
    Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.5.sp)
    c.endRestartGroup()?.let { it.update = app.billing.ui.NamedScreenInvoker(-1, text) }
}

/**
 * The heart rate over time in [color] (seconds from the first sample, the first [zoom] of it
 * across), the selected moment marked and, with the runner's [maxHeartRate], each pulse zone a
 * faint band in its colour (ValueContentLambda is its restart lambda). [content] shows over it.
 */
fun drawZoneChart(
    pulse: l8.i_2, maxHeartRate: Int?, color: Long, zoom: Double, selection: TimelineSelection?, content: wg.e_2?,
    composer: g1.t_2, changed: Int,
) {
    val c = composer.startRestartGroup(-1513604398)
    val samples = pulse.samples.sortedBy { it.date }
    if (samples.isNotEmpty()) {
        val points = samples.map { (it.date - samples[0].date) / 1000.0 to it.bpm.toDouble() }
        val low = points.minOf { it.second }
        val high = points.maxOf { it.second }
        val zones = workout.RunPulseAverage.entries
        val colors = zones.map { zoneColor(it) }
        val bands = wg.e_2 { _, _ ->
            if (maxHeartRate != null) Canvas(Modifier.fillMaxWidth().height(120.dp)) {
                val span = Math.max(1.0, high - low)
                val y = { bpm: Double -> ((1 - (bpm - low) / span) * size.height).toFloat().coerceIn(0f, size.height) }
                zones.forEachIndexed { i, zone ->
                    val top = y(zones.getOrNull(i + 1)?.let { it.minRatio() * maxHeartRate } ?: Math.max(high, maxHeartRate.toDouble()))
                    val bottom = y(zone.minRatio() * maxHeartRate)
                    drawRect(colors[i].copy(alpha = 0.13f), Offset(0f, top), Size(size.width, bottom - top))
                }
            }
            content?.invoke(c, 0)
            Unit
        }
        ChartWithTicks(120f, low, high, zoom, points, null, selection, null, b2.v_2(color), null, bands, c, 0, 0)
    }
    c.endRestartGroup()?.let { it.update = ValueContentLambda(pulse, maxHeartRate, color, zoom, selection, content, changed) }
}

/**
 * The share of the heart-rate samples in each pulse zone of [maxHeartRate]: the zone's range in
 * bpm and a bar in its colour (IndexedContentLambda is its restart lambda).
 */
fun drawZoneBars(pulse: l8.i_2, maxHeartRate: Int, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(1750323077)
    val zones = workout.RunPulseAverage.entries
    val counts = pulse.samples.groupingBy { workout.WorkoutUtils.recoveryZoneFor(it.bpm, maxHeartRate) }.eachCount()
    val total = Math.max(1, pulse.samples.size)
    zones.forEachIndexed { i, zone ->
        val share = (counts[zone] ?: 0).toFloat() / total
        val from = ceil(zone.minRatio() * maxHeartRate).toInt()
        val range = zones.getOrNull(i + 1)?.let { "$from-${ceil(it.minRatio() * maxHeartRate).toInt() - 1}" } ?: "$from+"
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("$range ${Localization.getString("unit_bpm")}", Modifier.weight(1f), fontSize = 11.5.sp)
            Box(Modifier.weight(1.4f)) {
                if (share > 0f) Box(Modifier.fillMaxWidth(share).height(8.dp).clip(CircleShape).background(zoneColor(zone)))
            }
            Text("${Math.round(share * 100)}%", fontSize = 11.5.sp, fontWeight = FontWeight.SemiBold)
        }
    }
    c.endRestartGroup()?.let { it.update = IndexedContentLambda(pulse, maxHeartRate, changed, 0) }
}

/**
 * The run's sections under their title (ItemCollection kind 0 is its restart lambda): the rows of
 * drawDetailsList.
 */
fun showTrackList(items: List<*>, pulse: l8.i_2, selected: Long?, onSelect: wg.c_2, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1263436391)
    SectionCard {
        showHeader(Localization.getString("sections"), c, 0)
        drawDetailsList(items, pulse, selected, onSelect, c, 0)
    }
    c.endRestartGroup()?.let { it.update = ItemCollection(items, pulse as app.main.MultiTask, selected, onSelect, changed, 0) }
}

/**
 * One row a section ([items], run.db's phases) numbered from 1: its kind, length and mean heart
 * rate, the one of id [selected] marked, a divider between rows; a tap hands the section to
 * [onSelect] (ItemCollection kind 2 is its restart lambda).
 */
fun drawDetailsList(items: List<*>, pulse: l8.i_2, selected: Long?, onSelect: wg.c_2, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(1118297314)
    items.forEachIndexed { index, item ->
        val section = item as app.sync2.RunStatisticDetailEntity
        val bpm = pulse.average(section.tsStart * 1000, (section.tsStart + section.durationSec) * 1000)
        val color = if (selected != null && section.id == selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
        Row(Modifier.fillMaxWidth().clickable { onSelect.invoke(section) }.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("${index + 1}", Modifier.weight(0.4f), color = color)
            Text(ActivityType.fromCode(section.tip).displayName(), Modifier.weight(1.4f), color = color)
            Text(formatDuration(section.durationSec), Modifier.weight(1f), color = color)
            Text(bpm?.let { "$it ${Localization.getString("unit_bpm")}" } ?: "", Modifier.weight(1f), color = color)
        }
        if (index < items.size - 1) showDivider(0L, 0, c, 0, 3)
    }
    c.endRestartGroup()?.let { it.update = ItemCollection(items, pulse as app.main.MultiTask, selected, onSelect, changed, 2) }
}

/**
 * The pace over time (faster higher) across the first [end] seconds, with the starts of the
 * [segments] (workout.Segment) as lines (ChartLayout kind 0 is its restart lambda). [selection],
 * [onSeek] and [onSelect] are the chart's shared arguments; the lines need none of them.
 */
fun PaceChart(
    pace: workout.PaceData, segments: ArrayList<*>, end: Double, selection: TimelineSelection?, onSeek: wg.e_2?, onSelect: wg.c_2?,
    composer: g1.t_2, changed: Int,
) {
    val c = composer.startRestartGroup(-1990517208)
    val line = MaterialTheme.colorScheme.primary
    val grid = MaterialTheme.colorScheme.outlineVariant
    Canvas(Modifier.fillMaxWidth().height(140.dp)) {
        val x = { seconds: Double -> (seconds / Math.max(1e-9, end) * size.width).toFloat() }
        val span = Math.max(1.0, pace.maxPace - pace.minPace)
        for (segment in segments) (segment as workout.Segment).let { drawLine(grid, Offset(x(it.startTime), 0f), Offset(x(it.startTime), size.height)) }
        pace.samples.map { Offset(x(it.first), ((it.second - pace.minPace) / span * size.height).toFloat()) }
            .zipWithNext { a, b -> drawLine(line, a, b, strokeWidth = 2.dp.toPx()) }
    }
    c.endRestartGroup()?.let { it.update = ChartLayout(pace, segments, end, selection, onSeek, onSelect, changed) }
}

/**
 * The run's [segments] (workout.Segment) as bars in their activity's colour along [duration] seconds,
 * on a faint track, with a marker at [current] (RouteSegments draws them; ChartLayout kind 1 is its
 * restart lambda). [samples] and [onSeek] are for a gesture on the bar, which the stand-in's pointer
 * input does not run.
 */
fun showPlaybackProgress(
    duration: Double, segments: ArrayList<*>, samples: DoubleArray, current: Double?, routePalette: RoutePalette, onSeek: wg.e_2?,
    composer: g1.t_2, changed: Int,
) {
    val c = composer.startRestartGroup(470227134)
    @Suppress("UNCHECKED_CAST")
    val draw = RouteSegments(MaterialTheme.colorScheme.outlineVariant, segments as ArrayList<workout.Segment>, Math.max(1e-9, duration), routePalette, current)
    Canvas(Modifier.fillMaxWidth().height(22.dp)) { draw(this) }
    c.endRestartGroup()?.let { it.update = ChartLayout(duration, segments, samples, current, routePalette, onSeek, changed) }
}
