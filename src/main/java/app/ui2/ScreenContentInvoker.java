/*
 * Stores the arguments of one TopBars.singleRowBar call and replays it with the composer passed to
 * invoke.
 */
package app.ui2;

public final class ScreenContentInvoker implements callbacks.Callback2 {
    /**
     * These are the changed flags from the original call; invoke sets bit 0 on them before
     * updateFlags.
     */
    public final int changedFlags;
    /**
     * These are the default flags of the original call; they are refreshed through updateFlags
     * without any bit being added.
     */
    public final int defaultFlags;
    public final modifiers.Modifier2 modifier;
    public final composables.ComposableBlock title;
    public final textmodel.TextStyle2 titleStyle;
    public final textmodel.TextStyle2 subtitleStyle;
    public final modifiers.AlignmentSpec titleAlignment;
    public final composables.ComposableBlock navigationIcon;
    public final callbacks.Callback3 actions;
    public final float expandedHeight;
    public final ui.layout.InsetsSpec windowInsets;
    public final TopBarColors colors;

    public ScreenContentInvoker(modifiers.Modifier2 modifier, composables.ComposableBlock title, textmodel.TextStyle2 titleStyle, textmodel.TextStyle2 subtitleStyle, modifiers.AlignmentSpec titleAlignment, composables.ComposableBlock navigationIcon, callbacks.Callback3 actions, float expandedHeight, ui.layout.InsetsSpec windowInsets, TopBarColors colors, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.titleAlignment = titleAlignment;
        this.navigationIcon = navigationIcon;
        this.actions = actions;
        this.expandedHeight = expandedHeight;
        this.windowInsets = windowInsets;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        app.run.db.ComposeContext composer = (app.run.db.ComposeContext) obj;
        ((Integer) obj2).getClass();
        int changed = app.run.db.ComposeUpdater.updateFlags(this.changedFlags | 1);
        // The default flags go through updateFlags as well, but without bit 0, so they stay as the
        // caller set them apart from that update.
        int changedDefaults = app.run.db.ComposeUpdater.updateFlags(this.defaultFlags);
        TopBars.singleRowBar(this.modifier, this.title, this.titleStyle, this.subtitleStyle, this.titleAlignment, this.navigationIcon, this.actions, this.expandedHeight, this.windowInsets, this.colors, composer, changed, changedDefaults);
        return app.lazy.UnitValue.INSTANCE;
    }
}
