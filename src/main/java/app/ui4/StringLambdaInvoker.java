/*
 * Composable callback holding two strings and an action. Arity 0 draws ProPlanCard with them and
 * any other arity draws labeledRow, both with changedBits(1); the call returns Unit.
 */
package app.ui4;

import app.functions.Function0;
import app.functions.Function2;
import app.lazy.UnitValue;
import app.profile.ProfileInputsKt;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;

public final class StringLambdaInvoker implements Function2 {

    /**
     * Callback passed unchanged to whichever composable invoke calls.
     */
    public final Function0 action;
    public final String first;
    public final String second;

    public final int arity;

    public StringLambdaInvoker(String first, String second, Function0 action, int unused, int arity) {
        super();

        this.arity = arity;

        this.first = first;
        this.second = second;
        this.action = action;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {

        int arity = this.arity;

        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();

        // The Integer argument above is only null-checked and reaches neither call.
        switch (arity) {

            case 0: {
                ProComposables.ProPlanCard(this.first, this.second, this.action, composer, ComposeUpdater.changedBits(1));
            } break;

            default: {
                ProfileInputsKt.labeledRow(this.first, this.second, this.action, composer, ComposeUpdater.changedBits(1));
            } break;

        }

        return UnitValue.instance;
    }
}
