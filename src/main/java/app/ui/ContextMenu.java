/*
 * Holds a context menu's entries as composable lambdas and renders them in insertion order inside
 * one restart group. Each entry passed to addItem$default is wrapped in a ContextMenuItemContent,
 * and render hands the shared colors to every entry.
 */
package app.ui;

import app.composable.ComposableLambda;

import app.run.db.Composer;
import app.run.db.ScopeUpdateRecord;

import app.snapshot.ItemList;

import app.lambdas.Function0;
import app.lambdas.Function2;
import app.lambdas.Function3;

public final class ContextMenu {
    public final ItemList items = new ItemList();

    public static void addItem$default(ContextMenu contextMenu, Function2 label, ComposableLambda element, Function0 onClick, int i) {
        // Bit 8 of the mask marks element as omitted, so it becomes null.
        if ((i & 8) != 0) {
            element = null;
        }
        ItemList items = contextMenu.items;
        ContextMenuItemContent itemContent = new ContextMenuItemContent(label, contextMenu, element, onClick);
        items.add(new ComposableLambda(itemContent, -1789283891, true));
    }

    public final void render(ContextMenuColors colors, Composer composer, int $changed) {
        composer.startRestartGroup(-798501095);
        // Bits 2/4 carry the change state of colors and bits 16/32 that of this menu. The body is
        // skipped only when both are reported unchanged and bit 0 is clear.
        int i = (composer.changed(colors) ? 4 : 2) | $changed | (composer.changed(this) ? 32 : 16);
        if (composer.shouldExecute(i & 1, (i & 19) != 18)) {
            ItemList items = this.items;
            int size$iv = items.size();
            for (int index$iv = 0; index$iv < size$iv; index$iv++) {
                ((Function3) items.get(index$iv)).invoke(colors, composer, i & 14);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateRecord scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // On restart, kind 0 of MenuLambdaSwitch calls render again with the same colors.
            scopeUpdate.block = new MenuLambdaSwitch(this, colors, $changed, 0);
        }
    }
}
