/*
 * Stores the arguments of one IconButtons.iconButton call and replays that call when invoked with
 * the composer.
 */
package app.ui2;

public final class ListInvoker implements callbacks.Callback2 {
    public final callbacks.Callback0 onClick;
    public final modifiers.Modifier2 modifier;
    public final boolean enabled;
    public final ColorQuad colors;
    public final app.functions.OutlineShape shape;
    public final callbacks.Callback2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ListInvoker(callbacks.Callback0 onClick, modifiers.Modifier2 modifier, boolean enabled, ColorQuad colors, app.functions.OutlineShape shape, callbacks.Callback2 content, int changedFlags, int defaultFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        app.run.db.ComposeContext composer = (app.run.db.ComposeContext) obj;
        ((Integer) obj2).getClass();
        // Only changedFlags gets bit 0 and goes through updateFlags; defaultFlags is passed on as
        // stored. ScreenContentInvoker, by contrast, also runs its default flags through
        // updateFlags.
        int changed = app.run.db.ComposeUpdater.updateFlags(this.changedFlags | 1);
        IconButtons.iconButton(this.onClick, this.modifier, this.enabled, this.colors, this.shape, this.content, composer, changed, this.defaultFlags);
        return app.lazy.UnitValue.INSTANCE;
    }
}
