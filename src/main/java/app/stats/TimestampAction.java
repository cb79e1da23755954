/*
 * Updates a StatsState from an optional timestamp. Kind 0 sets the selected day to the value,
 * which may be null, and collapses the view. Any other kind moves timeMillis to the value, or to
 * the current system time when the value is null, and expands the view. It always returns Unit.
 */
package app.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TimestampAction implements Function0 {
    public final int kind;
    public final StatsState authRepository;
    public final Long value;

    public TimestampAction(StatsState state, Long l, int i) {
        this.kind = i;
        this.authRepository = state;
        this.value = l;
    }

    @Override
    public final Object invoke() {
        long j;
        switch (this.kind) {
            case 0:
                Long l = this.value;
                StatsState statsState = this.authRepository;
                statsState.selectedDay.setValue(l);
                statsState.isExpanded.setValue(false);
                break;
            default:
                Long l2 = this.value;
                if (l2 != null) {
                    j = l2.longValue();
                } else {
                    // Example: a null value moves the calendar to now before it expands.
                    j = System.currentTimeMillis();
                }
                StatsState statsState2 = this.authRepository;
                statsState2.timeMillis.setValue(j);
                statsState2.isExpanded.setValue(true);
                break;
        }
        return Unit.INSTANCE;
    }
}
