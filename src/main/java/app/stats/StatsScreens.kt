package app.stats

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chart.vibrateShort
import kotlinx.coroutines.CoroutineScope
import localization.Localization
import java.util.Calendar

/** Midnight of the day that holds [millis], in the app's calendar. */
fun startOfDay(millis: Long): Long {
    val calendar = Localization.calendar()
    calendar.timeInMillis = millis
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/** [millis] moved by [days] calendar days (so a day start stays a day start across clock changes). */
fun addDays(days: Int, millis: Long): Long {
    val calendar = Localization.calendar()
    calendar.timeInMillis = millis
    calendar.add(Calendar.DAY_OF_MONTH, days)
    return calendar.timeInMillis
}

/** Midnight of the first day of the month that holds [millis]. */
fun startOfMonth(millis: Long): Long {
    val calendar = Localization.calendar()
    calendar.timeInMillis = startOfDay(millis)
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    return calendar.timeInMillis
}

/** [millis] moved by [months] calendar months. */
fun addMonths(months: Int, millis: Long): Long {
    val calendar = Localization.calendar()
    calendar.timeInMillis = millis
    calendar.add(Calendar.MONTH, months)
    return calendar.timeInMillis
}

/** The calendar's month step under the name SessionStateAction calls. */
object CalendarDates {
    @JvmStatic
    fun addMonths(months: Int, millis: Long): Long = app.stats.addMonths(months, millis)
}

/** The day the journal is narrowed to, or null for all days. */
fun StatsState.selectedDay(): Long? = getSelectedDay()

/** Narrows the journal to [day] (null: all days); picking a day closes the calendar. */
fun StatsState.selectDay(day: Long?) {
    TimestampAction(this, day, 0).invoke()
}

/** Opens the calendar sheet on the month of the selected day, or of today. */
fun StatsState.openCalendar() {
    TimestampAction(this, selectedDay(), 1).invoke()
}

fun StatsState.dismissCalendar() {
    SessionStateAction(this, 1).invoke()
}

/** The month the calendar shows, one back. */
fun StatsState.previousMonth() {
    SessionStateAction(this, 2).invoke()
}

fun StatsState.nextMonth() {
    SessionStateAction(this, 3).invoke()
}

/** The programme level the journal is narrowed to (held in selectedPace), or null for all levels. */
fun StatsState.selectedLevel(): Int? = getSelectedPace()

fun StatsState.selectLevel(level: Int?) {
    selectedPace.setValue(level)
}

fun StatsState.completionFilter(): PulseRow = getRange()

fun StatsState.selectCompletionFilter(filter: PulseRow) {
    range.setValue(filter)
}

/** A range of days as "d MMM – d MMM" (one day once); nothing before a day is chosen. */
fun rangeText(start: Long?, end: Long?): String = when {
    start == null -> ""
    end == null || end == start -> Localization.formatPattern(start, "dMMM")
    else -> Localization.formatPattern(start, "dMMM") + " – " + Localization.formatPattern(end, "dMMM")
}

/** A day tapped in the date sheet's months: it starts a new range, or ends the one begun (the earlier day first). */
fun pickRangeDay(view: View?, start: g1.z0, end: g1.z0, day: Long) {
    view?.let { vibrateShort(it) }
    val first = start.value as Long?
    when {
        first == null || end.value != null -> { start.setValue(day); end.setValue(null) }
        day < first -> { start.setValue(day); end.setValue(first) }
        else -> end.setValue(day)
    }
}

/** The date sheet's opening scroll: to the month of the range's last day, or of today. */
fun scrollToMonth(months: List<*>, listState: LazyListState, endDate: MutableState<Long?>, today: Long): suspend CoroutineScope.() -> Unit = {
    val index = months.indexOf(startOfMonth(endDate.value ?: today))
    if (index >= 0) listState.scrollToItem(index)
}

/** The date sheet's presets: kind 0 this month up to today, kind 1 the whole previous month. */
class PresetRangeAction(
    val anchorView: View, val today: Long, val startDate: MutableState<Long?>, val endDate: MutableState<Long?>, val kind: Int,
) : wg.a_2 {
    override fun invoke(): Any {
        vibrateShort(anchorView)
        val month = startOfMonth(today)
        startDate.value = if (kind == 0) month else addMonths(-1, month)
        endDate.value = if (kind == 0) today else addDays(-1, month)
        return Unit
    }
}

/** A preset chip of the date sheet. */
@Composable
fun PresetChip(label: String, onClick: wg.a_2) = FilterChip(0, g1.t_2.composing(), label, onClick, false, true)

/** The date sheet's months ([options], month starts), composed through the compiled list AchievementListContent. */
class MonthListContent(
    val options: List<*>, val today: Long, val selection: Set<*>, val anchorView: View,
    val startDate: MutableState<Long?>, val endDate: MutableState<Long?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val months = h0.i_2()
        AchievementListContent(options, today, selection, anchorView, startDate as g1.z0, endDate as g1.z0).invoke(months)
        scope.item { months.composeItems(g1.t_2.composing()) }
    }
}

/** The date sheet's foot: the chosen days and the confirm. */
@Composable
fun SelectionFooter(start: Long?, end: Long?, selection: Set<*>, onConfirm: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = rangeText(start, end), color = MaterialTheme.colorScheme.onBackground)
        Spacer(Modifier.weight(1f))
        TextButton(onClick = onConfirm, enabled = start != null) { Text(text = Localization.text("apply")) }
    }
}

/**
 * One month of the date sheet: its title and Monday-first days; the days of [rangeStart]..[rangeEnd]
 * filled, [markedDays] (days with runs) in bold, days up to [today] tappable ([onDayClick] gets the day).
 */
@Composable
fun monthCalendar(monthStart: Long, today: Long, rangeStart: Long?, rangeEnd: Long?, markedDays: Set<*>, onDayClick: Function1<*, *>,
                  composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1093851630)
    val calendar = Localization.calendar()
    calendar.timeInMillis = monthStart
    val leading = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
    val days = List(leading) { null } + List(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) { addDays(it, monthStart) }
    Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
        Text(text = Localization.capitalize(Localization.formatMonthYear(monthStart)), color = MaterialTheme.colorScheme.onBackground,
            fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        WeekdayHeader()
        for (week in days.chunked(7)) Row(horizontalArrangement = Arrangement.spacedBy(3.dp)) {
            for (i in 0 until 7) {
                val day = week.getOrNull(i)
                dayCell(day, today, rangeStart, rangeEnd, day in markedDays, onDayClick, ui.modifier.Modifier2.of(Modifier.weight(1f)), c, 0)
            }
        }
    }
    c.endRestartGroup()?.let { it.update = ChartLineContent(monthStart, today, rangeStart, rangeEnd, markedDays, onDayClick, changed) }
}

/**
 * One day of the date sheet's month (StatsRowContent restarts it): filled inside [rangeStart]..[rangeEnd], bold
 * when [marked], tappable up to [today]; a null [day] is a blank filler cell.
 */
@Composable
fun dayCell(day: Long?, today: Long, rangeStart: Long?, rangeEnd: Long?, marked: Boolean, onDayClick: Function1<*, *>,
            modifier: ui.modifier.Modifier2, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1212745203)
    val inRange = day != null && rangeStart != null && day >= rangeStart && day <= (rangeEnd ?: rangeStart)
    Box(modifier.height(cellSize.dp).clip(RoundedCornerShape(9.dp))
        .background(if (inRange) MaterialTheme.colorScheme.primary else Color.Transparent)
        .then(if (day == null || day > today) Modifier else Modifier.clickable {
            @Suppress("UNCHECKED_CAST") (onDayClick as (Long) -> Any?)(day)
        }), contentAlignment = Alignment.Center) {
        if (day != null) Text(text = Localization.formatPattern(day, "d"), fontSize = 12.sp,
            color = if (inRange) Color.White else MaterialTheme.colorScheme.onSurface,
            fontWeight = if (marked) FontWeight.Bold else FontWeight.Normal)
    }
    c.endRestartGroup()?.let { it.update = StatsRowContent(day, today, rangeStart, rangeEnd, marked, onDayClick, modifier, changed, 0) }
}
