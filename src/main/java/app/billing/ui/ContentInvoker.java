/*
 * Packages the arguments of a BillingContentKt.showContent call so the composition runtime can
 * replay it as a two-argument function. invoke takes the Composer from its first argument, derives
 * a fresh change mask from the captured flags and forwards every other captured value unchanged.
 */
package app.billing.ui;

import composable.ComposableLambda;
import functions.Function0;
import functions.Function2;
import app.lazy.UnitValue;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;
import localization.Modifier2;

public final class ContentInvoker implements Function2 {
    public final boolean $authenticated;
    public final Function0 $content;
    public final Modifier2 $modifier;
    public final long $contentBg;
    public final ComposableLambda $title;
    public final int $changed;
    public final int $defaults;

    public ContentInvoker(boolean z, Function0 function0, Modifier2 modifier2, long j, ComposableLambda composableLambda, int i, int i2) {
        this.$authenticated = z;
        this.$content = function0;
        this.$modifier = modifier2;
        this.$contentBg = j;
        this.$title = composableLambda;
        this.$changed = i;
        this.$defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        // Bit 0 is set on the captured change flags before changedMask turns them into the mask
        // for the replayed call. The second invoke argument is ignored here.
        int mask = ComposeUpdater.changedMask(this.$changed | 1);
        BillingContentKt.showContent(this.$authenticated, this.$content, this.$modifier, this.$contentBg, this.$title, $composer, mask, this.$defaults);
        return UnitValue.instance;
    }
}
