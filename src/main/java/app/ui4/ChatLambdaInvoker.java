/*
 * Composable callback that, when invoked with a Composer and an Integer, draws one of two sections
 * from the two flags and the action it holds. arity chooses the section, and the call returns
 * Unit.
 */
package app.ui4;

import app.functions.Function0;
import app.functions.Function2;
import app.lazy.UnitValue;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;
import app.stats.StatsScreenKt;

public final class ChatLambdaInvoker implements Function2 {

    public final Function0 action;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public final int arity;

    public ChatLambdaInvoker(boolean firstFlag, boolean secondFlag, Function0 action, int unused, int arity) {
        super();

        this.arity = arity;

        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.action = action;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {

        int arity = this.arity;

        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();

        // The incoming Integer is only null-checked by getClass. Arity 0 and 1 both draw
        // ProStatusSection with changedBits(1); any other arity draws ChipBackdrop with
        // changedBits(7).
        int changed = 1;
        switch (arity) {

            case 0: {
                ProComposables.ProStatusSection(this.firstFlag, this.secondFlag, this.action, composer, ComposeUpdater.changedBits(changed));
            } break;

            case 1: {
                ProComposables.ProStatusSection(this.firstFlag, this.secondFlag, this.action, composer, ComposeUpdater.changedBits(changed));
            } break;

            default: {
                StatsScreenKt.ChipBackdrop(this.firstFlag, this.secondFlag, this.action, composer, ComposeUpdater.changedBits(7));
            } break;

        }

        // Unit result, since the callback is called for its drawing side effect.
        return UnitValue.instance;
    }
}
