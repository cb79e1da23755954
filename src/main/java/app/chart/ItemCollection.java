/*
 * Captures a list, a task, a selected id and a select callback, and draws them again when invoked
 * with a composer. Variants 0 and 1 both call ActivityPanelKt.showTrackList; every other variant
 * calls drawDetailsList with the same arguments.
 */
package app.chart;

import app.main.MultiTask;
import java.util.List;

public final class ItemCollection implements wg.e_2 {
    public final int variant;
    public final List items;
    public final MultiTask task;
    public final Long selected;
    public final wg.c_2 onSelect;
    public final int changedFlags;

    /**
     * variant is the last parameter and picks the callee in invoke.
     */
    public ItemCollection(List items, MultiTask task, Long selected, wg.c_2 onSelect, int changedFlags, int variant) {
        this.variant = variant;
        this.items = items;
        this.task = task;
        this.selected = selected;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        g1.t_2 composer = (g1.t_2) composerArg;
        ((Integer) changedArg).getClass();
        // The stored changedFlags go through G with bit 0 forced on; for example, 4 becomes 5.
        int updatedFlags = g1.u_2.G(this.changedFlags | 1);
        List items = this.items;
        Long selected = this.selected;
        wg.c_2 onSelect = this.onSelect;
        MultiTask task = this.task;
        switch (variant) {
            case 0:
                ActivityPanelKt.showTrackList(items, task, selected, onSelect, composer, updatedFlags);
                break;
            case 1:
                ActivityPanelKt.showTrackList(items, task, selected, onSelect, composer, updatedFlags);
                break;
            default:
                ActivityPanelKt.drawDetailsList(items, task, selected, onSelect, composer, updatedFlags);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
