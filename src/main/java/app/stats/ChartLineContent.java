/*
 * Holds a month start, the current time, an optional range start and end, the set of marked days
 * and a day-click callback. When a composer invokes it, it passes them unchanged to
 * StatsScreensKt.monthCalendar to draw one month calendar and returns the unit value.
 */
package app.stats;

import app.run.db.Composer;
import app.run.db.ComposeUpdater;
import app.lazy.UnitValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Set;

public final class ChartLineContent implements Function2 {
    public final long monthStart;
    public final long currentTime;
    public final Long rangeStart;
    public final Long rangeEnd;
    public final Set markedDays;
    public final Function1 onDayClick;

    public ChartLineContent(long j, long j2, Long l, Long l2, Set set, Function1 function1, int i) {
        this.monthStart = j;
        this.currentTime = j2;
        this.rangeStart = l;
        this.rangeEnd = l2;
        this.markedDays = set;
        this.onDayClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second invoke argument is ignored; the flags come from a constant rather than from
        // the caller.
        StatsScreensKt.monthCalendar(this.monthStart, this.currentTime, this.rangeStart, this.rangeEnd, this.markedDays, this.onDayClick, composer, ComposeUpdater.changedFlags(49));
        return UnitValue.instance;
    }
}
