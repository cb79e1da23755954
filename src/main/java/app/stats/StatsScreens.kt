package app.stats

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
