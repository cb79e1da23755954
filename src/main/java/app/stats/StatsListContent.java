/*
 * Draws one filter control for the activity list from a list and a stats state. Mode 0 gives the
 * chip row, mode 1 the filter section and any other mode the level filter. The three-argument
 * constructor always sets mode 0, while the four-argument one takes the mode from its last
 * argument.
 */
package app.stats;

import app.run.db.Composer;
import app.run.db.ComposeUpdater;
import app.lazy.UnitValue;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class StatsListContent implements Function2 {
    public final StatsState state;
    public final List list;
    public final int mode;

    public StatsListContent(List list, StatsState statsState, int i) {
        this.mode = 0;
        this.list = list;
        this.state = statsState;
    }

    public StatsListContent(StatsState statsState, List list, int i, int mode2) {
        this.mode = mode2;
        this.state = statsState;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode2 = this.mode;
        Composer composer = (Composer) obj;
        // The second invoke argument is never read; every branch builds its flags with
        // ComposeUpdater.changedFlags(1).
        switch (mode2) {
            case 0:
                ActivityListKt.FilterChipRow(ComposeUpdater.changedFlags(1), composer, this.list, this.state);
                break;
            case 1:
                ActivityListKt.FilterSection(ComposeUpdater.changedFlags(1), composer, this.list, this.state);
                break;
            default:
                ActivityListKt.LevelFilter(ComposeUpdater.changedFlags(1), composer, this.list, this.state);
                break;
        }
        return UnitValue.instance;
    }
}
