/*
 * Adapts a seven-argument call into SyncContinuation.ContextMenuBody, using the default modifier.
 * It works out which arguments changed and skips the body when the flags allow it.
 */
package app.ui;

import app.lazy.UnitValue;

import app.modifier.ModifierCompanion;

import app.run.db.Composer;

import app.lambdas.Function0;
import app.lambdas.Function3;
import app.lambdas.Function7;

public final class ContextMenuContent implements Function7 {
    @Override
    public final Object invoke(Object obj, Boolean obj2, Object obj3, Object obj4, Object obj5, Composer obj6, Integer obj7) {
        String str = (String) obj;
        boolean z = obj2;
        ContextMenuColors colors = (ContextMenuColors) obj3;
        Function3 item = (Function3) obj4;
        Function0 content = (Function0) obj5;
        Composer c = obj6;
        int i = obj7;
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        // Each argument owns a 3-bit slot of the flags, starting at bit 1 for modifier. A slot is
        // probed on the composer only when the caller left it zero.
        if ((i & 6) == 0) {
            i |= c.changed(modifier) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            i |= c.changed(str) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i |= c.changed(z) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i |= c.changed(colors) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i |= c.changedInstance(item) ? 16384 : 8192;
        }
        if ((i & 196608) == 0) {
            i |= c.changedInstance(content) ? 131072 : 65536;
        }
        // The body runs unless bit 0 is clear and the masked slot bits show every argument as
        // unchanged.
        if (c.shouldExecute(1 & i, (599187 & i) != 599186)) {
            // Reorders the slots into ContextMenuBody's parameter order. Shifting right by 3 moves
            // str, z and colors down one slot, so str's 16/32 become 2/4. Shifting left by 9 moves
            // modifier's 2/4 to 1024/2048, while item and content stay where they are.
            SyncContinuation.ContextMenuBody(str, z, colors, modifier, item, content, c, 1022 & (i >> 3) | (i << 9 & 7168) | (57344 & i) | (i & 458752));
            return UnitValue.instance;
        }
        c.skipToGroupEnd();
        return UnitValue.instance;
    }
}
