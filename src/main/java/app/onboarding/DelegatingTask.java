/*
 * Captures the arguments for one of two row composables and replays them when invoked with a
 * composer. Kind 0 passes two strings to Preconditions.DetailRow, and the default branch passes a
 * KilometerSplit and a callback to ActivityPanelKt.SplitItem. Each constructor fixes kind, so the
 * types stored in first and second always match the branch that casts them.
 */
package app.onboarding;

import workout.KilometerSplit;

import app.run.db.Composer;
import app.run.db.ComposeUpdater;

import app.chart.ActivityPanelKt;

import app.lazy.UnitValue;

import app.widgets.Preconditions;

public final class DelegatingTask implements app.function.Function2 {
    public final int kind;
    public final Object first;
    public final boolean flagA;
    public final boolean flagB;
    public final int count;
    public final Object second;

    public DelegatingTask(
            KilometerSplit first, boolean flagA, boolean flagB, int count, app.function.Function1 second, int kind
    ) {
        // Kind is set to 1 whatever the kind argument holds, so this object always takes the
        // SplitItem branch.
        this.kind = 1;
        this.first = first;
        this.flagA = flagA;
        this.flagB = flagB;
        this.count = count;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                String first = (String) this.first;
                String second = (String) this.second;
                Composer c = (Composer) composer;
                ((Integer) changed).getClass();
                int flags = ComposeUpdater.updateChangedFlags(1);
                // DetailRow receives count after the composer and flags, while SplitItem receives
                // it before the callback.
                Preconditions.DetailRow(
                        first, second, flagA, this.flagB, c, flags, count);
                break;
            }
            default: {
                KilometerSplit split = (KilometerSplit) this.first;
                app.function.Function1 callback = (app.function.Function1) this.second;
                Composer c = (Composer) composer;
                ((Integer) changed).getClass();
                int flags = ComposeUpdater.updateChangedFlags(1);
                ActivityPanelKt.SplitItem(
                        split, flagA, flagB, count, callback, c, flags);
                break;
            }
        }
        return UnitValue.instance;
    }

    public DelegatingTask(
            String first, String second, boolean flagA, boolean flagB, int kind, int count) {
        // The kind argument is ignored here too, and kind is fixed at 0.
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.flagA = flagA;
        this.flagB = flagB;
        this.count = count;
    }
}
