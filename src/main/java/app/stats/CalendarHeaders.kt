// The journal's and calendar sheet's headers in compiled form, under the class name their restart lambda
// SessionSlotAction calls (kinds 1 to 3); each draws the first commit's source-form composable of its name.
@file:JvmName("CalendarHeaders")

package app.stats

/** The "only this date" note of the chosen day (SessionSlotAction kind 1). */
fun DateHeader(state: StatsState, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1536921950)
    DateHeader(state)
    c.endRestartGroup()?.let { it.update = SessionSlotAction(state, changed, 1) }
}

/** The calendar sheet's month title with its arrows (SessionSlotAction kind 2). */
fun MonthHeader(state: StatsState, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(1391870305)
    MonthHeader(state)
    c.endRestartGroup()?.let { it.update = SessionSlotAction(state, changed, 2) }
}

/** The journal's completion filter chip and menu (SessionSlotAction kind 3). */
fun CompletedFilter(state: StatsState, composer: g1.t_2, changed: Int) {
    val c = composer.startRestartGroup(-1191370652)
    CompletedFilter(state)
    c.endRestartGroup()?.let { it.update = SessionSlotAction(state, changed, 3) }
}
