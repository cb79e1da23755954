package app.stats;

import app.run.db.t_2;
import app.run.db.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that renders one calendar header or filter for the held StatsState, with the
 * composer as the first invoke argument.
 */
public final class SessionSlotAction implements Function2 {
    public final int kind;
    public final StatsState state;

    /**
     * Only kind and state are stored. The changed argument does not reach invoke, which builds its
     * flags with u_2.G(1).
     */
    public SessionSlotAction(StatsState state, int changed, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Kind 0 is the single-day header, 1 the date header and 2 the month header. Any other
        // kind gives the completed filter.
        switch (this.kind) {
            case 0:
                t_2 $composer = (t_2) p0;
                ((Number) p1).intValue();
                int iUpdateChangedFlags = u_2.G(1);
                CalendarGrid.SingleDayHeader(this.state, $composer, iUpdateChangedFlags);
                break;
            case 1:
                t_2 $composer2 = (t_2) p0;
                ((Number) p1).intValue();
                int iUpdateChangedFlags2 = u_2.G(1);
                CalendarHeaders.DateHeader(this.state, $composer2, iUpdateChangedFlags2);
                break;
            case 2:
                t_2 $composer3 = (t_2) p0;
                ((Number) p1).intValue();
                int iUpdateChangedFlags3 = u_2.G(1);
                CalendarHeaders.MonthHeader(this.state, $composer3, iUpdateChangedFlags3);
                break;
            default:
                t_2 $composer4 = (t_2) p0;
                ((Number) p1).intValue();
                int iUpdateChangedFlags4 = u_2.G(1);
                CalendarHeaders.CompletedFilter(this.state, $composer4, iUpdateChangedFlags4);
                break;
        }
        return Unit.INSTANCE;
    }
}
