/*
 * Holds the observable state of the stats list. The selected day, pace and selection start empty,
 * and the range starts at PulseRow.All. The expanded and loading flags start false, and the clock
 * value is read once at construction. The getters cast or unbox the current values.
 */
package app.stats;

import app.run.db.ComposeUpdater;
import app.run.db.MutableState;

public final class StatsState {
    public final MutableState selectedDay = ComposeUpdater.stateOf(null);
    public final MutableState selectedPace = ComposeUpdater.stateOf(null);
    public final MutableState range = ComposeUpdater.stateOf(PulseRow.All);
    public final MutableState isExpanded;
    public final MutableState timeMillis;
    public final MutableState isLoading;
    public final MutableState selection;

    public StatsState() {
        Boolean no = Boolean.FALSE;
        this.isExpanded = ComposeUpdater.stateOf(no);
        this.timeMillis = ComposeUpdater.stateOf(Long.valueOf(System.currentTimeMillis()));
        this.isLoading = ComposeUpdater.stateOf(no);
        this.selection = ComposeUpdater.stateOf(null);
    }

    public final long getTimeMillis() {
        // Throws if the clock state is ever set to null, because the value is unboxed through
        // Number.
        return ((Number) this.timeMillis.getValue()).longValue();
    }

    public final Integer getSelectedPace() {
        return (Integer) this.selectedPace.getValue();
    }

    public final Long getSelectedDay() {
        return (Long) this.selectedDay.getValue();
    }

    public final PulseRow getRange() {
        return (PulseRow) this.range.getValue();
    }
}
