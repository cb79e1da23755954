/*
 * Composable lambda that, by kind, either forwards captured values to the billing picker section
 * or the theme main screen, or builds three selectable lists itself. Kind 1, set by the first
 * constructor, shows two ready lists and a third made by turning numbers into strings. Each list
 * gets a selected index from its RunStats count and a remembered click action bound to that
 * RunStats. The second constructor takes the kind from its last argument and stores its arguments
 * in the fields by the order shown, so callers must pass them in that order.
 */
package app.billing.ui;

import app.collections.CollectionUtils;
import app.graphics.ImageVector;
import app.lambdas.Function0;
import app.lambdas.Function1;
import app.lambdas.Function2;
import ui.layout.SizeModifiers;
import app.lazy.LambdaFunction;
import app.lazy.UnitValue;
import app.profile.SettingsViewModel;
import app.profile.ThemeSections;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;
import app.run.db.ComposerMarkers;
import app.run.db.EmptyMarker;
import app.run.db.RunStats;
import app.ui.ModifierCompanion;
import app.ui2.ActionWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ScreenLambda implements Function2 {

    public final int kind;
    /**
     * dataB through dataG change type by kind: lists and RunStats for kind 1, picker inputs for
     * kind 0, Function0 handlers and a SettingsViewModel otherwise.
     */
    public final Object dataB;
    public final Object dataC;
    public final Object dataD;
    public final Object dataE;
    public final Object dataF;
    public final Object dataG;

    public ScreenLambda(List list, List list2, List list3, RunStats runStats, RunStats runStats2, RunStats runStats3) {
        this.kind = 1;
        this.dataB = list;
        this.dataC = list2;
        this.dataD = list3;
        this.dataE = runStats;
        this.dataF = runStats2;
        this.dataG = runStats3;
    }

    /**
     * The first argument goes into dataC and the fourth into dataB; invoke reads them back by
     * field, not by argument position.
     */
    public ScreenLambda(Object dataC, Object dataD, Object dataE, Object dataB, LambdaFunction dataF, Object dataG, int i, int i2) {
        this.kind = i2;
        this.dataC = dataC;
        this.dataD = dataD;
        this.dataE = dataE;
        this.dataB = dataB;
        this.dataF = dataF;
        this.dataG = dataG;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Kind 0 sends dataC, dataD, dataE and then dataB, so the list stored in dataB
                // comes fourth.
                BillingComponents.showPickerSection((ImageVector) this.dataC, (String) this.dataD, this.dataE, (List) this.dataB, (Function1) this.dataF, (Function1) this.dataG, composer, ComposeUpdater.changedFlags(24577));
                return UnitValue.instance;
            case 1:
                Composer composer2 = (Composer) obj;
                int i = (Integer) obj2;
                // The composer decides from bit 0 of the flags and from whether the low two bits
                // equal 2 whether to run the body; if not, skipToGroupEnd keeps the earlier
                // output.
                if (composer2.shouldExecute(i & 1, (i & 3) != 2)) {
                    List list = (List) this.dataB;
                    List list2 = (List) this.dataC;
                    List chunked = (List) this.dataD;
                    RunStats runStats = (RunStats) this.dataE;
                    RunStats runStats2 = (RunStats) this.dataF;
                    RunStats runStats3 = (RunStats) this.dataG;
                    // The current count serves as the selected index of the first list.
                    int k = runStats.count();
                    // Each rememberedValue and updateRememberedValue pair reads and writes the
                    // next slot in turn, so the four remember blocks below must keep their order
                    // across recompositions.
                    Object nextSlot = composer2.rememberedValue();
                    EmptyMarker emptyMarker = ComposerMarkers.instance;
                    // The click action is built only when nothing is remembered, so it keeps
                    // pointing at the first RunStats seen even if a later composition passes a
                    // different one.
                    if (nextSlot == emptyMarker) {
                        nextSlot = new ActionWrapper(runStats, 5);
                        composer2.updateRememberedValue(nextSlot);
                    }
                    ModifierCompanion modifierCompanion = ModifierCompanion.instance;
                    // The three lists differ in source, action code (5, 6, 7) and offset (60, 136,
                    // 84).
                    ComponentsKt.showSelectableList(list, k, (Function1) nextSlot, SizeModifiers.offset(modifierCompanion, 60), composer2, 3456);
                    int k1 = runStats2.count();
                    Object d = composer2.rememberedValue();
                    if (d == emptyMarker) {
                        d = new ActionWrapper(runStats2, 6);
                        composer2.updateRememberedValue(d);
                    }
                    ComponentsKt.showSelectableList(list2, k1, (Function1) d, SizeModifiers.offset(modifierCompanion, 136), composer2, 3456);
                    // The label list is rebuilt only when chunked changes or nothing is remembered
                    // yet; each number becomes the string of its int value, so 5 and 10.7 give "5"
                    // and "10".
                    boolean changed = composer2.changed(chunked);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changed || rememberedValue == emptyMarker) {
                        Iterable iterable = (Iterable) chunked;
                        rememberedValue = new ArrayList(CollectionUtils.mapList(iterable, 10));
                        for (Number number : (Iterable<Number>) iterable) {
                            ((Collection) rememberedValue).add(String.valueOf(number.intValue()));
                        }
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    List list3 = (List) rememberedValue;
                    int k2 = runStats3.count();
                    Object d2 = composer2.rememberedValue();
                    if (d2 == emptyMarker) {
                        d2 = new ActionWrapper(runStats3, 7);
                        composer2.updateRememberedValue(d2);
                    }
                    ComponentsKt.showSelectableList(list3, k2, (Function1) d2, SizeModifiers.offset(modifierCompanion, 84), composer2, 3456);
                    return UnitValue.instance;
                }
                // Skipped composition keeps the previously emitted lists.
                composer2.skipToGroupEnd();
                return UnitValue.instance;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // Every kind other than 0 and 1 opens the theme main screen with five handlers and
                // the settings view model.
                ThemeSections.MainScreen((Function0) this.dataC, (Function0) this.dataD, (Function0) this.dataE, (Function0) this.dataB, (Function0) this.dataF, (SettingsViewModel) this.dataG, composer3, ComposeUpdater.changedFlags(1));
                return UnitValue.instance;
        }
    }
}
