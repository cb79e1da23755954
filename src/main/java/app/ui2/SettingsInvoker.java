/*
 * Stores the arguments of one NavigationBars.navigationItem call, including the row scope it
 * belongs to, and replays it with the composer passed to invoke.
 */
package app.ui2;

public final class SettingsInvoker implements callbacks.Callback2 {
    /**
     * This is the row scope the item was first placed in; the replay passes it back as the
     * receiver.
     */
    public final ui.layout.RowArea rowScope;
    public final boolean selected;
    public final callbacks.Callback0 onClick;
    public final composables.ComposableBlock icon;
    public final modifiers.Modifier2 modifier;
    public final boolean enabled;
    public final callbacks.Callback2 label;
    public final boolean alwaysShowLabel;
    public final NavItemColors colors;
    public final int changedFlags;

    public SettingsInvoker(ui.layout.RowArea rowScope, boolean selected, callbacks.Callback0 onClick, composables.ComposableBlock icon, modifiers.Modifier2 modifier, boolean enabled, callbacks.Callback2 label, boolean alwaysShowLabel, NavItemColors colors, int changedFlags) {
        this.rowScope = rowScope;
        this.selected = selected;
        this.onClick = onClick;
        this.icon = icon;
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.alwaysShowLabel = alwaysShowLabel;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        app.run.db.ComposeContext composer = (app.run.db.ComposeContext) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before updateFlags, as in the other invokers here.
        int changed = app.run.db.ComposeUpdater.updateFlags(this.changedFlags | 1);
        NavigationBars.navigationItem(this.rowScope, this.selected, this.onClick, this.icon, this.modifier, this.enabled, this.label, this.alwaysShowLabel, this.colors, composer, changed);
        return app.lazy.UnitValue.INSTANCE;
    }
}
