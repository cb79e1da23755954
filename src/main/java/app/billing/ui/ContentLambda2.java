/*
 * Composable content lambda that forwards to one of several UI components, chosen by an integer
 * kind, passing the three stored objects, a Boolean flag and the composer. The constructors differ
 * only in parameter order and kind: two take the kind from their last argument, while the others
 * fix kind 7, 5 or 6. invoke casts the stored fields to whatever the chosen component expects, so
 * the kind must match the objects supplied or a ClassCastException follows. Kind 5 builds its
 * layout inline: a row holding a leading chip, a weighted column with a date-range title and a
 * count subtitle, and a trailing chip.
 */
package app.billing.ui;

import android.view.View;

import app.chart.ChartComposables;
import app.checks.Preconditions;
import app.collections.CommonStatsUtils;
import app.compose.ComposeInline;
import app.exceptions.InvalidTypeException;
import app.graphics.ImageVector;
import app.lambdas.Function0;
import app.lambdas.Function1;
import app.lambdas.Function2;
import app.layout.Arrangements;
import app.layout.ColumnLayout;
import app.layout.ColumnLayoutFactory;
import app.layout.PaddingModifiers;
import ui.layout.RowLayout;
import app.layout.RowLayoutFactory;
import app.layout.WeightModifier;
import app.lazy.LambdaFunction;
import app.lazy.UnitValue;
import app.node.ComposeNodes;
import app.node.NodeConstructor;
import app.node.NodeFactories;
import app.node.NodeInit;
import app.node.NodeSetter;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;
import app.run.db.ComposerMarkers;
import app.run.db.CompositionLocalMap;
import app.run.db.EmptyMarker;
import app.stats.ActivityListKt;
import app.stats.OverviewChipAction;
import app.stats.OverviewData;
import app.stats.OverviewState;
import app.stats.StatsPrefsListener;
import app.stats.StatsScreenKt;
import app.text.HashUtil;
import app.typography.TextUnitType;
import app.ui.Alignment;
import app.ui.HorizontalAlignment;
import app.ui.Modifier2;
import app.ui.ModifierCompanion;
import app.ui.ModifierHelpers;
import app.ui.VerticalAlignment;
import app.ui2.AppColors;
import app.ui2.ChatComposablesKt;
import app.ui2.LocalAppColors;
import app.support.ComposeHelpers;
import app.workout.SessionType;
import workout.StatsBucket;
import app.workout.TimeSpan;
import app.workout.Totals;
import app.workout.ui.WorkoutComponents;
import app.workout3.DurationPickers;
import app.workout3.WorkoutScreens;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import localization.Localization;

public final class ContentLambda2 implements Function2 {

    /**
     * Selects the branch in invoke; values 0 to 6 each have their own case, and any other value,
     * including the 7 set by one constructor, takes the default branch.
     */
    public final int kind;
    /**
     * A String label for most kinds, but an OverviewState in kind 5 and a Function0 in kind 6;
     * invoke casts it per kind.
     */
    public final Object text;
    public final boolean enabled;
    /**
     * Holds an ImageVector, String, OverviewData, View or Modifier2 depending on the kind.
     */
    public final Object data;
    /**
     * Holds a Function1, Modifier2, Function0, StatsPrefsListener or OverviewData depending on the
     * kind.
     */
    public final Object callback;

    /**
     * The kind comes from the last argument; the int before it is not stored.
     */
    public ContentLambda2(Object data, Object text, boolean enabled, LambdaFunction callback, int i, int i2) {
        this.kind = i2;
        this.data = data;
        this.text = text;
        this.enabled = enabled;
        this.callback = callback;
    }

    public ContentLambda2(String text, Object data, boolean enabled, Object callback, int i, int i2) {
        this.kind = i2;
        this.text = text;
        this.data = data;
        this.enabled = enabled;
        this.callback = callback;
    }

    /**
     * Fixes kind 7, served by the default branch, which hands text, enabled, data as the modifier
     * and callback as the click handler to the duration chip item.
     */
    public ContentLambda2(int enabled1, String str, Modifier2 modifier, Function0 function0, boolean z2) {
        this.kind = 7;
        this.text = str;
        this.enabled = z2;
        this.data = modifier;
        this.callback = function0;
    }

    /**
     * Fixes kind 5: the View and OverviewState feed both chip actions, while the OverviewData
     * supplies the dates and counts shown between the chips.
     */
    public ContentLambda2(boolean z, View view, OverviewState overviewState, OverviewData overviewData) {
        this.kind = 5;
        this.enabled = z;
        this.data = view;
        this.text = overviewState;
        this.callback = overviewData;
    }

    /**
     * Fixes kind 6; text holds the Function0 and callback the Function1, matching the argument
     * order of the kind 6 call.
     */
    public ContentLambda2(boolean z2, Function1 function1, Modifier2 modifier2, Function0 function0, int i) {
        this.kind = 6;
        this.enabled = z2;
        this.callback = function1;
        this.data = modifier2;
        this.text = function0;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int p00 = this.kind;
        UnitValue u = UnitValue.instance;
        Object p10 = this.callback;
        Object p12 = this.data;
        Object function1 = this.text;
        switch (p00) {
            case 0:
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                // The incoming change flags are not forwarded; each delegate call gets a fixed
                // base mask passed through changedFlags.
                BillingComponents.showBillingItem((ImageVector) p12, (String) function1, this.enabled, (Function1) p10, composer, ComposeUpdater.changedFlags(1));
                return u;
            case 1:
                Composer composer2 = (Composer) p0;
                ((Number) p1).intValue();
                WorkoutComponents.InfoRow((String) function1, (String) p12, this.enabled, (Modifier2) p10, composer2, ComposeUpdater.changedFlags(1));
                return u;
            case 2:
                Composer composer9 = (Composer) p0;
                ((Number) p1).intValue();
                ActivityListKt.IconChip((String) function1, (ImageVector) p12, this.enabled, (Function0) p10, composer9, ComposeUpdater.changedFlags(3073));
                return u;
            case 3:
                Composer composer10 = (Composer) p0;
                ((Number) p1).intValue();
                StatsScreenKt.MetricList((OverviewData) p12, (OverviewState) function1, this.enabled, (StatsPrefsListener) p10, composer10, ComposeUpdater.changedFlags(1));
                return u;
            case 4:
                Composer composer11 = (Composer) p0;
                ((Number) p1).intValue();
                StatsScreenKt.PeriodLabel((OverviewData) p12, (OverviewState) function1, this.enabled, (Function0) p10, composer11, ComposeUpdater.changedFlags(1));
                return u;
            case 5:
                View view = (View) p12;
                OverviewState overviewState = (OverviewState) function1;
                OverviewData overviewData = (OverviewData) p10;
                Composer composer12 = (Composer) p0;
                int i = (Integer) p1;
                // The composer decides from bit 0 of the flags and from whether the low two bits
                // equal 2 whether to run the body; if not, skipToGroupEnd keeps the earlier
                // output.
                if (composer12.shouldExecute(i & 1, (i & 3) != 2)) {
                    Modifier2 modifier = PaddingModifiers.padding(ModifierCompanion.instance, 10, 6);
                    VerticalAlignment vertical = Alignment.centerVertically;
                    // Row children are centered vertically, and the row modifier adds padding of
                    // 10 and 6.
                    RowLayout measurePolicy = RowLayoutFactory.create(Arrangements.DEFAULT, vertical, composer12, 48);
                    int hashCode = Long.hashCode(composer12.time);
                    CompositionLocalMap compositionLocalMap = composer12.currentCompositionLocalMap();
                    Modifier2 modifier2 = ModifierHelpers.materialize(composer12, modifier);
                    ComposeNodes.Companion.getClass();
                    NodeConstructor constructor = NodeFactories.constructor;
                    // Node emission order: open a group, create the node when inserting or take
                    // the skipCurrentGroup path otherwise, then set measure policy, locals, key
                    // hash, init and modifier. The inner column repeats this order, and each group
                    // is closed by its own endReplaceableGroup.
                    composer12.startReplaceableGroup();
                    if (composer12.inserting) {
                        composer12.createNode(constructor);
                    } else {
                        composer12.skipCurrentGroup();
                    }
                    NodeSetter setMeasurePolicy = NodeFactories.setMeasurePolicy;
                    ComposeUpdater.set(composer12, measurePolicy, setMeasurePolicy);
                    NodeSetter setLocals = NodeFactories.setLocals;
                    ComposeUpdater.set(composer12, compositionLocalMap, setLocals);
                    Integer hashCodeInteger = hashCode;
                    NodeSetter setHashCode = NodeFactories.setKeyHash;
                    ComposeUpdater.setHash(composer12, hashCodeInteger, setHashCode);
                    NodeInit initNode = NodeFactories.initNode;
                    ComposeUpdater.init(composer12, initNode);
                    NodeSetter setModifier = NodeFactories.setModifier;
                    ComposeUpdater.set(composer12, modifier2, setModifier);
                    boolean disabled = !this.enabled;
                    // The action is rebuilt only when the view or state instance changes, or when
                    // nothing is remembered yet; otherwise the same callback object is reused
                    // across recompositions.
                    boolean changed = composer12.changedInstance(view) | composer12.changedInstance(overviewState);
                    Object previousAction = composer12.rememberedValue();
                    EmptyMarker emptyMarker = ComposerMarkers.instance;
                    if (changed || previousAction == emptyMarker) {
                        // Mode 0 of OverviewChipAction; the trailing chip uses mode 1 with the
                        // same view and state.
                        previousAction = new OverviewChipAction(view, overviewState, 0);
                        composer12.updateRememberedValue(previousAction);
                    }
                    // Leading chip: first argument true, and disabled whenever enabled is false.
                    StatsScreenKt.AnimatedChipBorder(true, disabled, (Function0) previousAction, composer12, 6);
                    // Constant weight check; never fails.
                    if (!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // The column gets weight 1.0 within the row.
                    WeightModifier weight = new WeightModifier(1.0F, true);
                    HorizontalAlignment horizontal = Alignment.centerHorizontally;
                    ColumnLayout measurePolicy3 = ColumnLayoutFactory.create(Arrangements.weighted(1), horizontal, composer12, 54);
                    int hashCode3 = Long.hashCode(composer12.time);
                    CompositionLocalMap compositionLocalMap3 = composer12.currentCompositionLocalMap();
                    Modifier2 modifier5 = ModifierHelpers.materialize(composer12, weight);
                    composer12.startReplaceableGroup();
                    if (composer12.inserting) {
                        composer12.createNode(constructor);
                    } else {
                        composer12.skipCurrentGroup();
                    }
                    ComposeUpdater.set(composer12, measurePolicy3, setMeasurePolicy);
                    ComposeUpdater.set(composer12, compositionLocalMap3, setLocals);
                    // Same key-hash and init steps as in the row above, done through one helper
                    // call.
                    ComposeInline.applyKeyHash(hashCode3, composer12, setHashCode, composer12, initNode);
                    ComposeUpdater.set(composer12, modifier5, setModifier);
                    TimeSpan repo = overviewData.span;
                    // The range start is the first bucket's start when any bucket exists; an empty
                    // bucket list falls back to the span start.
                    StatsBucket firstBucket = (StatsBucket) CommonStatsUtils.firstOrNull((List) overviewData.buckets);
                    long startMillis = firstBucket != null ? firstBucket.startMillis : repo.start;
                    // The end is the span's last millisecond, capped at the current time. For a
                    // span ending at 1000: when now is 800 the end is 800, and when now is 2000 it
                    // is 999.
                    long endMillis = Math.min(repo.end - 1L, System.currentTimeMillis());
                    Localization localization = Localization.INSTANCE;
                    // Both ends use the date pattern "dMMMM" and are joined by " - ".
                    String text = HashUtil.join(localization.formatPattern(startMillis, "dMMMM"), " - ", localization.formatPattern(endMillis, "dMMMM"));
                    long titleSize = ComposeHelpers.packDouble(12.5);
                    TextUnitType titleWeight = TextUnitType.heading;
                    AppColors appColors = (AppColors) composer12.consume(LocalAppColors.instance);
                    ChatComposablesKt.chatText(text, null, appColors.textPrimary, null, titleSize, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, ChartComposables.defaultTextStyle, composer12, 1597440, 12582912, 130986);

                    String text2;
                    // For the Volume metric the subtitle counts buckets and may flag a running
                    // period; for other metrics it counts workouts from the totals.
                    if (overviewState.metric().kind() == SessionType.Volume) {
                        List d = (List) overviewData.buckets;
                        Iterable bucketIterable = d;
                        int i2 = 0;
                        // i2 turns 1 only when some bucket is partial; an empty collection gives 0
                        // without iterating.
                        if (bucketIterable instanceof Collection && ((Collection) bucketIterable).isEmpty()) {
                            i2 = 0;
                        }
                        else {
                            Iterator it = bucketIterable.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    i2 = 0;
                                    break;
                                }
                                Object element = it.next();
                                StatsBucket bucket = (StatsBucket) element;
                                if (bucket.isPartial) {
                                    i2 = 1;
                                    break;
                                }
                            }
                        }
                        // Period ordinals 0, 1 and 2 choose the day, week and month plural keys
                        // and running suffixes, and any other ordinal throws. Example: 3 weekly
                        // buckets with one partial give the week_bucket plural for 3, then " · "
                        // and the stats_week_running text.
                        int ordinal = overviewData.period.ordinal();
                        String str5 = "";
                        String text22;
                        if (ordinal == 0) {
                            Localization localization1 = Localization.INSTANCE;
                            String str6 = Localization.getPlural(d.size(), "day");
                            if (i2 != 0) {
                                str5 = " \u00b7 ".concat(Localization.getString2("stats_today_running"));
                            }
                            text22 = HashUtil.concat(str6, str5);
                        } else if (ordinal == 1) {
                            Localization localization2 = Localization.INSTANCE;
                            String str7 = Localization.getPlural(d.size(), "week_bucket");
                            if (i2 != 0) {
                                str5 = " \u00b7 ".concat(Localization.getString2("stats_week_running"));
                            }
                            text22 = HashUtil.concat(str7, str5);
                        } else if (ordinal == 2) {
                            Localization localization3 = Localization.INSTANCE;
                            String str8 = Localization.getPlural(d.size(), "month_bucket");
                            if (i2 != 0) {
                                str5 = " \u00b7 ".concat(Localization.getString2("stats_month_running"));
                            }
                            text22 = HashUtil.concat(str8, str5);
                        } else {
                            throw new InvalidTypeException(false);
                        }
                        text2 = text22;
                    } else {
                        Totals f = overviewData.totals;
                        // Counts both kinds of workout; primaryCount 4 and secondaryCount 2 give
                        // the plural for 6.
                        text2 = Localization.getPlural(f.primaryCount + f.secondaryCount, "workout");
                    }
                    long subtitleSize = ComposeHelpers.packDouble(9.5);
                    TextUnitType subtitleWeight = TextUnitType.body;
                    AppColors appColors2 = (AppColors) composer12.consume(LocalAppColors.instance);
                    ChatComposablesKt.chatText(text2, null, appColors2.textSecondary, null, subtitleSize, subtitleWeight, null, 0L, null, 0L, 0, false, 0, 0, ChartComposables.defaultTextStyle, composer12, 1597440, 12582912, 130986);
                    // Closes the column group; the second endReplaceableGroup further down closes
                    // the row.
                    composer12.endReplaceableGroup(true);
                    // The trailing chip is active only when selectedIndex is 0 or more.
                    boolean hasSelection = overviewState.selectedIndex() >= 0;
                    boolean changed2 = composer12.changedInstance(view) | composer12.changedInstance(overviewState);
                    Object nextAction = composer12.rememberedValue();
                    if (changed2 || nextAction == emptyMarker) {
                        nextAction = new OverviewChipAction(view, overviewState, 1);
                        composer12.updateRememberedValue(nextAction);
                    }
                    // Trailing chip: first argument false, and its state comes from the selection,
                    // not from enabled.
                    StatsScreenKt.AnimatedChipBorder(false, hasSelection, (Function0) nextAction, composer12, 6);
                    composer12.endReplaceableGroup(true);
                } else {
                    composer12.skipToGroupEnd();
                }
                return u;
            case 6:
                Composer composer13 = (Composer) p0;
                ((Number) p1).intValue();
                // Arguments go out as enabled, callback, data, text, matching the kind 6
                // constructor's assignments.
                WorkoutScreens.ArmButton(this.enabled, (Function1) p10, (Modifier2) p12, (Function0) function1, composer13, ComposeUpdater.changedFlags(49));
                return u;
            default:
                Composer composer14 = (Composer) p0;
                ((Number) p1).intValue();
                // Reached for kind 7 and for any kind not handled above.
                DurationPickers.chipItem((String) function1, this.enabled, (Modifier2) p12, (Function0) p10, composer14, ComposeUpdater.changedFlags(1));
                return u;
        }
    }
}
