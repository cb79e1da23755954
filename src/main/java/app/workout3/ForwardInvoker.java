/*
 * Forwards a stored VoiceMode and modifier to SettingsUi.volumeStatusRow when invoked as a
 * composable body. Both modes make the same call, and the flags passed on come from
 * updateChangedFlags(1), not from the incoming integer.
 */
package app.workout3;

import app.lazy.UnitValue;
import app.run.db.Composer;
import app.run.db.ComposeUpdater;
import settings.VoiceMode;
import modifier.Modifier2;
import function.Function2;

public final class ForwardInvoker implements Function2 {

    public final int mode;
    public final VoiceMode source;
    public final Modifier2 renderer;

    public ForwardInvoker(VoiceMode volumeStatusItem, Modifier2 modifier, int i, int mode) {
        this.mode = mode;
        this.source = volumeStatusItem;
        this.renderer = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        if (this.mode == 0) {
            // The second argument is cast to Integer and then dropped; a non-Integer fails with
            // ClassCastException and null fails with NullPointerException before any drawing.
            Composer cx = (Composer) p1;
            ((Integer) p2).getClass();
            int i = ComposeUpdater.updateChangedFlags(1);
            SettingsUi.volumeStatusRow(source, renderer, cx, i);
            return UnitValue.INSTANCE;
        } else {
            Composer cx = (Composer) p1;
            ((Integer) p2).getClass();
            int i = ComposeUpdater.updateChangedFlags(1);
            SettingsUi.volumeStatusRow(source, renderer, cx, i);
            return UnitValue.INSTANCE;
        }
    }
}
