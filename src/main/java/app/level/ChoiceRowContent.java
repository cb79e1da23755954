/*
 * Callback object that, when invoked with a composer as its first argument, renders
 * WorkoutScreens.WorkoutSummaryScreen. It passes the stored select callback, activity options and
 * view model, then returns Unit. The second argument is never read.
 */
package app.level;

import app.run.db.t_2;
import app.run.db.u_2;

import kotlin.Unit;

public final class ChoiceRowContent implements wg.e_2 {
    public final int kind;

    public final wg.a_2 onSelect;

    public final wg.f_2 activityOptions;

    public final LevelViewModel viewModel;

    public ChoiceRowContent(wg.a_2 onSelect, wg.f_2 activityOptions, LevelViewModel viewModel, int flags, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.activityOptions = activityOptions;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every value of kind, including ones outside 0 and 1, leads to the same
        // WorkoutSummaryScreen call.
        switch (this.kind) {
            case 0:
                // The first argument must be a t_2 composer, otherwise the cast throws
                // ClassCastException.
                WorkoutScreens.WorkoutSummaryScreen(this.onSelect, this.activityOptions, this.viewModel, (t_2) obj, u_2.G(1));
                break;
            case 1:
                WorkoutScreens.WorkoutSummaryScreen(this.onSelect, this.activityOptions, this.viewModel, (t_2) obj, u_2.G(1));
                break;
            default:
                WorkoutScreens.WorkoutSummaryScreen(this.onSelect, this.activityOptions, this.viewModel, (t_2) obj, u_2.G(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
