/*
 * Renders a text paired with an authenticated flag in one of three ways chosen by $kind. Kind 0
 * draws the text directly at size 15, using the ACCENT scheme when authenticated and DEFAULT
 * otherwise. Kind 1 delegates to ProfileLabels.Label, and any other kind delegates to
 * ActivityPanelKt.drawLabel.
 */
package app.billing.ui;

import app.chart.ActivityPanelKt;
import functions.Function2;
import app.lazy.UnitValue;
import material.TextHelper;
import profile.ProfileLabels;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;
import style.ColorScheme;
import support.TextSizes;

public final class ScreenInvoker implements Function2 {
    public final int $kind;
    public final String $text;
    public final boolean $authenticated;

    /**
     * The first int is never read. $kind comes from the second parameter.
     */
    public ScreenInvoker(int i, int kind, String str, boolean z) {
        this.$kind = kind;
        this.$text = str;
        this.$authenticated = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0: {
                Composer $composer = (Composer) obj;
                int $force = (Integer) obj2;
                // Draws only when shouldExecute allows it. Otherwise skipToGroupEnd keeps the
                // composer's group position aligned.
                if ($composer.shouldExecute($force & 1, ($force & 3) != 2)) {
                    long fontSize = TextSizes.packInt(15);
                    ColorScheme scheme = this.$authenticated ? ColorScheme.ACCENT : ColorScheme.DEFAULT;
                    // Colour is left at 0L, so only size and scheme are set here, unlike
                    // NamedScreenInvoker's captions, which read a palette colour.
                    TextHelper.BasicText(this.$text, null, 0L, null, fontSize, scheme, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 24576, 0,
                            262062);
                } else {
                    $composer.skipToGroupEnd();
                }
                return UnitValue.instance;
            }
            case 1: {
                Composer $composer = (Composer) obj;
                int mask = ComposeUpdater.changedMask(1);
                ProfileLabels.Label(this.$text, this.$authenticated, $composer, mask);
                break;
            }
            default: {
                Composer $composer = (Composer) obj;
                // The default path passes changedMask(49), whereas kind 1 passes changedMask(1).
                int mask = ComposeUpdater.changedMask(49);
                ActivityPanelKt.drawLabel(this.$text, this.$authenticated, $composer, mask);
                break;
            }
        }
        return UnitValue.instance;
    }

    /**
     * Shorthand for kind 0, the direct size 15 text.
     */
    public ScreenInvoker(String str, boolean z) {
        this.$kind = 0;
        this.$text = str;
        this.$authenticated = z;
    }
}
