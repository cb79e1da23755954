/*
 * Composable lambda that renders the billing header section from eight captured values. invoke
 * ignores the incoming change flags and calls showHeaderSection with the stored icon, title,
 * subtitle, two Color2 values, click handler and the composer. weightFlags gets bit 0 set before
 * passing through changedFlags, and modifierMask is forwarded unchanged as the last argument.
 */
package app.billing.ui;

import app.functions.Color2;
import app.graphics.ImageVector;
import app.lambdas.Function0;
import app.lambdas.Function2;
import app.lazy.UnitValue;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;

public final class HeaderLambda implements Function2 {

    public final ImageVector header;
    public final String title;
    public final String subtitle;
    public final Color2 startDate;
    public final Color2 endDate;
    public final int weightFlags;
    public final Function0 onClick;
    public final int modifierMask;

    public HeaderLambda(ImageVector imageVector, String str, String str2, Color2 modifier, Color2 function2, Function0 function0, int i, int i2) {
        this.header = imageVector;
        this.title = str;
        this.subtitle = str2;
        this.startDate = modifier;
        this.endDate = function2;
        this.onClick = function0;
        this.weightFlags = i;
        this.modifierMask = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        BillingComponents.showHeaderSection(header, title, subtitle, startDate, endDate, onClick, composer, ComposeUpdater.changedFlags(weightFlags | 1), modifierMask);
        return UnitValue.instance;
    }
}
