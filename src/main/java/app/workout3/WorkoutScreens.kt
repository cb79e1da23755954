package app.workout3

import android.location.Location
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.sync3.ActivityType
import app.theme.isDarkMode
import app.tracking.GpsTracker
import app.tracking.SatelliteInfo
import app.util.formatDuration
import format.formatDistanceWithUnit
import format.formatFeetInches
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import localization.Localization
import modifier.Modifier2 as RingModifier
import settings.SettingsStore
import units.MetricLocaleCheck
import workout.CountdownState
import workout.FinishedState
import workout.FreeProgram
import workout.GoalByDistance
import workout.GoalByTime
import workout.PausedState
import workout.RunningState
import workout.SensorSource
import workout.WaitingGpsState
import workout.WorkoutGoal
import workout.WorkoutSession
import workout.WorkoutUiState

/** The live workout's root and its parts (restart lambdas: DelegatingContent, LocationContent, ContentRouter, ValueContent, SessionLaunchAction). */
object WorkoutScreens {
    /** A section's title with no space above (NamedScreenInvoker kind 10 is its restart lambda). */
    @JvmStatic
    fun SectionTitle(text: String, composer: g1.t_2, changed: Int) {
        val c = composer.startRestartGroup(-1008146035)
        sectionTitle(text, 0f, c, 0)
        c.endRestartGroup()?.let { it.update = app.billing.ui.NamedScreenInvoker(10, text) }
    }

    /** Height of the live screen's bottom panel, in dp (read by the slide's ProgressThresholdAction). */
    @JvmField
    val panelHeight = 220f

    /** A state's count of seconds (the status bar's total time). */
    @JvmStatic
    fun readSeconds(state: app.run.db.w2): Int = (state.value as Number).toInt()

    /**
     * The live root while a session is held (DelegatingContent kind 0): the GPS wait, then the
     * session screen from the countdown on. An idle session (not started yet, or its GPS wait
     * cancelled) shows nothing; once a finished run is saved, [onClick] hands it on (its summary).
     */
    @JvmStatic
    fun WorkoutContent(workout: WorkoutSession, settings: SettingsStore, onClick: wg.a_2, composer: g1.t_2, changed: Int) {
        val c = composer.startRestartGroup(-1021577634)
        val state: WorkoutUiState by workout.state.collectAsState()
        when (state) {
            WaitingGpsState -> {
                val tracker = workout.services.tracker
                val fix by workout.lastLocation.collectAsState()
                @Suppress("UNCHECKED_CAST")
                val satellites by (tracker.accuracies as StateFlow<SatelliteInfo>).collectAsState()
                val autoStart by workout.autoStartGps.collectAsState()
                // The waited time moves on once a second, fixes or not.
                var now by remember(workout) { mutableStateOf(System.currentTimeMillis()) }
                LaunchedEffect(workout) {
                    while (true) {
                        delay(1000L)
                        now = System.currentTimeMillis()
                    }
                }
                GpsWaitScreen(
                    workout, fix, tracker.pendingStart, autoStart, satellites, now - workout.gpsWaitStart, fix != null,
                    action { workout.onGpsReady() }, action { workout.cancelGpsWait() }, c, 0,
                )
            }
            FinishedState -> LaunchedEffect(workout) {
                // A run cancelled in its countdown was deleted, not finished.
                if (workout.ended) onClick.invoke()
            }
            is CountdownState, is RunningState, is PausedState -> SessionScreen(workout, settings, onClick, c, 0)
            else -> {}
        }
        c.endRestartGroup()?.let { it.update = DelegatingContent(workout, settings, onClick, changed, 0) }
    }

    /** A value over its label (ContentRouter kind 1 is its restart lambda). */
    @JvmStatic
    fun StatTile(value: String, label: String, modifier: u1.r_2, composer: g1.t_2, changed: Int) {
        val c = composer.startRestartGroup(1935741127)
        Column(modifier as Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(value, color = MaterialTheme.colorScheme.onBackground, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        }
        c.endRestartGroup()?.let { it.update = app.profile.ContentRouter(changed, 1, value, label, modifier) }
    }

    /**
     * The step counter's count and cadence (steps a minute) while the run has steps, as the summary shows them
     * (ScreenSlot is its restart lambda).
     */
    @JvmStatic
    fun MotionStats(session: WorkoutSession, steps: Int, cadence: Int, composer: g1.t_2, changed: Int) {
        val c = composer.startRestartGroup(-1625083431)
        if (steps > 0) {
            Row(Modifier.fillMaxWidth()) {
                StatTile(steps.toString(), Localization.getString("steps"), Modifier.weight(1f), c, 0)
                StatTile(cadence.toString(), Localization.getString("cadence"), Modifier.weight(1f), c, 0)
            }
        }
        c.endRestartGroup()?.let { it.update = ScreenSlot(session, steps, cadence, changed) }
    }

    /**
     * The GPS wait's satellites (ScreenWrapper is its restart lambda): a ring of those in use ([used]) of those in
     * view ([visible]) with "GPS" in it, and the two counts. Bit 4 of [defaults]: no [modifier] given.
     */
    @JvmStatic
    fun GpsStatus(used: Int, visible: Int, modifier: ui.modifier.Modifier2?, composer: g1.t_2, changed: Int, defaults: Int) {
        val c = composer.startRestartGroup(1179934218)
        val colors = MaterialTheme.colorScheme
        Column(if (defaults and 4 != 0 || modifier == null) Modifier else modifier, Arrangement.spacedBy(4.dp), Alignment.CenterHorizontally) {
            ProgressRing(
                if (visible > 0) used.toFloat() / visible else 0f, 300L, RingModifier.of(Modifier.size(72.dp)),
                6f, gpsLabel, c, 24577,
            )
            Text("$used / $visible", color = colors.onSurfaceVariant, fontSize = 16.sp)
        }
        c.endRestartGroup()?.let { it.update = ScreenWrapper(used, visible, modifier, changed, defaults) }
    }

    private val gpsLabel = compose.ComposableLambda({ _: g1.t_2, _: Int ->
        Text(Localization.getString("elevation_src_gps"), color = MaterialTheme.colorScheme.onBackground, fontSize = 14.sp)
    }, -1262312337, false)

    /**
     * A ring over its track, filled clockwise from the top to [progress] (0 to 1) over [durationMillis],
     * [strokeWidth] dp wide (ProgressRingDrawer), with [content] in its middle (SliderContent is its restart lambda).
     */
    @JvmStatic
    fun ProgressRing(
        progress: Float, durationMillis: Long, modifier: RingModifier, strokeWidth: Float, content: compose.ComposableLambda,
        composer: g1.t_2, changed: Int,
    ) {
        val c = composer.startRestartGroup(-357816395)
        val shown = animateFloatAsState(progress.coerceIn(0f, 1f), tween(durationMillis.toInt()))
        Box(modifier, contentAlignment = Alignment.Center) {
            Canvas(
                Modifier.fillMaxSize(), ProgressRingDrawer(strokeWidth.dp, MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.colorScheme.primary, shown),
            )
            content.invoke(c, 0)
        }
        c.endRestartGroup()?.let { it.update = SliderContent(progress, durationMillis, modifier, strokeWidth, content, changed) }
    }

    /**
     * A free run's way to its goal (ValueContent is its restart lambda): the time run
     * ([elapsedMillis]) of a time goal, or the metres run ([progress]) of a distance goal, and a
     * bar in the colour of the phase [index] (an ActivityType's ordinal). No goal shows nothing.
     */
    @JvmStatic
    fun GoalProgress(goal: WorkoutGoal, index: Int, progress: Double, elapsedMillis: Long, composer: g1.t_2, changed: Int) {
        val c = composer.startRestartGroup(-2086316519)
        val seconds = (elapsedMillis / 1000).toInt()
        val (label, value, done) = when (goal) {
            is GoalByTime -> Triple("free_goal_time", "${formatDuration(seconds)} / ${formatDuration(goal.seconds)}", seconds.toDouble() / goal.seconds)
            is GoalByDistance -> Triple(
                "free_goal_distance",
                "${Localization.format2("%.2f", progress / 1000.0)} / ${Localization.format2("%.1f", goal.meters / 1000.0)} ${Localization.getString("unit_km")}",
                progress / goal.meters,
            )
            else -> Triple("", "", -1.0)
        }
        if (done >= 0.0) {
            Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(4.dp)) {
                LabelValueRow(Localization.getString(label), value, Modifier.fillMaxWidth(), c, 0)
                Box(Modifier.fillMaxWidth().height(6.dp).background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(3.dp))) {
                    Box(
                        Modifier.fillMaxWidth(done.coerceIn(0.0, 1.0).toFloat()).height(6.dp)
                            .background(phaseColor(ActivityType.entries[index]), RoundedCornerShape(3.dp)),
                    )
                }
            }
        }
        c.endRestartGroup()?.let { it.update = ValueContent(goal, index, progress, elapsedMillis, changed, 0) }
    }

    /**
     * A free run's choice of [option] (SessionLaunchAction kind 1 is its restart lambda), bold in the
     * phase's colour while it is the [pending] phase, or the [current] one with none pending; the
     * pending one counts down its [pendingSeconds] to the switch.
     */
    @JvmStatic
    fun PhaseRow(
        option: ActivityType, current: ActivityType, pending: ActivityType?, pendingSeconds: Int?, enabled: Boolean,
        modifier: u1.r_2, onClick: () -> Unit, composer: g1.t_2, changed: Int,
    ) {
        val c = composer.startRestartGroup(-803519668)
        val chosen = option == (pending ?: current)
        TextButton(onClick = onClick, modifier = modifier as Modifier, enabled = enabled) {
            Text(
                if (option == pending && pendingSeconds != null) "${option.displayName()} · $pendingSeconds" else option.displayName(),
                fontSize = 16.sp,
                color = if (chosen) phaseColor(option) else MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = if (chosen) FontWeight.Bold else FontWeight.Normal,
            )
        }
        c.endRestartGroup()?.let {
            it.update = app.stats.SessionLaunchAction(option, current, pending, pendingSeconds, enabled, modifier, onClick, changed)
        }
    }
}

private fun action(block: () -> Unit): wg.a_2 = object : wg.a_2 {
    override fun invoke(): Any? {
        block()
        return Unit
    }
}

/**
 * Waiting for a GPS fix (LocationContent is its restart lambda): the last fix's accuracy, the
 * satellites in use of those in view (GpsStatus) and the time waited; start now, or stop waiting.
 */
fun GpsWaitScreen(
    workout: WorkoutSession, lastFix: Location?, listening: Boolean, autoStart: Boolean, satellites: SatelliteInfo,
    waitedMillis: Long, canStart: Boolean, onStart: wg.a_2, onStop: wg.a_2, composer: g1.t_2, changed: Int,
) {
    val c = composer.startRestartGroup(-448218120)
    val colors = MaterialTheme.colorScheme
    val altTiles by Localization.settingsStore.mapSatelliteFlow.collectAsState()
    Column(
        Modifier.fillMaxSize().background(colors.background).padding(24.dp),
        Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally,
    ) {
        Text(Localization.getString("gps_wait_title"), color = colors.onBackground, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        if (lastFix == null || listening) {
            Text(Localization.getString("gps_wait_searching"), color = colors.onSurfaceVariant, fontSize = 16.sp)
        }
        if (lastFix != null) {
            Text("± ${lastFix.accuracy.toInt()} ${Localization.getString("unit_m")}", color = colors.onBackground, fontSize = 32.sp)
            // The fix on the map, its circle in the accent while it is good enough to start on.
            val color = if (lastFix.accuracy <= GpsTracker.MAX_INITIAL_ACCURACY_M) colors.primary else colors.error
            OsmMapView(
                lastFix.latitude, lastFix.longitude, lastFix.accuracy.toDouble(), color.value.toLong(), altTiles,
                Modifier.fillMaxWidth().weight(1f), c, 0,
            )
        }
        WorkoutScreens.GpsStatus(satellites.used, satellites.visible, null, c, 0, 4)
        Text(formatDuration((waitedMillis / 1000).toInt()), color = colors.onSurfaceVariant, fontSize = 16.sp)
        Button(onClick = { onStart.invoke() }, enabled = canStart, modifier = Modifier.fillMaxWidth()) {
            Text(Localization.getString("start_workout"), fontSize = 16.sp)
        }
        TextButton(onClick = { onStop.invoke() }) { Text(Localization.getString("gps_wait_exit"), fontSize = 16.sp) }
    }
    c.endRestartGroup()?.let {
        it.update = LocationContent(workout, lastFix, listening, autoStart, satellites, waitedMillis, canStart, onStart, onStop, changed)
    }
}

/**
 * The running session (DelegatingContent kind 1): the start countdown (cancel deletes the run),
 * then the phase, the status bar (StatusBarContent), time, distance and pace, steps and cadence, pause or resume, skip
 * to the next interval (plan) or switch run/walk (free run), and the slide to finish
 * (ConditionalAction), which asks first unless a free run has no goal.
 */
fun SessionScreen(workout: WorkoutSession, settings: SettingsStore, onClick: wg.a_2, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(1354021203)
    val state: WorkoutUiState by workout.state.collectAsState()
    workout.uiTick.collectAsState().value
    settings.unitsModeFlow.collectAsState().value
    val progressState = workout.progress.collectAsState()
    val progress by progressState
    val distance by workout.distance.collectAsState()
    val secondsLeft = workout.countdownSeconds.collectAsState()
    val phaseSeconds = workout.phaseSeconds.collectAsState()
    val phase by workout.phase.collectAsState()
    val pendingPhase by workout.pendingPhase.collectAsState()
    val pendingSeconds by workout.pendingSeconds.collectAsState()
    val skipAt by workout.skipAt.collectAsState()
    val askFirst = remember(workout) { mutableStateOf(false) }
    var confirmFinish by askFirst
    val closeAsk = object : function.Function0 {
        override fun invoke(): Any? {
            confirmFinish = false
            return Unit
        }
    }
    val colors = MaterialTheme.colorScheme
    val free = workout.mode is FreeProgram
    val current = state
    Column(
        Modifier.fillMaxSize().background(colors.background).verticalScroll(rememberScrollState()).padding(24.dp),
        Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally,
    ) {
        SettingsUi.settingsScreen(settings, { workout.services.tts.tts?.stop() }, Modifier.align(Alignment.End))
        if (current is CountdownState) {
            Text(Localization.getString("get_ready"), color = colors.onBackground, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            Text(current.seconds.toString(), color = colors.primary, fontSize = 96.sp, fontWeight = FontWeight.Bold)
            TextButton(onClick = { workout.stopWorkout() }) { Text(Localization.getString("cancel"), fontSize = 16.sp) }
        } else {
            val shown = workout.currentPhase() ?: phase
            Text(shown.displayName(), color = phaseColor(shown), fontSize = 22.sp, fontWeight = FontWeight.Bold)
            if (!free) {
                Text(Localization.getFormatted("interval_of", workout.intervalIndex + 1, workout.plan.steps.size), color = colors.onSurfaceVariant, fontSize = 16.sp)
            }
            // The status bar: a free run's phase and its time, and the total time while no time goal
            // shows it; a plan's time left in the interval, and the next interval or the finish.
            StatusBarContent(
                free, false, workout.currentGoal(), mutableStateOf(shown) as g1.z0, phaseSeconds as g1.z0, progressState as g1.z0,
                workout, secondsLeft as g1.z0,
            ).invoke(c, 0)
            if (current is PausedState) Text(Localization.getString("pause"), color = colors.error, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Row(Modifier.fillMaxWidth()) {
                WorkoutScreens.StatTile(formatDuration(progress), Localization.getString("total_time"), Modifier.weight(1f), c, 0)
                WorkoutScreens.StatTile(formatDistanceWithUnit(2, distance), Localization.getString("total_distance"), Modifier.weight(1f), c, 0)
                WorkoutScreens.StatTile(pace(progress, distance), Localization.getString("pace"), Modifier.weight(1f), c, 0)
            }
            WorkoutScreens.MotionStats(workout, workout.goalProgress.collectAsState().value, workout.services.stepCounter.cadence.toInt(), c, 0)
            if (free) WorkoutScreens.GoalProgress(workout.currentGoal(), shown.ordinal, distance, progress * 1000L, c, 0)
            sessionPanel(workout, settings, null, null, hiltViewModel(), c, 0)
            if (current is PausedState) {
                Button(onClick = { workout.resume() }, modifier = Modifier.fillMaxWidth()) { Text(Localization.getString("resume"), fontSize = 16.sp) }
            } else {
                Button(onClick = { workout.pause() }, modifier = Modifier.fillMaxWidth()) { Text(Localization.getString("pause"), fontSize = 16.sp) }
            }
            Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
                if (free) {
                    // The switch is scheduled a few seconds ahead; choosing the current phase again
                    // while one is pending calls it off.
                    for (option in listOf(ActivityType.Run, ActivityType.Walk)) {
                        WorkoutScreens.PhaseRow(
                            option, phase, pendingPhase, pendingSeconds, current !is PausedState, Modifier,
                            { workout.onIntensityChanged(option) }, c, 0,
                        )
                    }
                } else {
                    // Skip: armed a few seconds ahead (the clock counts down to it); pressed again, it
                    // is called off.
                    TextButton(onClick = { workout.requestSkip() }, enabled = workout.canSkip()) {
                        Text(Localization.getString("next_phase"), fontSize = 16.sp, fontWeight = if (skipAt != null) FontWeight.Bold else FontWeight.Normal)
                    }
                }
            }
            // A free run without a goal finishes at once; otherwise it asks first.
            SlideToFinish(confirmFinish, ConditionalAction(false, workout, closeAsk, free, askFirst as app.run.db.ErrorHandler))
        }
    }
    if (confirmFinish) {
        AlertDialog(
            onDismissRequest = { confirmFinish = false },
            confirmButton = {
                TextButton(onClick = { ConditionalAction(true, workout, closeAsk, free, askFirst as app.run.db.ErrorHandler).invoke() }) {
                    Text(Localization.getString("finish"), fontSize = 16.sp)
                }
            },
            dismissButton = { TextButton(onClick = { confirmFinish = false }) { Text(Localization.getString("cancel"), fontSize = 16.sp) } },
            title = { Text(Localization.getString("finish_early_title"), fontSize = 20.sp) },
            // What finishing now leaves undone (FinishTextContent kind 0): the goal's part for a free run
            // (the distance in km), the time run and the plan's whole time otherwise.
            text = {
                val total = formatDuration(workout.plan.steps.sumOf { it.seconds })
                FinishTextContent(free, workout, Pair(formatDuration(progress), total), progressState as g1.z0, mutableStateOf(distance / 1000.0) as g1.z0)
                    .invoke(c, 0)
            },
        )
    }
    c.endRestartGroup()?.let { it.update = DelegatingContent(workout, settings, onClick, changed, 1) }
}

/**
 * The running session's altitude (AltitudeSection is its restart lambda): the climb and descent of the
 * run's track as the overlay view model loads it from run.db, redrawn when [settings]' units change, and the
 * altitude's source; "waiting for altitude" until the track has one. Once the run has a distance, each new
 * distance (a new point) loads it again. The restart lambda also carries [onRetryGps] and [reducedApi];
 * the live screen has no GPS retry or reduced-API action, so it passes neither and the panel uses none.
 */
fun sessionPanel(
    workout: WorkoutSession, settings: SettingsStore, onRetryGps: functions.Function0?, reducedApi: functions.Function1?,
    overlayViewModel: OverlayViewModel, composer: g1.t_2, changed: Int,
) {
    val c = composer.startRestartGroup(-1694525470)
    settings.unitsModeFlow.collectAsState().value
    val distance by workout.distance.collectAsState()
    val track by overlayViewModel.stateFlow.collectAsState()
    LaunchedEffect(workout.statId, distance) { overlayViewModel.refreshElevation(distance > 0.0, workout.statId) }
    val colors = MaterialTheme.colorScheme
    val altitude = track.altitude
    if (altitude == null) {
        Text(Localization.getString("gps_wait_altitude"), color = colors.onSurfaceVariant, fontSize = 16.sp)
    } else {
        val feet = MetricLocaleCheck.isImperial()
        val unit = Localization.getString(if (feet) "unit_ft" else "unit_m")
        fun shown(metres: Double) = Math.round(if (feet) metres * 3.28084 else metres)
        Row(Modifier.fillMaxWidth()) {
            WorkoutScreens.StatTile("+${shown(altitude.gain)} $unit", Localization.getString("elevation_gain"), Modifier.weight(1f), c, 0)
            WorkoutScreens.StatTile("-${shown(altitude.loss)} $unit", Localization.getString("elevation_loss"), Modifier.weight(1f), c, 0)
        }
        val source = when (altitude.source) {
            SensorSource.Gps -> "elevation_src_gps"
            SensorSource.Barometer -> "elevation_src_baro"
            SensorSource.Terrain -> "elevation_src_terrain"
        }
        Text(Localization.getString(source), color = colors.onSurfaceVariant, fontSize = 12.sp)
    }
    c.endRestartGroup()?.let { it.update = AltitudeSection(workout, settings, onRetryGps, reducedApi, overlayViewModel, changed, 0) }
}

private fun pace(seconds: Int, meters: Double): String {
    val unit = Localization.getString(if (MetricLocaleCheck.isImperial()) "per_mi" else "per_km")
    // Under 10 m there is no pace to show yet.
    return if (meters < 10.0) "-:-- $unit" else "${formatFeetInches(seconds / (meters / 1000.0))} $unit"
}

/** A label and its value on one line (ContentRouter kind 2 is its restart lambda). */
fun LabelValueRow(label: String, value: String, modifier: u1.r_2, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1540325917)
    Row(modifier as Modifier, Arrangement.SpaceBetween) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
        Text(value, color = MaterialTheme.colorScheme.onBackground, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    c.endRestartGroup()?.let { it.update = app.profile.ContentRouter(changed, 2, label, value, modifier) }
}

@Composable
private fun phaseColor(phase: ActivityType): Color = Color(theme.CursorUtil.activityColor(phase, g1.t_2.composing()).toULong())

/**
 * The slide to finish: the knob follows the drag along the track; let go past 80 % of the way
 * (ProgressThresholdAction), it finishes, else it springs back. [finishing] keeps it at the end.
 */
@Composable
private fun SlideToFinish(finishing: Boolean, onFinish: () -> Any?) {
    val density = LocalDensity.current.density
    val maxOffset = WorkoutScreens.panelHeight * density
    val offset = remember { g1.e1_2(0f) }
    val shown = if (finishing) maxOffset else offset.h()
    val colors = MaterialTheme.colorScheme
    val dragEnd = ProgressThresholdAction(maxOffset, object : wg.c_2 {
        override fun invoke(p1: Any?): Any? = Unit
    }, action { onFinish() }, offset)
    Box(Modifier.fillMaxWidth().height(56.dp).background(colors.surfaceVariant, RoundedCornerShape(28.dp))) {
        Text(
            Localization.getString("slide_to_finish"), Modifier.align(Alignment.Center),
            color = colors.onSurfaceVariant.copy(alpha = (1f - shown / maxOffset / 0.6f).coerceIn(0f, 1f)), fontSize = 14.sp,
        )
        Row {
            Spacer(Modifier.width((shown / density).dp))
            Box(
                Modifier.size(56.dp).background(colors.error, RoundedCornerShape(28.dp))
                    .draggable(
                        rememberDraggableState { delta -> offset.i((offset.h() + delta).coerceIn(0f, maxOffset)) },
                        Orientation.Horizontal, enabled = !finishing, onDragStopped = { dragEnd.invoke() },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(Localization.getString("finish"), color = Color.White, fontSize = 11.sp)
            }
        }
    }
}

/**
 * The live map (MetricsContent is its restart lambda): the fix at [latitude], [longitude] with its
 * [accuracy] circle in [color] (a packed colour), on the alternative tiles when [altTiles], the
 * default ones darkened in the theme's dark mode. MapLambda makes the map, MapUpdateLambda updates it.
 */
@Suppress("UNCHECKED_CAST")
fun OsmMapView(
    latitude: Double, longitude: Double, accuracy: Double, color: Long, altTiles: Boolean, modifier: u1.r_2,
    composer: g1.t_2, changed: Int,
) {
    val c = composer.startRestartGroup(-1180365310)
    val controller = remember { MapController() }
    val scale = LocalDensity.current.density
    AndroidView(
        MapLambda(controller, scale, 0) as (android.content.Context) -> org.osmdroid.views.MapView, modifier as Modifier,
        MapUpdateLambda(controller, latitude, longitude, accuracy, color, altTiles, isDarkMode()) as (org.osmdroid.views.MapView) -> Unit,
    )
    c.endRestartGroup()?.let { it.update = MetricsContent(latitude, longitude, accuracy, color, altTiles, modifier, changed) }
}

/** A section's title on the pre-start page (PreflightContent), [top] dp below what is above it. */
fun sectionTitle(title: String, top: Float, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1330540425)
    Text(title, Modifier.padding(top = top.dp, bottom = 8.dp), color = MaterialTheme.colorScheme.onBackground, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    c.endRestartGroup()?.let { it.update = { cc: g1.t_2, _: Int -> sectionTitle(title, top, cc, changed or 1) } }
}

/** One environment on the pre-start page: the page's name for [CheckableOption]. */
fun environmentOption(
    selected: Boolean, label: String, icon: composable.ComposableLambda, weight: layout.LayoutWeight, onClick: functions.Function0,
    composer: g1.t_2, changed: Int,
) = CheckableOption(selected, label, icon, weight, action { onClick.invoke() }, composer, changed)

/**
 * A choice with an icon and its name, in the accent and framed while chosen; a tap chooses it (the environments
 * of the pre-start page and the free-run sheet). FinishTextContent kind 1 is its restart lambda.
 */
fun CheckableOption(selected: Boolean, label: String, icon: o1.d_2, modifier: u1.r_2, onClick: wg.a_2, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(1466028710)
    val colors = MaterialTheme.colorScheme
    val color = if (selected) colors.primary else colors.onSurfaceVariant
    val shape = RoundedCornerShape(14.dp)
    androidx.compose.material3.Surface(
        onClick = { onClick.invoke() }, modifier = modifier as Modifier, shape = shape, color = colors.surface,
        border = androidx.compose.foundation.BorderStroke(if (selected) 2.dp else 1.dp, color),
    ) {
        Column(Modifier.fillMaxWidth().padding(vertical = 14.dp), Arrangement.spacedBy(6.dp), Alignment.CenterHorizontally) {
            icon.invoke(color, c, 0)
            Text(label, color = color, fontSize = 14.sp, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
        }
    }
    c.endRestartGroup()?.let { it.update = FinishTextContent(selected, label, icon, modifier, onClick, changed) }
}

/**
 * The permission the chosen environment needs (rules.requiredPermissionKind) with its state; while it
 * is not granted, a tap asks for it through [onTap] (EnvironmentSection is the restart lambda).
 */
fun permissionSection(
    environment: model.Environment, states: Map<*, *>, center: app.permission.PermissionCenter, onTap: functions.Function1,
    composer: g1.t_2, changed: Int,
) {
    val c = composer.startRestartGroup(-1117412651)
    val colors = MaterialTheme.colorScheme
    val kind = rules.requiredPermissionKind(environment, center.hasStepCounter())
    if (kind != null) {
        sectionTitle(Localization.getString("permissions_title"), 18f, c, 0)
        val granted = states[kind] == app.permission.PermissionStatus.Granted
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                Localization.getString(if (kind == app.permission.PermissionKind.Location) "perm_location" else "perm_motion"),
                Modifier.weight(1f), color = colors.onBackground, fontSize = 14.sp,
            )
            if (granted) {
                Text(Localization.getString("perm_state_on"), color = colors.primary, fontSize = 14.sp)
            } else {
                TextButton(onClick = { onTap.invoke(kind) }) { Text(Localization.getString("perm_state_off"), fontSize = 14.sp) }
            }
        }
    }
    c.endRestartGroup()?.let { it.update = EnvironmentSection(environment, states, center, onTap, changed, 0) }
}
