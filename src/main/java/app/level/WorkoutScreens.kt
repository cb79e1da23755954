/*
 * Draws a training level's day screen: a column of day cells to pick from, the chosen day's
 * interval timeline and time totals, a foldable list of its intervals, and a start button that is
 * greyed out with an unlock hint while the day is locked. The top-level composables take plain
 * Compose parameters and pass them on to the WorkoutScreens object. Its functions take callback
 * objects, a composer and a changed mask. All but ExerciseCard open a restart group and, when they
 * close it, register a content object holding the same arguments so that the group can be redrawn.
 * The screen reads the level and the selected day from the view model's state flows, and picking a
 * day cell goes back through vm.selectDay. Starting a run first opens StartWorkoutDialog, and only
 * its confirm hands the day and the two chosen values to onStartWorkout.
 */
package app.level

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.StandInUiModifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.dialog.StartWorkoutDialog
import app.icons.LockIcon
import app.sync3.ActivityType
import app.sync3.WorkoutPlan as Interval
import workout.Environment2
import workout.SessionSource
import app.sync3.Level2
import program.ProgramDay
import app.theme.activityColor
import localization.Localization
import app.util.formatDuration
import app.workout.WorkoutViews

/**
 * These sizes are used across the file. ButtonSize and IconSize are also read through
 * WorkoutScreens as plain dp floats, RowHeight.value goes to the timeline chart, and TopBarHeight
 * fixes the stat tiles' height.
 */
val IconSize = 50.dp
val ButtonSize = 54.dp
val Gap = 6.dp
val RowHeight = 26.dp
val TopBarHeight = 56.dp
val ContentPadding = 16.dp

/**
 * The back arrow for the top bar's navigation slot. The icon carries no content description.
 */
@Composable
fun ScreenTopBar(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}

/**
 * Draws a 20 dp circle: a 1.5 dp ring in the background colour, with the fill clipped to a circle
 * inside it and a centred 12 dp white icon. The order of the modifiers matters: padding before
 * clip keeps the coloured disc inside the ring, and clip before background rounds the
 * RectangleShape fill.
 */
@Composable
fun ExerciseCard(
    icon: ImageVector,
    colorLong: Color,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .size(20.dp)
            .border(1.5.dp, MaterialTheme.colorScheme.background, CircleShape)
            .padding(1.5.dp)
            .clip(CircleShape)
            .background(colorLong, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(12.dp), tint = Color.White)
    }
}

/**
 * This is the navigation entry point. It wraps the two lambdas in the callback objects that
 * WorkoutScreens expects and casts the start callback's untyped arguments back to plan,
 * environment and source. The view model comes from Hilt unless a caller passes one.
 */
@Composable
fun WorkoutSummaryScreen(
    onBack: () -> Unit,
    onStartWorkout: (Interval, Environment2, SessionSource) -> Unit,
    vm: WeekViewModel = hiltViewModel(),
) {
    WorkoutScreens.WorkoutSummaryScreen(
        object : wg.a_2 {
            override fun invoke(): Any? = onBack()
        },
        object : wg.f_2 {
            override fun invoke(plan: Any?, env: Any?, source: Any?): Any? =
                onStartWorkout(plan as Interval, env as Environment2, source as SessionSource)
        },
        vm, g1.t_2.composing() as app.run.db.t_2, 0,
    )
}

/**
 * Lists the level's days in a vertical LazyColumn spaced by Gap, with one DayGridItem per index.
 * The accent is packed once here, so every cell gets the same colour value and the same
 * selectedDay. A click arrives as the cell's ProgramDay, and onSelect gets its number.
 */
@Composable
fun ProgressBar(level: Level2, selectedDay: Int, onSelect: (Int) -> Unit) {
    val accent = MaterialTheme.colorScheme.primary.packed
    val onDayClick = object : wg.c_2 {
        override fun invoke(day: Any?): Any? = onSelect((day as ProgramDay).number)
    }
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(Gap),
    ) {
        // There is one cell per day (DayGridItem). Tapping a cell reports its day, not its list
        // position.
        items(level.days.size) { index ->
            DayGridItem(level.days, level, selectedDay, accent, onDayClick).c(h0.c_2.a, index, g1.t_2.composing(), 0)
        }
    }
}

/**
 * The closed flag is true when the day may be started, and WorkoutSummaryScreen passes
 * vm.isDayUnlocked for it. The button is enabled and fully opaque only when closed is true.
 * Otherwise it is drawn at 45% opacity and the lock hint appears below it.
 */
@Composable
fun DayLockedCard(
    closed: Boolean,
    onAction: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ContentPadding, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // disabledContainerColor matches the enabled colour, so a locked button keeps the primary
        // colour and only the alpha dims it.
        Button(
            onClick = onAction,
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp)
                .alpha(if (!closed) 0.45f else 1f),
            enabled = closed,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                disabledContainerColor = MaterialTheme.colorScheme.primary,
            ),
        ) {
            Icon(Icons.Filled.PlayArrow, contentDescription = null)
        }
        if (!closed) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    LockIcon,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(
                    text = Localization.getString2("unlock_day_hint"),
                    modifier = Modifier.padding(start = 5.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.5.sp,
                )
            }
        }
    }
}

/**
 * Converts the Color to its packed Long for WorkoutScreens.StatRow, which also sets the tile's
 * height.
 */
@Composable
fun StatRow(value: String, label: String, color: Color, modifier: Modifier) {
    WorkoutScreens.StatRow(value, label, color.packed, modifier, g1.t_2.composing() as app.run.db.t_2, 0)
}

/** The day screen's parts in the compiler's form (restart lambda: TitleContent kind 0). */
object WorkoutScreens {
    /**
     * The day screen (restart lambda: ChoiceRowContent): the level's days, the chosen day's intervals
     * and totals, and its start button, which asks where the run goes before [onStartWorkout].
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun WorkoutSummaryScreen(onBack: wg.a_2, onStartWorkout: wg.f_2, vm: LevelViewModel, composer: app.run.db.t_2, changed: Int) {
        val c = composer.startRestartGroup(-1367640517)
        val levelState = vm.uiState.collectAsState()
        val selectedDay = vm.selectedDay.collectAsState()
        val level = levelState.value
        // The shown day is matched on ProgramDay.day, not on list position. For example, a
        // selected value of 3 picks whichever day has day 3.
        val interval = level?.days?.firstOrNull { it.day == selectedDay.value }
        // Nothing is drawn until the level has loaded or while no day matches. The group is still
        // ended and the same ChoiceRowContent registered, just as at the normal end.
        if (level == null || interval == null) {
            c.endRestartGroup()?.let { it.update = ChoiceRowContent(onBack, onStartWorkout, vm, changed, 0) }
            return
        }
        // rememberSaveable keeps the dialog flag and the intervals list's open state across
        // configuration changes. Both start closed.
        var showDialog by rememberSaveable { mutableStateOf(false) }
        var intervalsShown by rememberSaveable { mutableStateOf(false) }
        // With the pinned behaviour the bar stays in place while content scrolls. It is connected
        // through nestedScroll on the Scaffold.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

        // The window insets are set to zero, so the padding handed to the column covers only the
        // top bar.
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = { ScreenTopBar { onBack.invoke() } },
                    scrollBehavior = scrollBehavior,
                )
            },
            containerColor = MaterialTheme.colorScheme.background,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { padding ->
            Column(
                modifier = Modifier.padding(padding),
                verticalArrangement = Arrangement.spacedBy(Gap),
            ) {
                ProgressBar(level, interval.day, onSelect = { vm.selectDay(it) })
                WorkoutHeader(interval, g1.t_2.composing() as app.run.db.t_2, 0)
                WorkoutTotals(interval, g1.t_2.composing() as app.run.db.t_2, 0)
                // The day's intervals one a row (DayListContent kind 0), unfolded by a tap on their title. The card
                // takes no more than the room left, and its rows scroll, so the start button below stays on the screen.
                val cc = g1.t_2.composing()
                // The title shows the localised sections label and the interval count, so 6
                // intervals read "label · 6". The callback stores the new Boolean into
                // intervalsShown, which unfolds or folds the rows.
                app.workout.WorkoutViews.ExpandableSelector(
                    intervalsShown, wg.c_2 { intervalsShown = it as Boolean; Unit }, Modifier.fillMaxWidth().weight(1f, fill = false),
                    o1.i_2.c(-1300972183, wg.e_2 { _, _ ->
                        Text(Localization.getString2("sections") + " · " + interval.intervals.size, fontWeight = FontWeight.Bold); Unit
                    }, cc),
                    o1.i_2.c(668231902, wg.e_2 { composer, changed ->
                        Column(Modifier.verticalScroll(rememberScrollState())) { DayListContent(interval).invoke(composer, changed) }; Unit
                    }, cc), cc, 0,
                )
                // The tap only opens the dialog. The run starts from the dialog's onConfirm below.
                DayLockedCard(vm.isDayUnlocked(interval.day), wg.a_2 { showDialog = true; Unit }, g1.t_2.composing() as app.run.db.t_2, 0)
            }
        }
        // Confirm clears showDialog before calling onStartWorkout with this day and the two values
        // the dialog returns, so the dialog stays closed if this screen is shown again.
        if (showDialog) {
            StartWorkoutDialog(
                onDismiss = { showDialog = false },
                onConfirm = { first, second ->
                    showDialog = false
                    onStartWorkout.invoke(interval, first, second)
                },
            )
        }
        c.endRestartGroup()?.let { it.update = ChoiceRowContent(onBack, onStartWorkout, vm, changed, 0) }
    }

    /** The day's start button, and the unlock hint while the day is locked (restart lambda: ToggleContent kind 0). */
    @JvmStatic
    fun DayLockedCard(closed: Boolean, onAction: wg.a_2, composer: app.run.db.t_2, changed: Int) {
        // Turns the callback object back into a lambda for the Compose DayLockedCard.
        val c = composer.startRestartGroup(1485320964)
        app.level.DayLockedCard(closed) { onAction.invoke() }
        c.endRestartGroup()?.let { it.update = ToggleContent(closed, onAction, changed, 0) }
    }

    /** A day cell's column width and circle size (DayGridItem). */
    @JvmField val ButtonSize: Float = app.level.ButtonSize.value
    @JvmField val IconSize: Float = app.level.IconSize.value

    /** A day cell's badge (DayGridItem): done, or locked. */
    @JvmStatic
    fun ExerciseCard(icon: h2.f_2, color: Long, modifier: u1.r_2, composer: app.run.db.t_2, changed: Int) {
        // Opens no restart group. The colour arrives as a packed Long and is rebuilt as a Color
        // from its unsigned bits. The icon is cast to ImageVector, so any other type throws
        // ClassCastException. A modifier that is not a Compose Modifier becomes a
        // StandInUiModifier built from its standInElements.
        app.level.ExerciseCard(icon as ImageVector, Color(color.toULong()), modifier as? Modifier ?: StandInUiModifier(modifier.standInElements))
    }

    /** The day's card: its timeline (restart lambda: DayListContent kind 1). */
    @JvmStatic
    fun WorkoutHeader(day: ProgramDay, composer: app.run.db.t_2, changed: Int) {
        // Puts the timeline in a 14 dp rounded surface card with ContentPadding on every side.
        val c = composer.startRestartGroup(-1950210541)
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
            color = MaterialTheme.colorScheme.surface,
        ) {
            Column(modifier = Modifier.padding(ContentPadding)) {
                WorkoutTimeline(day, g1.t_2.composing() as app.run.db.t_2, 0)
            }
        }
        c.endRestartGroup()?.let { it.update = DayListContent(day, changed, 1) }
    }

    /** The day's intervals bar, from 0:00 to its whole time (restart lambda: DayListContent kind 2). */
    @JvmStatic
    fun WorkoutTimeline(day: ProgramDay, composer: app.run.db.t_2, changed: Int) {
        val c = composer.startRestartGroup(1190873410)
        Column {
            // The chart gets the day's intervals and RowHeight as a plain float, 26.
            WorkoutViews.IntervalsChart(day.intervals, Modifier, RowHeight.value, 2f, null, g1.t_2.composing(), 0, 0)
            Spacer(modifier = Modifier.height(3.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "0:00",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
                // Two equal-weight spacers put the whole-workout label midway between the start
                // label and the total.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = Localization.getString2("whole_workout"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.weight(1f))
                // Sums every interval's seconds and floors the result at 0. Hours show only when
                // they are non-zero, and minutes are padded only after hours. For example, 3725 s
                // gives h=1, m=2, s=5 and "1:02:05", while 605 s gives "10:05".
                val totalSeconds = day.intervals.sumOf { it.seconds }.coerceAtLeast(0)
                val h = totalSeconds / 3600
                val m = (totalSeconds % 3600) / 60
                val s = totalSeconds % 60
                val totalText = if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
                Text(
                    text = totalText,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
            }
        }
        c.endRestartGroup()?.let { it.update = DayListContent(day, changed, 2) }
    }

    /** The day's total, running and walking times as stat tiles (restart lambda: DayListContent kind 3). */
    @JvmStatic
    fun WorkoutTotals(day: ProgramDay, composer: app.run.db.t_2, changed: Int) {
        val c = composer.startRestartGroup(-704386015)
        // The three tiles have weight 1 each, so they share the row equally, 7 dp apart.
        Row(horizontalArrangement = Arrangement.spacedBy(7.dp)) {
            val total = day.intervals.sumOf { it.seconds }
            StatRow(
                formatDuration(total),
                Localization.getString2("total"),
                MaterialTheme.colorScheme.onBackground,
                Modifier.weight(1f),
            )
            // Running counts every interval whose phase reports isRunning. Walking, below, counts
            // only phases equal to ActivityType.Walk.
            val running = day.intervals.filter { it.phase.isRunning }.sumOf { it.seconds }
            StatRow(
                formatDuration(running),
                Localization.getString2("running"),
                activityColor(ActivityType.Run),
                Modifier.weight(1f),
            )
            // Walking time is formatted here by hand in the timeline's h:mm:ss or m:ss form rather
            // than with formatDuration. For example, 1800 s gives "30:00".
            val walking = day.intervals.filter { it.phase == ActivityType.Walk }.sumOf { it.seconds }.coerceAtLeast(0)
            val h = walking / 3600
            val m = (walking % 3600) / 60
            val s = walking % 60
            val walkingText = if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
            StatRow(
                walkingText,
                Localization.getString2("walking"),
                activityColor(ActivityType.Walk),
                Modifier.weight(1f),
            )
        }
        c.endRestartGroup()?.let { it.update = DayListContent(day, changed, 3) }
    }

    /** A stat tile of the day's totals: WorkoutViews.LabeledValue, TopBarHeight tall. */
    @JvmStatic
    fun StatRow(title: String, subtitle: String, color: Long, modifier: u1.r_2, composer: app.run.db.t_2, changed: Int) {
        val c = composer.startRestartGroup(-1625386113)
        // The modifier is cast to Modifier, then given the fixed TopBarHeight of 56 dp. The
        // composer passed on is this group's own.
        WorkoutViews.LabeledValue(title, subtitle, color, (modifier as Modifier).height(TopBarHeight), c as app.run.db.t_2, 0)
        c.endRestartGroup()?.let { it.update = TitleContent(title, subtitle, color, modifier, changed, 0) }
    }
}
