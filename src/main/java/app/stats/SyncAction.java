/*
 * Applies a chosen metric: it vibrates the view, stores the metric on the OverviewState, and then
 * passes the metric's id to the prefs listener. Kinds 0 and 1 follow the same steps. The second
 * constructor always sets kind 2, and that branch does nothing when the metric is null, so it
 * neither vibrates nor notifies.
 */
package app.stats;

import android.view.View;

import app.chart.ActivityPanelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import workout.MetricOption;

public final class SyncAction implements Function0 {
    public final int kind;
    public final View onSelected;
    public final MetricOption resumed;
    public final OverviewState result;
    public final StatsPrefsListener state;

    public SyncAction(View view, OverviewState overviewState, MetricOption metricOption, StatsPrefsListener newEntries, int i) {
        this.kind = i;
        this.onSelected = view;
        this.result = overviewState;
        this.resumed = metricOption;
        this.state = newEntries;
    }

    public SyncAction(MetricOption metricOption, View view, OverviewState overviewState, StatsPrefsListener newEntries) {
        this.kind = 2;
        this.resumed = metricOption;
        this.onSelected = view;
        this.result = overviewState;
        this.state = newEntries;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ActivityPanelKt.vibrateShort(this.onSelected);
                OverviewState overviewState = this.result;
                MetricOption metric = this.resumed;
                // The overview state gets the metric before the listener hears its id.
                overviewState.setMetric(metric);
                this.state.invoke(metric.id);
                break;
            case 1:
                ActivityPanelKt.vibrateShort(this.onSelected);
                OverviewState overviewState2 = this.result;
                MetricOption metric2 = this.resumed;
                overviewState2.setMetric(metric2);
                this.state.invoke(metric2.id);
                break;
            default:
                MetricOption metric3 = this.resumed;
                // Only this branch checks for null. Kinds 0 and 1 read metric.id directly.
                if (metric3 != null) {
                    ActivityPanelKt.vibrateShort(this.onSelected);
                    this.result.setMetric(metric3);
                    this.state.invoke(metric3.id);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
