/*
 * Captures the arguments of an ActivityPanelKt.DetailCard call and replays it when invoke is
 * called with a composer as its first argument. Both int masks pass through g1.u_2.G on every
 * replay; only the first has its low bit forced to 1.
 */
package app.chart;

import app.workout2.WorkoutData;
import workout.TimelineData;
import workout.TimelineSelection;
import workout.ZoneMode;

import java.util.ArrayList;

public final class ItemsContentLambda implements wg.e_2 {

    public final int $$changed;
    public final boolean $enabled;
    public final int $$default;
    public final WorkoutData $layout;
    public final TimelineData $measure;
    public final TimelineSelection $config;
    public final ZoneMode $items;
    public final ArrayList $style;
    public final RoutePalette $content;
    public final wg.c_2 $onToggle;
    public final wg.e_2 $onSegmentSelect;
    public final wg.c_2 $onStepChange;
    public final wg.a_2 $onPickFile;
    public final u1.r_2 $modifier;

    /**
     * Constructor and field names differ: headerContent is stored in $onPickFile, footerContent in
     * $onStepChange, and the trailing i in $$default. invoke passes the values in constructor
     * order, so this mapping must be kept when parameters are added.
     */
    public ItemsContentLambda(WorkoutData layout, TimelineData measure, TimelineSelection config, ZoneMode items, ArrayList style, RoutePalette content, boolean enabled, wg.a_2 headerContent, wg.c_2 footerContent, wg.c_2 onToggle, wg.e_2 onSegmentSelect, u1.r_2 modifier, int changed, int i) {
        this.$layout = layout;
        this.$measure = measure;
        this.$config = config;
        this.$items = items;
        this.$style = style;
        this.$content = content;
        this.$enabled = enabled;
        this.$onPickFile = headerContent;
        this.$onStepChange = footerContent;
        this.$onToggle = onToggle;
        this.$onSegmentSelect = onSegmentSelect;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        g1.t_2 composer = (g1.t_2) p1;
        final int changed = g1.u_2.G(this.$$changed | 1);
        // $$default is not OR-ed with 1, unlike $$changed. A stored 0 goes in as G(0), while a
        // stored $$changed of 0 goes in as G(1).
        final int changed2 = g1.u_2.G(this.$$default);
        ActivityPanelKt.DetailCard(this.$layout, this.$measure, this.$config, this.$items, this.$style, this.$content, this.$enabled, this.$onPickFile, this.$onStepChange, this.$onToggle, this.$onSegmentSelect, this.$modifier, composer, changed, changed2);
        return kotlin.Unit.INSTANCE;
    }
}
