/*
 * When invoked, sets a date range into two holders after a short vibration on the given view. Mode
 * 0 selects the current month of the stored time, and any other mode selects the whole previous
 * month. Both ends are computed with the localized calendar and written as boxed millisecond
 * values.
 */
package app.stats;

import android.view.View;

import app.run.db.ErrorHandler;
import app.lazy.UnitValue;
import app.chart.ActivityPanelKt;
import localization.Localization;
import kotlin.jvm.functions.Function0;

import java.util.Calendar;

public final class DateRangeSetter implements Function0 {
    public final long time;
    public final ErrorHandler rangeStart;
    public final ErrorHandler rangeEnd;
    public final View view;
    public final int mode;

    public DateRangeSetter(View view, long j, ErrorHandler rangeStart, ErrorHandler rangeEnd, int mode) {
        this.mode = mode;
        this.view = view;
        this.time = j;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ActivityPanelKt.vibrateShort(this.view);
                long startOfMonth = StatsScreensKt.startOfMonth(this.time);
                this.rangeStart.setValue(Long.valueOf(startOfMonth));
                Calendar calendar = Localization.INSTANCE.getCalendar();
                calendar.setTimeInMillis(StatsScreensKt.startOfDay(startOfMonth));
                // Field 5 is Calendar.DAY_OF_MONTH, so this moves to the month's last day. Because
                // the time was first cut to the start of the day, the end is the start of that
                // last day, not its end.
                calendar.set(5, calendar.getActualMaximum(5));
                // The end is capped at the stored time, so while the month is still running the
                // range stops at now rather than at a later day of the month.
                this.rangeEnd.setValue(Long.valueOf(Math.min(this.time, calendar.getTimeInMillis())));
                break;
            default:
                ActivityPanelKt.vibrateShort(this.view);
                long addMonths = StatsScreensKt.addMonths(-1, StatsScreensKt.startOfMonth(this.time));
                this.rangeStart.setValue(Long.valueOf(addMonths));
                Calendar calendar2 = Localization.INSTANCE.getCalendar();
                calendar2.setTimeInMillis(StatsScreensKt.startOfDay(addMonths));
                calendar2.set(5, calendar2.getActualMaximum(5));
                this.rangeEnd.setValue(Long.valueOf(calendar2.getTimeInMillis()));
                break;
        }
        return UnitValue.instance;
    }
}
