/*
 * Stores the arguments for one of two ActivityPanelKt calls, PaceChart or showPlaybackProgress,
 * and replays that call when invoked with a composer. The two constructors differ by parameter
 * order, and each fixes variant to 0 or 1. The shared Object fields series, marker and handler
 * hold different types per variant and are cast back in invoke. If variant and the field contents
 * disagree, invoke fails with a ClassCastException.
 */
package app.chart;

import java.util.ArrayList;
import workout.PaceData;
import workout.TimelineSelection;

public final class ChartLayout implements wg.e_2 {
    // 0 restarts ActivityPanelKt.PaceChart, 1 restarts ActivityPanelKt.showPlaybackProgress
    public final int variant;
    public final double value;
    public final ArrayList segments;
    public final Object series;
    public final Object marker;
    public final Object handler;
    public final wg.e_2 content;

    /**
     * Sets variant 1 and puts samples, current and routePalette into series, marker and handler.
     * The tag is not stored.
     */
    public ChartLayout(double value, ArrayList segments, double[] samples, Double current, RoutePalette routePalette, wg.e_2 content, int tag) {
        variant = 1;
        this.value = value;
        this.segments = segments;
        series = samples;
        marker = current;
        handler = routePalette;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    PaceData paceData = (PaceData) series;
                    TimelineSelection timelineSelection = (TimelineSelection) marker;
                    wg.c_2 onSelect = (wg.c_2) handler;
                    g1.t_2 composer = (g1.t_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // 196609 is 196608 with the low bit set; PaceChartSection passes 196608 on its
                    // own call to PaceChart.
                    int updatedFlags = g1.u_2.G(196609);
                    ActivityPanelKt.PaceChart(paceData, this.segments, value, timelineSelection, content, onSelect, composer, updatedFlags);
                    break;
                }
            default:
                {
                    double[] samples = (double[]) series;
                    Double current = (Double) marker;
                    RoutePalette routePalette = (RoutePalette) handler;
                    g1.t_2 composer = (g1.t_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Only the low bit is supplied here, unlike the PaceChart branch.
                    int updatedFlags = g1.u_2.G(1);
                    ActivityPanelKt.showPlaybackProgress(value, this.segments, samples, current, routePalette, content, composer, updatedFlags);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Sets variant 0 and stores paceData, timelineSelection and onSelect in series, marker and
     * handler, where the casts in invoke expect them.
     */
    public ChartLayout(PaceData paceData, ArrayList segments, double value, TimelineSelection timelineSelection, wg.e_2 content, wg.c_2 onSelect, int tag) {
        variant = 0;
        series = paceData;
        this.segments = segments;
        this.value = value;
        marker = timelineSelection;
        this.content = content;
        handler = onSelect;
    }
}
