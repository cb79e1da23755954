/*
 * Replays a call to DurationPickers.goalOption as a composable body, passing the stored label,
 * selection, enabled and highlight flags, modifier and click action.
 */
package app.workout3;

import app.lazy.UnitValue;
import app.run.db.Composer;
import app.run.db.ComposeUpdater;
import modifier.Modifier2;
import function.Function0;
import function.Function2;

public final class TextContent implements Function2 {

    public final String label;
    public final boolean selected;
    public final boolean enabled;
    public final boolean highlighted;
    public final Modifier2 modifier;
    public final Function0 onClick;
    public final int flags;

    public TextContent(String label, boolean selected, boolean enabled, boolean highlighted,
                       Modifier2 modifier, Function0 onClick, int i) {
        this.label = label;
        this.selected = selected;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        Composer composer2 = composer;
        // The stored flags get bit 0 forced on before updateChangedFlags; for example, flags 6
        // become 7 and flags 7 stay 7. The integer passed to invoke is only cast and is not
        // otherwise used.
        int i = ComposeUpdater.updateChangedFlags(flags | 1);
        DurationPickers.goalOption(this.label, this.selected, this.enabled, this.highlighted,
                this.modifier, this.onClick, composer2, i);
        return UnitValue.INSTANCE;
    }
}
