/*
 * Composable lambda that renders the billing section for a stored icon and Color2 value. invoke
 * ignores its incoming change flags, sets bit 0 on the stored index before passing it through
 * changedFlags, and forwards count unchanged as the last argument of showSection.
 */
package app.billing.ui;

import app.functions.Color2;
import app.graphics.ImageVector;
import app.lambdas.Function2;
import app.lazy.UnitValue;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;

public final class SectionLambda implements Function2 {

    public final ImageVector key;
    public final Color2 range;
    public final int index;
    public final int count;

    public SectionLambda(ImageVector imageVector, Color2 modifier, int i, int i2) {
        this.key = imageVector;
        this.range = modifier;
        this.index = i;
        this.count = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int iChangedFlags = ComposeUpdater.changedFlags(this.index | 1);
        BillingComponents.showSection(this.key, this.range, composer, iChangedFlags, this.count);
        return UnitValue.instance;
    }
}
