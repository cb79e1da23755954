/*
 * Composable lambda that shows one calendar part for a StatsState and a value map. Kind comes from
 * the last constructor argument. Kind 0 renders CalendarGrid.MonthGrid, and every other kind
 * renders CalendarGrid.DayMarkers. The third constructor argument is not stored. The second invoke
 * argument is read as a number, and the flags come from u_2.G(1).
 */
package app.stats;

import app.run.db.t_2;
import app.run.db.u_2;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionPanelAction implements Function2 {
    public final int kind;
    public final StatsState authRepository;
    public final Map values;

    public SessionPanelAction(StatsState state, Map map, int i, int i2) {
        this.kind = i2;
        this.authRepository = state;
        this.values = map;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Object $this$MonthGrid = p0;
        switch (this.kind) {
            case 0:
                t_2 $composer = (t_2) $this$MonthGrid;
                ((Number) p1).intValue();
                int iUpdateChangedFlags = u_2.G(1);
                CalendarGrid.MonthGrid(this.authRepository, this.values, $composer, iUpdateChangedFlags);
                break;
            default:
                t_2 $composer2 = (t_2) $this$MonthGrid;
                ((Number) p1).intValue();
                int iUpdateChangedFlags2 = u_2.G(1);
                CalendarGrid.DayMarkers(this.authRepository, this.values, $composer2, iUpdateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
