/*
 * Draws one part of the stats overview for a given data and state pair, choosing the part by kind.
 * Kinds 0, 1 and 3 forward to EmptyState, FilterDropdown and StatsContent, any other kind except 2
 * goes to ChartBackground, and kind 2 builds its layout inline. Kind 2 lays out a column whose
 * first child is a header row with a goal-specific title, a weighted spacer and the filter
 * dropdown. Below the header, the column shows a notice when there are fewer than three points.
 * Otherwise it shows a trend chart, a legend and an optional sentence comparing the first and last
 * points.
 */
package app.stats;

import app.collections.Lists;
import app.compose.NodeHelpers;
import app.lazy.UnitValue;
import app.math.MathUtils;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;
import app.run.db.ComposerEmpty;
import app.run.db.LocalValueMap;
import app.support.TextStyles;
import app.theme.TextUnits;
import app.ui2.AppColors;
import app.ui2.AppText;
import app.ui2.LocalColors;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import localization.Localization;
import ui.internal.Checks;
import ui.layout.Arrangements;
import ui.layout.ColumnLayout;
import ui.layout.ColumnMeasure;
import ui.layout.LayoutModifiers;
import ui.layout.LayoutWeight;
import ui.layout.RowLayout;
import ui.layout.RowMeasure;
import ui.modifier.Alignment;
import ui.modifier.Modifier2;
import ui.modifier.ModifierCompanion;
import ui.modifier.ModifierUtils;
import ui.modifier.VerticalAlignment;
import ui.node.ComposeInitializer;
import ui.node.ComposeNodeFactory;
import ui.node.ComposeSetter;
import ui.node.LayoutNodeSetters;
import ui.text.TextWeight;
import workout.GoalType;
import workout.StatsPoint;

import java.util.List;

/**
 * kind is fixed at construction and only selects which branch of invoke runs; data and state are
 * passed through or read by every branch.
 */
public final class StatsContent implements Function2 {
    public final int kind;
    public final OverviewData data;
    public final OverviewState state;

    /**
     * The two-argument form always builds the inline column and header layout of kind 2.
     */
    public StatsContent(OverviewData data, OverviewState state) {
        this.kind = 2;
        this.data = data;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        UnitValue unit = UnitValue.instance;
        OverviewState state = this.state;
        OverviewData data = this.data;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                StatsScreenKt.EmptyState(data, state, composer, ComposeUpdater.changedFlags(1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                StatsScreenKt.FilterDropdown(data, state, composer, ComposeUpdater.changedFlags(1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                // Bit 0 of the flags, and whether the low two bits equal 2, decide through
                // shouldExecute whether this pass runs or skips to the end of the group.
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // The column spaces its children by 6 and aligns them to the start. Every
                    // later child, the header row included, is emitted between this node start and
                    // the matching end(true) near the bottom.
                    ColumnMeasure columnMeasure = ColumnLayout.measurePolicy(Arrangements.spacedBy(6), Alignment.start, composer, 6);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap localMap = composer.currentLocalMap();
                    ModifierCompanion modifier = ModifierCompanion.instance;
                    Modifier2 materialized = ModifierUtils.materialize(composer, modifier);
                    ComposeNodeFactory factory = LayoutNodeSetters.constructor;
                    // A fresh layout node is created only while the composer is inserting;
                    // otherwise the existing node is reused, and the setters below are applied to
                    // it either way.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeSetter setMeasurePolicy = LayoutNodeSetters.setMeasurePolicy;
                    // Measure policy, local map, key hash, initializer and modifier are applied in
                    // this order to the node just started, and the row below repeats the same
                    // sequence.
                    ComposeUpdater.set(composer, columnMeasure, setMeasurePolicy);
                    ComposeSetter setLocalMap = LayoutNodeSetters.setLocalMap;
                    ComposeUpdater.set(composer, localMap, setLocalMap);
                    Integer hash = hashCode;
                    ComposeSetter setCompositeKeyHash = LayoutNodeSetters.setCompositeKeyHash;
                    ComposeUpdater.setCompositeHash(composer, hash, setCompositeKeyHash);
                    ComposeInitializer initializer = LayoutNodeSetters.initializer;
                    ComposeUpdater.apply(composer, initializer);
                    ComposeSetter setModifier = LayoutNodeSetters.setModifier;
                    ComposeUpdater.set(composer, materialized, setModifier);
                    VerticalAlignment alignment = Alignment.centerVertically;
                    // The header row centres its children vertically and starts them at the
                    // leading edge.
                    RowMeasure rowMeasure = RowLayout.measurePolicy(Arrangements.start, alignment, composer, 48);
                    int rowHashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap rowLocalMap = composer.currentLocalMap();
                    Modifier2 rowMaterialized = ModifierUtils.materialize(composer, modifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.set(composer, rowMeasure, setMeasurePolicy);
                    ComposeUpdater.set(composer, rowLocalMap, setLocalMap);
                    NodeHelpers.setHashAndApply(rowHashCode, composer, setCompositeKeyHash, composer, initializer);
                    ComposeUpdater.set(composer, rowMaterialized, setModifier);
                    // Pace goals get the pace title key; every other goal type falls back to the
                    // pulse title.
                    String title = Localization.getString(state.getGoalType() == GoalType.Pace ? "stats_pace_title" : "stats_pulse_title");
                    long fontSize = TextUnits.sp(12.5);
                    TextWeight weight = TextWeight.emphasized;
                    AppText.text(title, null, ((AppColors) composer.consume(LocalColors.current)).textPrimary, null, fontSize,
                            weight, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.standard, composer, 1597440, 12582912,
                            130986);
                    // The weight must be positive before a LayoutWeight is built; with the
                    // constant 1.0 here the check never throws.
                    if (!(1.0F > 0.0)) {
                        Checks.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // The weighted spacer separates the title from the dropdown that follows it.
                    LayoutModifiers.spacer(composer, new LayoutWeight(1.0F, true));
                    StatsScreenKt.FilterDropdown(data, state, composer, 0);
                    // Closes the header row node, so later children belong to the outer column.
                    composer.end(true);
                    Object points = data.points;
                    // Fewer than three points, including an empty list, show only a notice with
                    // the count instead of a chart.
                    if (((List) points).size() < 3) {
                        // Each branch opens its own replace group with a distinct constant key, so
                        // the composer can tell which branch produced the slots on a later pass.
                        composer.startReplaceGroup(-1862396612);
                        StatsScreenKt.TooFewPoints(((List) points).size(), 0, composer);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1862309843);
                        GoalType goalType = state.getGoalType();
                        // The selection callback is kept in the composer's remembered slot and is
                        // rebuilt only when state changed or nothing was stored yet.
                        boolean changed = composer.changed(state);
                        Object onSelect = composer.rememberedValue();
                        if (changed || onSelect == ComposerEmpty.instance) {
                            onSelect = new OverviewStateAction(state, 1);
                            composer.updateRememberedValue(onSelect);
                        }
                        StatsChartKt.TrendChart((List) points, goalType, (Function1) onSelect, composer, 0);
                        // The loop stops at the first highlighted point; the legend receives false
                        // only when no point is highlighted.
                        boolean anyHighlighted = false;
                        for (Object point : (Iterable) points) {
                            if (((StatsPoint) point).highlighted) {
                                anyHighlighted = true;
                                break;
                            }
                        }
                        StatsScreenKt.MarkedLegend(anyHighlighted, composer, 0);
                        GoalType trendType = state.getGoalType();
                        int size = ((List) points).size();
                        // Trend message compares the first and the last point of the list
                        String trend = null;
                        // This is always true here because the outer branch already required three
                        // or more points.
                        if (size >= 3) {
                            StatsPoint first = (StatsPoint) Lists.first((List) points);
                            StatsPoint last = (StatsPoint) Lists.last((List) points);
                            // Only ordinals 4 and 5 yield a sentence. Ordinal 4 uses the pace keys
                            // with a flat band under 3.0, and ordinal 5 uses the pulse keys with a
                            // band under 2.0. Any other ordinal leaves trend null, so no text is
                            // drawn.
                            int ordinal = trendType.ordinal();
                            if (ordinal != 4) {
                                if (ordinal == 5) {
                                    // A positive delta means the first value is higher than the
                                    // last and reads as better. For example, first 150 and last
                                    // 144 give 6.0, which is past the 2.0 band, so the better
                                    // message gets 6.
                                    double delta = first.value - last.value;
                                    if (Math.abs(delta) < 2.0) {
                                        trend = Localization.getString("stats_pulse_flat");
                                    } else {
                                        // Rounding the absolute delta keeps the number in the
                                        // message positive whichever way the trend runs.
                                        int rounded = MathUtils.roundToInt(Math.abs(delta));
                                        if (delta > 0.0) {
                                            trend = Localization.format("stats_pulse_better", rounded);
                                        } else {
                                            trend = Localization.format("stats_pulse_worse", rounded);
                                        }
                                    }
                                }
                            } else {
                                // For example, first 330 and last 336 give -6.0, outside the 3.0
                                // band, so the worse message is formatted with 6. A delta of -2.5
                                // would instead give the flat message.
                                double delta = first.value - last.value;
                                if (Math.abs(delta) < 3.0) {
                                    trend = Localization.getString("stats_pace_flat");
                                } else {
                                    int rounded = MathUtils.roundToInt(Math.abs(delta));
                                    if (delta > 0.0) {
                                        trend = Localization.format("stats_pace_better", rounded);
                                    } else {
                                        trend = Localization.format("stats_pace_worse", rounded);
                                    }
                                }
                            }
                        }
                        // The null and non-null cases open groups with different keys, and the
                        // single end after the branch closes whichever one was opened.
                        if (trend == null) {
                            composer.startReplaceGroup(-1861988343);
                        } else {
                            composer.startReplaceGroup(-1861988342);
                            Modifier2 trendModifier = LayoutModifiers.padding(modifier, 0.0F, 2, 0.0F, 0.0F, 13);
                            long trendSize = TextUnits.spInt(11);
                            AppText.text(trend, trendModifier, ((AppColors) composer.consume(LocalColors.current)).textSecondary,
                                    null, trendSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0,
                                    262120);
                        }
                        // The first end closes the trend-text group, and the second closes the
                        // chart branch group opened before the chart.
                        composer.end(false);
                        composer.end(false);
                    }
                    // Closes the outer column node opened at the top of this branch.
                    composer.end(true);
                } else {
                    // When shouldExecute reports no work, the group's contents are skipped as a
                    // whole.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                StatsScreenKt.StatsContent(data, state, composer, ComposeUpdater.changedFlags(1));
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                StatsScreenKt.ChartBackground(data, state, composer, ComposeUpdater.changedFlags(1));
                return unit;
            }
        }
    }

    /**
     * i2 becomes the kind and so selects the branch that invoke runs.
     */
    public StatsContent(OverviewData overviewData, OverviewState overviewState, int i, int i2) {
        this.kind = i2;
        this.data = overviewData;
        this.state = overviewState;
    }
}
