/*
 * Stores every argument of one TopBars.topBar call so that call can be replayed later. invoke
 * casts its first argument to the composer, checks that the second is an Integer, and calls topBar
 * again with the stored values. It returns UnitValue.INSTANCE.
 */
package app.ui2;

public final class ButtonInvoker implements callbacks.Callback2 {
    public final composables.ComposableBlock title;
    public final modifiers.Modifier2 modifier;
    public final composables.ComposableBlock navigationIcon;
    public final composables.ComposableBlock actions;
    public final float expandedHeight;
    public final ui.layout.InsetsSpec windowInsets;
    public final TopBarColors colors;
    /**
     * These are the changed flags from the original call; invoke passes them on only after forcing
     * bit 0 on.
     */
    public final int changedFlags;

    public ButtonInvoker(composables.ComposableBlock title, modifiers.Modifier2 modifier, composables.ComposableBlock navigationIcon, composables.ComposableBlock actions, float expandedHeight, ui.layout.InsetsSpec windowInsets, TopBarColors colors, int changedFlags) {
        this.title = title;
        this.modifier = modifier;
        this.navigationIcon = navigationIcon;
        this.actions = actions;
        this.expandedHeight = expandedHeight;
        this.windowInsets = windowInsets;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        app.run.db.ComposeContext composer = (app.run.db.ComposeContext) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before updateFlags, so the replayed call always sees it. chatText in
        // ChatComposablesKt reads that bit as leave to skip re-resolving its defaults.
        int changed = app.run.db.ComposeUpdater.updateFlags(this.changedFlags | 1);
        TopBars.topBar(this.title, this.modifier, this.navigationIcon, this.actions, this.expandedHeight, this.windowInsets, this.colors, composer, changed);
        return app.lazy.UnitValue.INSTANCE;
    }
}
