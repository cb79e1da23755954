/*
 * No-argument actions that change the StatsState fields, with the change picked by kind. Kind 0
 * clears the selected day and collapses. Kind 1 only collapses. Kinds 2 and 3 step the shown month
 * back or forward through CalendarDates.addMonths. Kind 4 only clears the selected day. Any other
 * kind clears selection. It always returns Unit.
 */
package app.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionStateAction implements Function0 {
    public final int kind;
    public final StatsState authRepository;

    public SessionStateAction(StatsState state, int i) {
        this.kind = i;
        this.authRepository = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                StatsState statsState = this.authRepository;
                statsState.selectedDay.setValue(null);
                statsState.isExpanded.setValue(false);
                break;
            case 1:
                this.authRepository.isExpanded.setValue(false);
                break;
            case 2:
                StatsState statsState2 = this.authRepository;
                // The month is stepped from the current timeMillis, and the result replaces it.
                // Kind 3 does the same with +1.
                long previousMonth = CalendarDates.addMonths(-1, statsState2.getTimeMillis());
                statsState2.timeMillis.setValue(previousMonth);
                break;
            case 3:
                StatsState statsState3 = this.authRepository;
                long nextMonth = CalendarDates.addMonths(1, statsState3.getTimeMillis());
                statsState3.timeMillis.setValue(nextMonth);
                break;
            case 4:
                this.authRepository.selectedDay.setValue(null);
                break;
            default:
                this.authRepository.selection.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
