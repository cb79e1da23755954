// The calendar sheet's composables, under the class name their restart lambda SessionPanelAction calls.
@file:JvmName("CalendarGrid")

package app.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sync3.ActivityType
import app.theme.activityColor
import java.util.Calendar
import localization.Localization

const val cellSize = 38f

/**
 * One day square: the day number with a status dot underneath; filler cells stay blank.
 */
@Composable
fun DayCell(cell: GridCell, state: StatsState, status: DayStatus?) {
    val primary = MaterialTheme.colorScheme.primary
    val dayStart = cell.dayStart
    // Equality against the state's selected day-start means only the cell whose dayStart matches
    // exactly is highlighted; filler cells never match because of the null check.
    val isSelected = dayStart != null && dayStart == state.selectedDay()
    // Today is recomputed on each composition from the wall clock, so a sheet left open past
    // midnight moves the outline on the next recomposition.
    val isToday = dayStart != null && dayStart == startOfDay(System.currentTimeMillis())
    // Backdrop priority: the selected day fills the theme primary, then a faint tint for days
    // with a status, else transparent.
    val background = when {
        isSelected -> primary
        status != null -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.12f)
        else -> Color.Transparent
    }

    Box(
        Modifier
            .height(cellSize.dp)
            .clip(RoundedCornerShape(9.dp))
            .then(
                if (isToday && !isSelected) {
                    // The outline is skipped when today is also selected, because the primary fill
                    // already marks that cell and a primary border on it would not show.
                    Modifier.border(1.5.dp, primary.copy(alpha = 0.6f), RoundedCornerShape(9.dp))
                } else {
                    Modifier
                }
            )
            .background(background)
            .then(if (dayStart == null) Modifier else Modifier.clickable { state.selectDay(dayStart) }),
        contentAlignment = Alignment.Center,
    ) {
        // Filler cells have a null dayStart, so they get no label, dot or click handler, only the
        // sized empty box.
        if (dayStart != null) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                val label = Localization.formatPattern(dayStart, "d")
                // Text colour follows the same priority as the backdrop: white on the primary
                // fill, then primary for today, then full or faded colour by whether the day has a
                // status.
                val textColor = when {
                    isSelected -> Color.White
                    isToday -> primary
                    status != null -> MaterialTheme.colorScheme.onSurface
                    else -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                }
                Text(
                    text = label,
                    color = textColor,
                    fontSize = 12.sp,
                    fontWeight = if (status != null) FontWeight.SemiBold else FontWeight.Normal,
                )
                // The dot is always laid out, transparent when there is no status, so every number
                // sits at the same height.
                Spacer(Modifier.height(2.dp))
                val dotColor = when {
                    status == null -> Color.Transparent
                    isSelected -> Color.White.copy(alpha = 0.85f)
                    // Completed days take the Run colour; every other status shares the Walk
                    // colour, and on the selected day any status becomes a white dot.
                    status == DayStatus.Completed -> activityColor(ActivityType.Run)
                    else -> activityColor(ActivityType.Walk)
                }
                Box(
                    Modifier
                        .size(4.dp)
                        .clip(CircleShape)
                        .background(dotColor)
                )
            }
        }
    }
}

/**
 * Bottom sheet with the month calendar; [dayMarks] maps day-start millis to the day's status.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DayMarkers(state: StatsState, dayMarks: Map<Long, DayStatus>, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1450529312)
    // skipPartiallyExpanded opens the sheet straight to full height, so the whole month is visible
    // without dragging.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { state.dismissCalendar() },
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        // Order matters: the month header, then the weekday labels, then the grid, whose seven
        // columns line up under those labels.
        MonthHeader(state, c, 0)
        WeekdayHeader()
        MonthGrid(state, dayMarks, c, 0)
    }
    // When a scope comes back, its update is set to SessionPanelAction with the same state, marks
    // and changed value and kind 1, while MonthGrid uses kind 0 for its own scope.
    c.endRestartGroup()?.let { it.update = SessionPanelAction(state, dayMarks, changed, 1) }
}

/**
 * Month calendar: Monday-first, with blank filler cells before the first day of the month.
 */
@Composable
fun MonthGrid(state: StatsState, dayMarks: Map<Long, DayStatus>, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(1813372518)
    // Keyed only on state.timeMillis, the cell list is rebuilt when the shown month changes;
    // selection and dayMarks changes reuse it and only change how DayCell draws.
    val cells = remember(state.timeMillis) {
        val firstOfMonth = Localization.calendar()
        firstOfMonth.timeInMillis = state.getTimeMillis()
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1)
        val firstStart = startOfDay(firstOfMonth.timeInMillis)
        val numDays = firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
        // The calendar is reset to the first day's start so DAY_OF_WEEK is read on day 1 itself;
        // getActualMaximum gives 28 to 31 for that month.
        firstOfMonth.timeInMillis = firstStart
        // Calendar.DAY_OF_WEEK runs Sunday = 1 .. Saturday = 7; (dayOfWeek + 5) % 7 is the
        // number of blank cells before the first day in a Monday-first week.
        val leading = (firstOfMonth.get(Calendar.DAY_OF_WEEK) + 5) % 7

        buildList {
            // Filler cells get negative first values -1, -2 and so on, so they never collide with
            // day numbers 1..numDays.
            repeat(leading) { add(GridCell(-it - 1, null)) }
            repeat(numDays) { add(GridCell(it + 1, addDays(it, firstStart))) }
        }
    }

    // Rows are rounded up: 6 blanks plus 31 days is 37 cells, (37 + 6) / 7 = 6 rows, so the height
    // is 38 * 6 + 3 * 5 = 243 dp.
    val rows = (cells.size + 6) / 7
    // The grid has a fixed computed height and scrolling is off, so it lays out every row at once
    // inside the sheet rather than scrolling on its own.
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = Modifier.height(cellSize.dp * rows + 3.dp * (rows - 1)),
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        userScrollEnabled = false,
    ) {
        // Each real day's status is looked up by its day-start millis, so dayMarks keys must be
        // day starts in the same form startOfDay produces; filler cells pass null.
        items(cells) { cell ->
            DayCell(cell, state, cell.dayStart?.let { dayMarks[it] })
        }
    }
    c.endRestartGroup()?.let { it.update = SessionPanelAction(state, dayMarks, changed, 0) }
}

/** The journal's chosen-day chip (SelectedDayChip) in compiled form; SessionSlotAction kind 0 restarts it. */
fun SingleDayHeader(state: StatsState, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1808337071)
    SelectedDayChip(state)
    c.endRestartGroup()?.let { it.update = SessionSlotAction(state, changed, 0) }
}

/** Month title between previous/next buttons; the next button is disabled on the current month. */
@Composable
fun MonthHeader(state: StatsState) {
    // Year and month of the shown time are compared with now; since this is remembered on
    // timeMillis only, it is recomputed when the shown time changes, not when the real month rolls
    // over.
    val isCurrentMonth = remember(state.timeMillis) {
        val now = System.currentTimeMillis()
        val calendar = Localization.calendar()
        calendar.timeInMillis = state.getTimeMillis()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        calendar.timeInMillis = now
        year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH)
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { state.previousMonth() }) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
        }
        // Two equal-weight spacers keep the title centred between the arrow buttons whatever its
        // length.
        Spacer(Modifier.weight(1f))
        Text(
            text = Localization.capitalize(Localization.formatMonthYear(state.getTimeMillis())),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.weight(1f))
        // Disabling the next button on the current month keeps the sheet from moving into future
        // months; the icon is dimmed to 0.3 to show it.
        IconButton(onClick = { state.nextMonth() }, enabled = !isCurrentMonth) {
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.alpha(if (isCurrentMonth) 0.3f else 1f),
            )
        }
    }
}

/**
 * Each weekday label takes an equal share of the width to sit over the grid's seven fixed columns,
 * so the list's order has to be Monday-first to match the cells.
 */
@Composable
fun WeekdayHeader() {
    Row(Modifier.fillMaxWidth()) {
        Localization.shortWeekdays().forEach { label ->
            Text(
                text = label.uppercase(),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 9.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
    }
}
