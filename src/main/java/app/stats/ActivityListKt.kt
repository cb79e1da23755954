// The journal's parts, under the class name the first commit's Java calls (StatsListContent, ...).
@file:JvmName("ActivityListKt")

package app.stats

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.outlined.EditCalendar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sync3.ActivityType
import workout.RestKind
import workout.RunKind
import workout.SessionKind
import workout.WalkKind
import format.formatDistanceWithUnit
import format.formatFeetInches
import app.support.getCloudDoneIcon
import app.nav.LambdaDispatcher
import app.sync2.RunStatisticEntity
import app.sync2.WorkoutMark
import units.MetricLocaleCheck.isImperial
import localization.Localization
import yb.CursorUtil
import app.sync3.WorkoutType

/**
 * Draws the stats journal in Compose: a sync note, a scrolling strip of day chips, a row of filter
 * chips, per-day summary rows and one card per activity showing duration, distance, pace and heart
 * rate. All filter widgets share one StatsState. They read selectedDay, selectedLevel and
 * completionFilter to decide what is highlighted, and write back through selectDay, selectLevel
 * and selectCompletionFilter, so the other chips pick up the change when they are next composed.
 * The shared sizes and DefaultTextStyle below keep chips and text lines the same height across the
 * different composables.
 */
val ScrollStateSaver = Saver(RunStats(7), LambdaDispatcher(26))

/**
 * Height of the day strip's LazyRow; each day chip inside it is MediumSpacing by IconSpacing (38
 * by 46 dp).
 */
val LargeSpacing = 50.dp

val MediumSpacing = 38.dp

val IconSpacing = 46.dp

/**
 * Height shared by every pill-shaped chip (SelectedDayChip, IconChip), so the filter row lines up.
 */
val SmallSpacing = 30.dp

val XLargeSpacing = 42.dp

/**
 * Dropping the platform font padding and leaving line height unspecified lets text sit tightly
 * inside fixed-height chips and align on the Bottom-aligned summary row.
 */
val DefaultTextStyle: TextStyle = TextStyle(
    lineHeight = TextUnit.Unspecified,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
)

@Composable
fun SyncNoteHeader(syncedAt: Long) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(getCloudDoneIcon(), null, Modifier.size(13.dp), MaterialTheme.colorScheme.onSurfaceVariant)

        Spacer(Modifier.width(5.dp))

        // A timestamp of zero or less means no sync time is known, so the generic message without
        // a time is shown.
        val text = if (syncedAt > 0L) {
            Localization.getFormatted("sync_note_all_at", Localization.formatTimeShort(syncedAt))
        } else {
            Localization.getString2("sync_note_all")
        }
        Text(
            text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
        )
    }
}

@Composable
fun SelectedDayChip(state: StatsState) {
    val primary = MaterialTheme.colorScheme.primary
    // The chip only displays the selected day and has no click handler; with no day selected it
    // shows just the calendar icon in muted colours.
    val selectedDay = state.selectedDay()
    val selected = selectedDay != null
    Surface(
        modifier = Modifier.height(SmallSpacing),
        shape = CircleShape,
        color = if (selected) primary.copy(alpha = 0.14f) else MaterialTheme.colorScheme.surface,
        border = BorderStroke(
            1.dp,
            if (selected) primary.copy(alpha = 0.5f) else MaterialTheme.colorScheme.outlineVariant,
        ),
    ) {
        val tint = if (selected) primary else MaterialTheme.colorScheme.onSurfaceVariant
        Row(
            modifier = Modifier.fillMaxHeight().padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Outlined.EditCalendar, null, Modifier.size(14.dp), tint)
            if (selectedDay != null) {
                Text(
                    Localization.formatPattern(selectedDay, "dMMMM"),
                    color = tint,
                    fontSize = 11.sp,
                )
            }
        }
    }
}

/** The day strip, a row of day chips that filter the journal (FilterChipRow to StatsListContent, kind 0). */
@Composable
@JvmName("FilterChipRow")
fun DayStrip(changed: Int, composer: g1.t_2, days: List<StripDay>, state: StatsState) {
    val c = composer.startRestartGroup(-1133405718)
    val listState = rememberLazyListState()
    // Keyed on the number of days, so the strip jumps to the newest (last) day on first
    // composition and whenever days are added or removed.
    LaunchedEffect(days.size) {
        if (days.isNotEmpty()) listState.scrollToItem(days.lastIndex)
    }
    // Re-runs whenever the selected day changes; a day that is not in the strip gives index -1 and
    // leaves the scroll position alone.
    LaunchedEffect(state.selectedDay()) {
        val index = days.indexOfFirst { it.day == state.selectedDay() }
        if (index >= 0) listState.animateScrollToItem(index)
    }
    LazyRow(
        modifier = Modifier.padding(bottom = 8.dp).height(LargeSpacing),
        state = listState,
        contentPadding = PaddingValues(horizontal = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        items(days) { day ->
            ItemCard(day, state)
        }
    }
    c.endRestartGroup()?.let { it.update = StatsListContent(days, state, changed) }
}

@Composable
fun IconChip(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val primary = MaterialTheme.colorScheme.primary
    // The whole pill is the click target; selected chips get a 14% primary fill and a half-opacity
    // primary border, the rest use the plain surface and outline colours.
    Surface(
        modifier = Modifier.height(SmallSpacing).clickable(onClick = onClick),
        shape = CircleShape,
        color = if (selected) primary.copy(alpha = 0.14f) else MaterialTheme.colorScheme.surface,
        border = BorderStroke(
            1.dp,
            if (selected) primary.copy(alpha = 0.5f) else MaterialTheme.colorScheme.outlineVariant,
        ),
    ) {
        val tint = if (selected) primary else MaterialTheme.colorScheme.onSurfaceVariant
        Row(
            modifier = Modifier.fillMaxHeight().padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, contentDescription = null, Modifier.size(14.dp), tint)
            Text(label, color = tint, fontSize = 11.sp)
        }
    }
}

@Composable
fun FilterSection(changed: Int, composer: g1.t_2, marks: List<WorkoutMark>, state: StatsState) {
    val c = composer.startRestartGroup(574127915)
    // Scrolls horizontally so the three filter chips stay reachable when they do not fit the
    // width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        SingleDayHeader(state, c, 0)
        LevelFilter(0, c, marks, state)
        CompletedFilter(state, c, 0)
    }
    c.endRestartGroup()?.let { it.update = StatsListContent(state, marks, changed, 1) }
}

@Composable
fun ActivityCard(
    entry: RunStatisticEntity,
    kind: SessionKind,
    type: ActivityType?,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    val primary = MaterialTheme.colorScheme.primary
    // Rest sessions are drawn at 55% opacity; tap and long-press go to separate callbacks through
    // combinedClickable.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (kind is RestKind) 0.55f else 1.0f)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick),
        shape = RoundedCornerShape(13.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
            ActivityStats(entry, kind, ActivityTint(kind))
        }
    }
}

@Composable
fun LevelFilter(changed: Int, composer: g1.t_2, list: List<WorkoutMark>, state: StatsState) {
    val c = composer.startRestartGroup(-1762839090)
    // Whether the level dropdown is open; it is local to this composable and not kept in
    // StatsState.
    val checked = remember { mutableStateOf(false) }

    // Recomputed only when the mark list changes; duplicates are removed and levels sorted, so
    // each level appears once in ascending order.
    val levels = remember(list) { list.map { it.level }.distinct().sorted() }
    Box {
        // With no level selected the chip falls back to the all-levels label and is drawn
        // unselected.
        val label = state.selectedLevel()?.let { levelLabel(it) } ?: Localization.getString2("filter_all_levels")
        IconChip(
            label = label,
            icon = Icons.Filled.Flag,
            selected = state.selectedLevel() != null,
            onClick = { checked.value = !checked.value },
        )

        val booleanValue = checked.value
        // The dismiss callback flips the flag; because the menu is only shown while it is true,
        // this always closes it.
        DropdownMenu(booleanValue, { checked.value = !checked.value }) {
            // The first entry clears the level filter by selecting null; every choice also closes
            // the menu.
            DropdownMenuItem(
                text = { Text(Localization.getString2("filter_all_levels")) },
                onClick = {
                    state.selectLevel(null)
                    checked.value = false
                },
            )
            levels.forEach { lvl ->
                DropdownMenuItem(
                    text = { Text(levelLabel(lvl).orEmpty()) },
                    onClick = {
                        state.selectLevel(lvl)
                        checked.value = false
                    },
                )
            }
        }
    }
    c.endRestartGroup()?.let { it.update = StatsListContent(state, list, changed, 2) }
}

@Composable
fun DateHeader(state: StatsState) {
    val millis = state.selectedDay()
    // With no selected day the label is empty, yet it is still substituted into the only-this-date
    // text.
    val dateText = millis?.let { Localization.formatPattern(it, "dMMMM") }
    val label = dateText.orEmpty()
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Outlined.EditCalendar, null, Modifier.size(15.dp), MaterialTheme.colorScheme.onSurfaceVariant)

        val onlyThisDate = Localization.getFormatted("only_this_date", label)
        Text(
            onlyThisDate,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
        )
    }
}

@Composable
fun SessionSummary(summary: DaySummary) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 3.dp, top = 8.dp, end = 3.dp, bottom = 8.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        val startDay = summary.day
        var seconds = summary.durationSeconds
        val today = startOfDay(System.currentTimeMillis())
        // Equality only matches when summary.day holds the same start-of-day millis that
        // startOfDay produces; any other day gets a capitalised weekday, day and month.
        val dateText = when (startDay) {
            today -> Localization.getString2("today")
            addDays(-1, today) -> Localization.getString2("yesterday")
            else -> Localization.capitalize(Localization.formatPattern(startDay, "EEEEdMMMM"))
        }
        Text(
            dateText,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 12.5.sp,
            fontWeight = FontWeight.Bold,
            style = DefaultTextStyle,
        )
        Spacer(Modifier.weight(1f))

        // The stats text is omitted when the day has no recorded duration, and distance is left
        // out when it is zero.
        if (seconds > 0) {
            val parts = buildList {
                if (summary.distance > 0.0) add(formatDistanceWithUnit(2, summary.distance))
                if (seconds < 0) seconds = 0
                // For example 7230 seconds gives h=2, mm=0, s=30 and prints "2:00:30", while 125
                // seconds prints "2:05".
                val h = seconds / 3600
                val mm = seconds % 3600 / 60
                val s = seconds % 60
                add(if (h > 0) String.format("%d:%02d:%02d", h, mm, s) else String.format("%d:%02d", mm, s))
            }
            Text(
                parts.joinToString(" \u00b7 "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 10.sp,
                style = DefaultTextStyle,
            )
        }
    }
}

@Composable
fun CompletedFilter(state: StatsState) {
    val checked = remember { mutableStateOf(false) }
    Box {
        IconChip(
            label = Localization.getString2(state.completionFilter().labelKey),
            icon = Icons.Filled.CheckCircle,
            selected = state.completionFilter() != CompletionFilter.All,
            onClick = { checked.value = !checked.value },
        )

        val booleanValue2 = checked.value
        DropdownMenu(booleanValue2, { checked.value = !checked.value }) {
            // One menu item per CompletionFilter entry, in declaration order; picking one stores
            // it in state and closes the menu.
            CompletionFilter.entries.forEach { opt ->
                DropdownMenuItem(
                    text = { Text(Localization.getString2(opt.labelKey)) },
                    onClick = {
                        state.selectCompletionFilter(opt)
                        checked.value = false
                    },
                )
            }
        }
    }
}

@Composable
fun ItemCard(stripDay: StripDay, state: StatsState) {
    val primary = MaterialTheme.colorScheme.primary
    val sel = state.selectedDay()
    val date = stripDay.day
    val mode = stripDay.kind

    // A chip is selected only when a day is selected and it equals this chip's day.
    val selected = sel != null && sel == date
    // Days without a kind are drawn in white; run and walk days take their workout colour from
    // CursorUtil.
    val tint = when (mode) {
        null -> Color.White
        ScreenKind.Run -> CursorUtil.color(WorkoutType.Run)
        ScreenKind.Walk -> CursorUtil.color(WorkoutType.Walk)
    }

    Surface(
        modifier = Modifier
            .size(MediumSpacing, IconSpacing)
            .alpha(if (mode == null && !selected) 0.55f else 1.0f)
            .clickable(onClick = { state.selectDay(if (selected) null else date) }),
        shape = RoundedCornerShape(10.dp),
        color = if (selected) primary.copy(alpha = 0.14f) else MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, if (selected) primary else MaterialTheme.colorScheme.outlineVariant),
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                Localization.formatPattern(date, "d"),
                color = if (selected) primary else tint,
                fontSize = 14.sp,
                style = DefaultTextStyle,
            )
        }
    }
}

@Composable
fun ActivityTint(kind: SessionKind): Color = when (kind) {
    is RunKind -> CursorUtil.color(WorkoutType.Run)
    is WalkKind -> CursorUtil.color(WorkoutType.Walk)
    is RestKind -> MaterialTheme.colorScheme.onSurfaceVariant
    else -> throw NoWhenBranchMatchedException()
}

@Composable
fun ActivityStats(entry: RunStatisticEntity, kind: SessionKind, color: Color) {
    val size = 11.5.sp
    val ab = buildAnnotatedString {
        val durationSec = entry.durationSeconds
        val heartRate = entry.heartRate
        val distance = entry.distance
        // A negative duration is clamped to zero before being split into hours, minutes and
        // seconds, so 3725 seconds shows as "1:02:05".
        val total = if (durationSec < 0) 0 else durationSec
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60

        val parts = arrayListOf(
            if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s),
        )
        if (distance > 0.0) {
            parts.add(formatDistanceWithUnit(2, distance))
        }
        // Pace is only shown for moving sessions that are long enough to be meaningful
        if (kind !is RestKind && durationSec >= 15 && distance >= 20.0) {
            // Seconds divided by distance in thousands gives the pace value; for example 1500
            // seconds over 5000 gives 300, which formatFeetInches turns into text before the unit
            // suffix is added.
            val pace = formatFeetInches(if (distance <= 0.0) 0.0 else durationSec / (distance / 1000))
            // Only the suffix key depends on isImperial; the value passed in is computed the same
            // way in both cases.
            val unitKey = if (isImperial()) "per_mi" else "per_km"
            parts.add(pace + Localization.getString2(unitKey))
        }
        append(parts.joinToString(" \u00b7 "))

        // The "heart" id is resolved through the inlineContent map below; the alternate text is
        // used where the inline icon cannot be drawn.
        if (heartRate > 0) {
            append(" \u00b7 ")
            appendInlineContent("heart", "\u2665")
            append(" $heartRate")
        }
    }
    // The placeholder is as wide and tall as the font size, so the heart icon matches the height
    // of the surrounding text.
    val content = InlineTextContent(
        Placeholder(size, size, PlaceholderVerticalAlign.Center),
    ) {
        Icon(Icons.Filled.Favorite, null, Modifier.fillMaxSize(), color)
    }
    // Kept to one line; long stat strings are cut with an ellipsis rather than wrapping the card.
    Text(
        ab,
        color = color,
        fontSize = size,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        inlineContent = mapOf("heart" to content),
        style = DefaultTextStyle,
    )
}
