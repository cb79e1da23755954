/*
 * Captures the arguments of an ActivityPanelKt.RouteMapPanel call and replays that call whenever
 * invoke runs, using the composer passed as invoke's first argument. The mask passed to
 * RouteMapPanel is always the fixed value g1.u_2.G(1).
 */
package app.chart;

import app.workout2.Achievement;
import workout.TimelineData;
import workout.TimelineSelection;
import workout.ZoneMode;

import java.util.List;

public final class ContentLambda implements wg.e_2 {
    public final Achievement $layout;
    public final TimelineData $measure;
    public final TimelineSelection $config;
    public final ZoneMode $items;
    public final List $entries;
    public final RoutePalette $style;
    public final boolean $enabled;
    public final wg.a_2 $onClick;
    public final wg.c_2 $onChange;
    public final wg.e_2 $content;
    public final wg.a_2 $onDismiss;

    /**
     * Only references are stored here, so the list and the callbacks are the caller's own objects,
     * shared rather than copied by this constructor.
     */
    public ContentLambda(Achievement layout, TimelineData measure, TimelineSelection config, ZoneMode items, List entries, RoutePalette style, boolean enabled, wg.a_2 onClick, wg.c_2 onChange, wg.e_2 content, wg.a_2 onDismiss, int i) {
        this.$layout = layout;
        this.$measure = measure;
        this.$config = config;
        this.$items = items;
        this.$entries = entries;
        this.$style = style;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$onChange = onChange;
        this.$content = content;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The mask is built from the constant 1, so every replay passes the same value whatever
        // the caller supplied.
        final int changed2 = g1.u_2.G(1);
        ActivityPanelKt.RouteMapPanel(this.$layout, this.$measure, this.$config, this.$items, this.$entries, this.$style, this.$enabled, this.$onClick, this.$onChange, this.$content, this.$onDismiss, (g1.t_2) p1, changed2);
        return kotlin.Unit.INSTANCE;
    }
}
