/*
 * Steps the overview one unit down or up, with a short vibration on the view. Kind 0 lowers size
 * by one. Every other kind raises it by one. Both branches then set the selected index to null, so
 * no selection carries over to the new size.
 */
package app.stats;

import android.view.View;

import app.chart.ActivityPanelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageStepAction implements Function0 {
    public final int kind;
    public final OverviewState authRepository;
    public final View context;

    public PageStepAction(View view, OverviewState overviewState, int i) {
        this.kind = i;
        this.context = view;
        this.authRepository = overviewState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ActivityPanelKt.vibrateShort(this.context);
                OverviewState overviewState = this.authRepository;
                // Example: a size of 4 becomes 3 here, and 5 in the other branch.
                overviewState.setSize(overviewState.getSize() - 1);
                overviewState.setSelectedIndex(null);
                break;
            default:
                ActivityPanelKt.vibrateShort(this.context);
                OverviewState overviewState2 = this.authRepository;
                overviewState2.setSize(overviewState2.getSize() + 1);
                overviewState2.setSelectedIndex(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
