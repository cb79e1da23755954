/*
 * Lays out the finished-run screen from one WorkoutData: SummaryContent stacks the cards, and
 * FullscreenChart repeats the charts at the zoom held in viewModel.chartDetail. Both share one
 * selection. Taps on chips, sections and charts go through onMetricSelected, the result is read
 * back through selectionState, and SummaryBottomBar clears it by writing null to
 * viewModel.selection. The delete flow is split into pieces: the top bar raises showConfirmDialog,
 * and the ConfirmDialog* functions supply the dialog's title, text and buttons, with the confirm
 * button deleting, closing and leaving the screen in that order.
 */
package app.workout2

import app.chart.SectionCard
import android.view.View
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.state.FlowStates
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chart.LapComparison
import app.chart.PhaseRow
import app.chart.RoutePalette
import app.chart.SampleChart
import app.chart.SeekTrigger
import app.chart.performHaptic
import app.chart.showContent
import app.chart.showDivider
import app.chart.drawCaption
import app.chart.drawZoneBars
import app.chart.drawZoneChart
import app.chart.showHeader
import app.chart.showTrackList
import app.chart.zoneColor
import app.sync3.ActivityType
import app.theme.accentColor
import app.theme.activityColor
import app.range.TimeRange
import app.util.formatDuration
import localization.Localization
import workout.AltitudeProfile
import workout.KilometerSplit
import app.util.ZoneUtils
import units.MetricLocaleCheck
import workout.PaceProfile
import workout.Timeline
import workout.TimelineOrigin
import workout.TimelinePoint
import workout.TimelineSelection
import workout.WorkoutSummary
import workout.ZoneMode

// The finished-run screen's parts that WorkoutSummaryKt.kt places: bars, content, dialog pieces and charts.

@Composable
fun SummaryTopBar(data: WorkoutData?, onBack: () -> Unit, showConfirmDialog: MutableState<Boolean>) {
    // The back button sits at the start, and the delete action sits at the end behind a flexible
    // gap.
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = Localization.getString("close")) }
        // This empty text with weight 1 fills the leftover width, which pushes the delete button
        // to the row's end.
        Text("", Modifier.weight(1f))
        // Deleting needs a loaded run, like the dialog it opens.
        if (data != null) {
            // This only raises the flag. The dialog itself is built from the ConfirmDialog* pieces
            // below.
            TextButton(onClick = { showConfirmDialog.value = true }) { Text(Localization.getString("delete_workout")) }
        }
    }
}

/** With a selection, the moment and phase under it, and a way to clear it. */
@Composable
fun SummaryBottomBar(data: WorkoutData?, view: View, viewModel: AchievementFetcher, selectionState: State<TimelineSelection?>, routePalette: RoutePalette) {
    // With no selection, or a run without a timeline, the bar draws nothing.
    val selection = selectionState.value ?: return
    val timeline = data?.timeline ?: return
    // A point selection uses its moment. A range selection with no moment uses its start, so a
    // selected range 120..300 shows the moment 120.
    val at = selection.moment ?: selection.range.start
    Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f)) { PhaseRow(data, timeline, at, viewModel.zoneMode.value, routePalette, g1.t_2.composing(), 0) }
        // The haptic comes first, then the selection is cleared. The next composition then returns
        // early above, so the bar disappears.
        TextButton(onClick = {
            performHaptic(view)
            viewModel.selection.value = null
        }) { Text(Localization.getString("close")) }
    }
}

/**
 * Stacks the run's cards in a fixed order. The map appears only with a timeline, and the
 * not-counted notice appears only when isCompleted is not 1. Every card gets the same selection
 * value.
 */
@Composable
fun SummaryContent(
    innerPadding: PaddingValues,
    data: WorkoutData?,
    viewModel: AchievementFetcher,
    routePalette: RoutePalette,
    segmentColors: List<Int>,
    showFullscreenChart: MutableState<Boolean>,
    view: View,
    selectionState: State<TimelineSelection?>,
    zoneModeState: State<ZoneMode>,
) {
    // Nothing shows until the run is read from run.db.
    if (data == null) return
    // The selection is read once and handed to every card, so all of them mark the same moment or
    // range in one frame.
    val selection = selectionState.value
    // This adapts onMetricSelected to the three-argument seek callback, binding viewModel, data
    // and view.
    val onSeek = { position: Double, origin: TimelineOrigin, trigger: SeekTrigger ->
        onMetricSelected(viewModel, data, view, position, origin, trigger)
    }
    // The scaffold's inner padding is applied outside the scroll, so it stays fixed. The 16/12 dp
    // content padding is applied inside and scrolls with the cards.
    Column(
        Modifier.padding(innerPadding).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        EnvironmentSection(data, g1.t_2.composing(), 0)
        HeaderSection(data, selection, onSeek)
        StatsSection(data, g1.t_2.composing(), 0)
        data.timeline?.let { timeline ->
            val c = g1.t_2.composing()
            // The map's legend shows until its button hides it.
            val legend = remember { app.run.db.i1_2(true) }
            // MapControls is built and invoked at once. Its selection and zone mode are collected
            // from the view-model flows here, not taken from this function's state parameters.
            MapControls(data as Achievement, timeline, segmentColors, routePalette, viewModel, view, legend,
                FlowStates.collectAsState(viewModel.selection, c), FlowStates.collectAsState(viewModel.zoneMode, c), legend).invoke(c, 0)
        }
        // Any isCompleted value other than 1, including 0, shows the notice.
        if (data.workout.isCompleted != 1) NotCountedNotice(data, g1.t_2.composing(), 0)
        // This callback only raises showFullscreenChart. The caller decides what to show when it
        // is set.
        ChartSection(viewModel, data, selection, zoneModeState.value, routePalette, segmentColors, wg.Function0 {
            showFullscreenChart.value = true
            Unit
        }, g1.t_2.composing(), 0)
        // In the list, the elevation and laps cards are drawn at zoom 1.0. Their taps go through
        // MetricKindCallback (kind 3 here, kind 1 for laps) rather than through onSeek.
        ElevationSection(data, 1.0, selection, MetricKindCallback(viewModel, data, view, 3), g1.t_2.composing(), 0)
        LapsSection(data, 1.0, selection, MetricKindCallback(viewModel, data, view, 1), g1.t_2.composing(), 0)
        PulseSection(data, 1.0, selection)
        SplitsSection(data)
        // Section taps use the shared onSeek, as header chips do, so both produce the same kind of
        // selection.
        SectionsSection(data, selection, onSeek)
        ComparisonSection(data)
    }
}

/** The heart rate over time with its pulse zones and the share of each, or a hint without samples. */
@Composable
fun PulseSection(data: WorkoutData, zoom: Double, selection: TimelineSelection?) {
    // One composer is fetched and shared by the header, overlay and chart calls inside the card.
    val c = g1.t_2.composing()
    SectionCard {
        showHeader(Localization.getString("heart_rate"), c, 0)
        // The mean and the highest, with samples.
        MapOverlayContent(data as Achievement, 2).invoke(c, 0)
        // Without samples, the card keeps its header and overlay but shows the hint in place of
        // any chart.
        if (data.pulse.samples.isEmpty()) {
            drawCaption(Localization.getString("hr_no_data_hint"), c, 0)
        } else {
            // The chart is drawn even when maxHeartRate is null. Only the zone-share bars below
            // need it.
            drawZoneChart(data.pulse, data.maxHeartRate, zoneColor(workout.RunPulseAverage.Maximum).packed, zoom, selection, null, c, 0)
            data.maxHeartRate?.let { drawZoneBars(data.pulse, it, c, 0) }
        }
    }
}

/** The run's phases with their mean heart rate; a tap selects the phase, as its header chip does. */
@Composable
fun SectionsSection(data: WorkoutData, selection: TimelineSelection?, onSeek: (Double, TimelineOrigin, SeekTrigger) -> Unit) {
    // Without a timeline there are no laps to map taps onto, so the list is not shown at all.
    val laps = data.timeline?.laps ?: return
    // A tapped entity is matched to a lap by id, and the seek goes to the lap's middle: a lap over
    // 600..900 seeks 750. A tap whose id matches no lap does nothing.
    showTrackList(data.details, data.pulse, selection?.sectionId, wg.c_2 { section ->
        laps.firstOrNull { it.id == (section as app.sync2.RunStatisticDetailEntity).id }?.let {
            onSeek((it.start + it.end) / 2, TimelineOrigin.Header, SeekTrigger.Press)
        }
        Unit
    }, g1.t_2.composing(), 0)
}

/** This run beside the previous completed run of the same level and day (LapComparison). */
@Composable
fun ComparisonSection(data: WorkoutData) {
    // data.previous is destructured as a pair of the earlier run and its totals. With none, the
    // card is skipped.
    val (previousRun, totals) = data.previous ?: return
    val run = previousRun as app.sync2.RunStatisticEntity
    // The earlier totals are set against a summary built now from this run's workout and details.
    // The level and day labels come from the earlier run.
    LapComparison(totals as WorkoutSummary, WorkoutSummary(data.workout, data.details), MaterialTheme.colorScheme.primary.packed, run.level, run.day, g1.t_2.composing(), 0)
}

/** The time of each kilometre (mile on imperial locales) with its pace and pulse; shown from two splits on. */
@Composable
fun SplitsSection(data: WorkoutData) {
    // Only KilometerSplit entries are listed. Other split kinds in data.splits are dropped before
    // the size check.
    val splits = data.splits.filterIsInstance<KilometerSplit>()
    if (splits.size < 2) return
    SectionCard {
        Text(Localization.getString("splits_hint"), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        showDivider(0L, 0, g1.t_2.composing(), 0, 3)
        // Each split gets one row. The four cells are weighted 1.4 : 1 : 1 : 0.6, so the label
        // takes 35% of the width.
        for (split in splits) Row(Modifier.fillMaxWidth()) {
            // The short last split shows its distance instead of its number.
            val label = if (split.isPartial) ZoneUtils.formatDistance(2, split.distanceM) + " " + ZoneUtils.distanceUnit(split.distanceM)
            else Localization.getFormatted(if (MetricLocaleCheck.isImperial()) "split_number_mi" else "split_number_km", split.id.toString())
            Text(label, Modifier.weight(1.4f))
            Text(formatDuration(split.seconds), Modifier.weight(1f))
            // The pace is seconds per 1000 m of the split's own distance. For example, 300 s over
            // 1000 m gives 300, and a partial 500 m in 160 s gives 320.
            Text(ZoneUtils.formatPace(split.seconds / (split.distanceM / 1000)), Modifier.weight(1f))
            // A split without a heart rate leaves its last cell empty.
            Text(split.bpm?.toString() ?: "", Modifier.weight(0.6f))
        }
    }
}

/** The timeline over the whole screen, zoomed by chartDetail, with the elevation and pace charts under it. */
@Composable
fun FullscreenChart(
    data: WorkoutData,
    timeline: Timeline,
    segmentColors: List<Int>,
    routePalette: RoutePalette,
    viewModel: AchievementFetcher,
    view: View,
    showFullscreenChart: MutableState<Boolean>,
    selectionState: State<TimelineSelection?>,
    zoneModeState: State<ZoneMode>,
    chartDetailState: State<Double>,
) {
    val zoom = chartDetailState.value
    val selection = selectionState.value
    val onSeek = { position: Double, origin: TimelineOrigin, trigger: SeekTrigger ->
        onMetricSelected(viewModel, data, view, position, origin, trigger)
    }
    // Zooming in keeps the middle of the selection, or of the run, in view.
    val center = selection?.moment ?: selection?.range?.let { (it.start + it.endInclusive) / 2 } ?: timeline.bounds.duration / 2
    // The visible window is the run's duration divided by the zoom, centred on center. A 3600 s
    // run at zoom 4 shows 900 s, which is 450 s each side. At zoom 1 or below the viewport is
    // null, so the whole run shows.
    val viewport = if (zoom > 1.0) timeline.viewportAround(center, timeline.bounds.duration / zoom / 2) else null
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        // The charts under the timeline scroll: the heart-rate card may not fit under the others.
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                ZoneModeLabel(zoneModeState.value, true, MaterialTheme.colorScheme.primary)
                Text("", Modifier.weight(1f))
                // The zoom halves and doubles between 1 and 16, which gives the steps 1, 2, 4, 8
                // and 16. The limits hold it there instead of letting it go past.
                TextButton(onClick = { viewModel.chartDetail.value = Math.max(1.0, zoom / 2) }) { Text("\u2212") }
                TextButton(onClick = { viewModel.chartDetail.value = Math.min(16.0, zoom * 2) }) { Text("+") }
                TextButton(onClick = { showFullscreenChart.value = false }) { Text(Localization.getString("close")) }
            }
            // The timeline gets a fixed 260 dp height. With no visible segments passed in, no
            // outlines are drawn over it.
            Surface(Modifier.fillMaxWidth().height(260.dp)) {
                TimelineChart(timeline, segmentColors, routePalette, emptyList(), viewport, false, viewModel, data, view)
            }
            // These are the same cards as on the page, but they get the current zoom and call
            // onSeek directly.
            ElevationSection(data, zoom, selection, onSeek)
            LapsSection(data, zoom, selection, onSeek)
            PulseSection(data, zoom, selection)
        }
    }
}

@Composable
fun ConfirmDialogButton(viewModel: AchievementFetcher, onBack: () -> Unit, showConfirmDialog: MutableState<Boolean>) {
    // The delete is requested first, then the dialog flag drops, then onBack leaves the screen.
    TextButton(onClick = {
        viewModel.deleteWorkout()
        showConfirmDialog.value = false
        onBack()
    }) { Text(Localization.getString("delete"), color = MaterialTheme.colorScheme.error) }
}

@Composable
fun DismissDialogButton(showConfirmDialog: MutableState<Boolean>) {
    TextButton(onClick = { showConfirmDialog.value = false }) { Text(Localization.getString("cancel")) }
}

@Composable
fun ConfirmDialogTitle() {
    Text(Localization.getString("delete_workout_confirm"))
}

@Composable
fun ConfirmDialogText(data: WorkoutData) {
    // The dialog's body comes from MapOverlayContent kind 3 on the same run. The heart-rate card
    // uses kind 2.
    MapOverlayContent(data as Achievement, 3).invoke(g1.t_2.composing(), 0)
}

/** The route's and the charts' colours: the accent for stops, the activities', the pulse zones'. */
@Composable
fun summaryPalette(): RoutePalette = RoutePalette(
    accentColor(), activityColor(ActivityType.Walk), activityColor(ActivityType.Run), activityColor(ActivityType.FastRun),
    MaterialTheme.colorScheme.onSurfaceVariant, LinkedHashMap(workout.RunPulseAverage.entries.associateWith { zoneColor(it) }),
)

@Composable
fun ModeSwitchButton(view: View, onSwitchMode: () -> Unit) {
    // The button's content is a single glyph text. Its click plays the haptic before switching
    // modes.
    showContent(o1.d_2(wg.e_2 { _, _ -> Text("\u2922"); Unit }, -1308412215, true), wg.a_2 {
        performHaptic(view)
        onSwitchMode()
        Unit
    }, g1.t_2.composing(), 0)
}

@Composable
fun ZoneModeLabel(mode: ZoneMode, selected: Boolean, primary: Color) {
    // This when is an expression, so a new ZoneMode entry will not compile until it has a string
    // key here.
    val key = when (mode) {
        ZoneMode.Pace -> "pace"
        ZoneMode.Heart -> "heart_rate"
        ZoneMode.Phase -> "phases"
    }
    // The selected label takes the given primary colour and a semibold weight. The others use the
    // variant colour at normal weight.
    Text(
        Localization.getString(key),
        Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        color = if (selected) primary else MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
    )
}

@Composable
fun NoticeContent(title: String, hint: String) {
    // Both arguments are string keys, looked up here, not display text.
    Text(Localization.getString(title), fontWeight = FontWeight.SemiBold)
    Text(Localization.getString(hint), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
}

/** The run's start and its phases; a tap on a phase selects it. */
@Composable
fun TimelineHeader(
    data: WorkoutData,
    timeline: Timeline?,
    selection: TimelineSelection?,
    onSeek: (Double, TimelineOrigin, SeekTrigger) -> Unit,
) {
    // The start is shown as stored, and it is shown even when the run has no timeline.
    Text(data.workout.dateStart, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    if (timeline == null) return
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Each lap becomes a chip showing its duration. A chip is highlighted when the selection's
        // sectionId equals that lap's id.
        for (lap in timeline.laps) {
            val selected = selection?.sectionId == lap.id
            Text(
                formatDuration((lap.end - lap.start).toInt()),
                Modifier.clickable { onSeek((lap.start + lap.end) / 2, TimelineOrigin.Header, SeekTrigger.Press) }
                    .padding(horizontal = 6.dp, vertical = 3.dp),
                color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
            )
        }
    }
}

/** One bar a colour sample across the viewport (the whole run without one); the visible phases are outlined. */
@Composable
fun TimelineChart(
    timeline: Timeline,
    segmentColors: List<Int>,
    routePalette: RoutePalette,
    visibleSegments: List<TimelinePoint>,
    viewport: TimeRange?,
    darkMode: Boolean,
    viewModel: AchievementFetcher,
    data: WorkoutData,
    view: View,
) {
    // Without a viewport, the range is the whole run from 0 to its duration.
    val range = viewport ?: 0.0..timeline.bounds.duration
    val outline = if (darkMode) Color.White else Color.Black
    Canvas(Modifier.fillMaxSize()) {
        // The lower bound keeps the divisions below finite when the range is empty.
        val span = Math.max(1e-9, range.endInclusive - range.start)
        // This is one sample's width if the samples were spread evenly over the whole run, scaled
        // up by the zoom. A 1000 px canvas for a 3600 s run in a 900 s window with 400 samples
        // gives 10 px per sample. The Math.max guards against an empty sample list.
        val step = (size.width * timeline.bounds.duration / span / Math.max(1, timeline.samples.size)).toFloat()
        timeline.samples.forEachIndexed { i, x ->
            if (x < range.start || x > range.endInclusive || i >= segmentColors.size) return@forEachIndexed
            // A sample's left edge is its position inside the range, scaled to the width. For
            // x=2000, start 1500, span 900 and width 1000, that is about 556 px.
            val left = ((x - range.start) / span * size.width).toFloat()
            // Each bar is at least 1 px wide, so dense samples still draw.
            drawRect(Color(segmentColors[i]), Offset(left, 0f), Size(Math.max(1f, step), size.height))
        }
        for (segment in visibleSegments) {
            val left = ((segment.start - range.start) / span * size.width).toFloat()
            val right = ((segment.end - range.start) / span * size.width).toFloat()
            // Each visible segment gets a 25% tint in the outline colour over the full height,
            // between its scaled start and end.
            drawRect(outline.copy(alpha = 0.25f), Offset(left, 0f), Size(right - left, size.height))
        }
    }
}

/** The altitude over time, with the summary of climb and descent above it. */
@Composable
fun ElevationChart(
    altitudePoints: List<Pair<Double, Double>>,
    elevation: AltitudeProfile,
    zoom: Double,
    selection: TimelineSelection?,
    onSeek: (Double, TimelineOrigin, SeekTrigger) -> Unit,
    data: WorkoutData,
    elevSummary: String,
) {
    Text(elevSummary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    // The chart's vertical range runs from the lowest to the highest altitude among the points.
    // Without points, both ends are 0.
    val low = altitudePoints.minOfOrNull { it.second } ?: 0.0
    SampleChart(altitudePoints, low, altitudePoints.maxOfOrNull { it.second } ?: 0.0, zoom, selection, null, null, g1.t_2.composing(), 0)
}
