/*
 * Packages the arguments of a BillingContentKt.showScaledContent call so the composition runtime
 * can replay it with a Composer. invoke ignores its second argument, sets bit 0 on the captured
 * change flags before changedMask derives the new mask, and forwards the label, the cancelHidden
 * flag, the content callback, the base font size and the defaults unchanged.
 */
package app.billing.ui;

import functions.Function0;
import functions.Function2;
import app.lazy.UnitValue;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;

public final class ScaledContentInvoker implements Function2 {
    public final String $label;
    public final boolean $cancelHidden;
    public final Function0 $content;
    public final float $baseFontSize;
    public final int $changed;
    public final int $defaults;

    public ScaledContentInvoker(String str, boolean z, Function0 function0, float f, int i, int i2) {
        this.$label = str;
        this.$cancelHidden = z;
        this.$content = function0;
        this.$baseFontSize = f;
        this.$changed = i;
        this.$defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int mask = ComposeUpdater.changedMask(this.$changed | 1);
        BillingContentKt.showScaledContent(this.$label, this.$cancelHidden, this.$content, this.$baseFontSize, $composer, mask, this.$defaults);
        return UnitValue.instance;
    }
}
