/*
 * Holds a long and a kind code, and when invoked with a composer and a change mask, renders one of
 * three pieces of UI. Kind 0 calls Preconditions.Badge, kind 1 calls
 * ActivityListKt.SyncNoteHeader, and any other kind draws the localized "stats_go_first" label
 * through ChatComposablesKt.chatText. Every branch passes the stored timeMillis along and returns
 * the shared unit value.
 */
package app.onboarding;

import app.run.db.Composer;
import app.run.db.ComposeUpdater;

import app.support.ComposeHelpers;

import app.widgets.Preconditions;

import ui.layout.PaddingModifiers;

import modifier.Modifier2;
import modifier.ModifierCompanion;

import textstyle.TextStyle2;

import font.TextWeight;

import app.ui2.ChatComposablesKt;

import app.lazy.UnitValue;

import app.stats.ActivityListKt;

import app.chart.ChartComposables;

import localization.Localization;

public final class ComposeContentRunner implements app.function.Function2 {
    public final int kind;
    public final long timeMillis;

    /**
     * The first int argument is not stored; only kind and timeMillis are kept.
     */
    public ComposeContentRunner(
            int extra, int kind, long timeMillis
    ) {
        this.kind = kind;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        long timeMillis = this.timeMillis;
        UnitValue unit = UnitValue.instance;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o1;
                ((Integer) o2).getClass();
                // The Integer cast above throws if the second argument is null or not an Integer,
                // although its value is not used; a fixed mask from updateChangedFlags(1) is
                // passed on instead.
                Preconditions.Badge(timeMillis, composer, ComposeUpdater.updateChangedFlags(1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) o1;
                ((Integer) o2).getClass();
                ActivityListKt.SyncNoteHeader(timeMillis, composer, ComposeUpdater.updateChangedFlags(1));
                return unit;
            }
            default: {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                // The low two bits of the mask decide what shouldExecute receives. A mask of 2
                // gives bit 0 clear and (2 & 3) != 2 as false, while 3 gives bit 0 set and true.
                // When shouldExecute returns false, the group is skipped instead of drawn.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Localization localization = Localization.INSTANCE;
                    String label = Localization.getString2("stats_go_first");
                    Modifier2 modifier = PaddingModifiers.padding(ModifierCompanion.INSTANCE, 12, 5);
                    long packed = ComposeHelpers.packDouble(10.5);
                    TextWeight style = TextWeight.EMPHASIS;
                    TextStyle2 defaultStyle = ChartComposables.defaultTextStyle;
                    ChatComposablesKt.chatText(
                            label,
                            modifier,
                            this.timeMillis,
                            null,
                            packed,
                            style,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            defaultStyle,
                            composer,
                            1597488,
                            12582912,
                            130984);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Objects built by this constructor always take the label-drawing default branch.
     */
    public ComposeContentRunner(long timeMillis) {
        this.kind = 2;
        this.timeMillis = timeMillis;
    }
}
