/*
 * Draws one day cell of the stats calendar. It passes the selected day, the cell's day, the
 * optional range ends, the enabled flag, a click callback and a modifier to
 * StatsScreensKt.dayCell.
 */
package app.stats;

import app.run.db.Composer;
import app.run.db.ComposeUpdater;
import app.lazy.UnitValue;
import ui.modifier.Modifier2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StatsRowContent implements Function2 {
    public final Modifier2 modifier;
    public final Long selectedDay;
    public final long day;
    public final Long rangeStart;
    public final Long rangeEnd;
    public final boolean enabled;
    public final Function1 onClick;
    public final int mode;

    /**
     * The range ends and the selected day are nullable Long values, while the cell's own day is a
     * primitive and so is always present.
     */
    public StatsRowContent(Long l, long j, Long l2, Long l3, boolean z, Function1 function1, Modifier2 modifier, int i, int mode2) {
        this.mode = mode2;
        this.selectedDay = l;
        this.day = j;
        this.rangeStart = l2;
        this.rangeEnd = l3;
        this.enabled = z;
        this.onClick = function1;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call with the same arguments, so mode has no effect on what
        // is drawn.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                StatsScreensKt.dayCell(this.selectedDay, this.day, this.rangeStart, this.rangeEnd, this.enabled, this.onClick, this.modifier, composer, ComposeUpdater.changedFlags(49));
                break;
            default:
                Composer composer2 = (Composer) obj;
                StatsScreensKt.dayCell(this.selectedDay, this.day, this.rangeStart, this.rangeEnd, this.enabled, this.onClick, this.modifier, composer2, ComposeUpdater.changedFlags(49));
                break;
        }
        return UnitValue.instance;
    }
}
