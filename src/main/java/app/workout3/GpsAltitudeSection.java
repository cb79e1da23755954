/*
 * Composable body with two modes, chosen by which constructor is used. The
 * list/AltitudeData/double/String constructor sets variant 0, which draws an elevation column. The
 * five-argument constructor sets variant 1, which delegates to ElevationCharts.trackPanel. The
 * same three Object fields hold different types per variant (points, altitude data and wait text,
 * or track controller, track summary and elevation profile), so invoke casts them according to
 * $variant. In variant 0 the column holds a header, an elevation chart fed with ascent, descent
 * and the stored gain, and a label naming the elevation source.
 */
package app.workout3;

import actions.TrackController;

import charts.ChartHeaders;
import charts.ElevationCharts;

import composable.ComposableLambdas;

import errors.NoBranchException;

import functions.Function1;
import functions.Function2;

import glyphs.GlyphIcons;

import handlers.ChartCallback;

import app.billing.ui.NamedScreenInvoker;

import lang.Unit;

import layout.Arrangements;
import layout.ColumnMeasurePolicy;
import layout.Columns;

import material.ColorScheme;
import material.ColorSchemes;
import material.Texts;

import workout.AltitudeData;
import model.ElevationProfile;
import model.TrackSummary;

import modifier.Alignments;
import modifier.ComposedModifiers;
import modifier.EmptyModifier;
import modifier.Modifier;

import node.ComposeUiNode;
import node.NodeFactory;
import node.NodeSetters;

import runtime.ComposeRuntime;
import app.run.db.Composer;
import runtime.ComposerKt;
import runtime.CompositionLocal;
import runtime.CompositionLocalMap;

import localization.Localization;

import units.MetricLocaleCheck;

import util.UiUtils;

import vector.VectorIcon;

import java.util.List;

public final class GpsAltitudeSection implements Function2 {
    public final int $variant;
    public final Object $points;
    public final Object $elevData;
    /**
     * Passed unconverted to both the elevation chart and trackPanel; unlike ascent and descent it
     * is never turned into feet.
     */
    public final double $gpsElevationGain;
    public final Object $waitText;

    public GpsAltitudeSection(List list, AltitudeData altitudeData, double d, String str) {
        this.$variant = 0;
        this.$points = list;
        this.$elevData = altitudeData;
        this.$gpsElevationGain = d;
        this.$waitText = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.$variant;
        Unit unit = Unit.INSTANCE;
        Object third = this.$waitText;
        Object second = this.$elevData;
        Object first = this.$points;
        switch (variant) {
            case 0:
                {
                    List points = (List) first;
                    AltitudeData altitudeData = (AltitudeData) second;
                    String waitText = (String) third;
                    Composer $composer = (Composer) obj;
                    int $changed = (Integer) obj2;
                    // Work happens only when shouldExecute agrees. Its second argument is true
                    // unless the two low bits of $changed equal exactly 2; when it fails, the
                    // group is skipped with skipToGroupEnd.
                    if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                        // Column children are spaced 12 apart and aligned to the start.
                        ColumnMeasurePolicy columnPolicy = Columns.measurePolicy(Arrangements.spacedBy(12), Alignments.start, $composer, 6);
                        int keyHash = Long.hashCode($composer.compoundKeyHash);
                        CompositionLocalMap localMap = $composer.currentLocalMap();
                        Modifier materialized = ComposedModifiers.materialize($composer, EmptyModifier.INSTANCE);
                        ComposeUiNode.Companion.getClass();
                        NodeFactory factory = NodeSetters.constructor;
                        // Starts the column node: a new node is created from
                        // NodeSetters.constructor while inserting, otherwise the existing one is
                        // reused. The setters below push the measure policy, local map, key hash
                        // and modifier onto it, and the node stays open until end(true).
                        $composer.startReusableNode();
                        if ($composer.inserting) {
                            $composer.createNode(factory);
                        } else {
                            $composer.useNode();
                        }
                        ComposeRuntime.set($composer, columnPolicy, NodeSetters.setMeasurePolicy);
                        ComposeRuntime.set($composer, localMap, NodeSetters.setLocalMap);
                        ComposeRuntime.setIfChanged($composer, keyHash, NodeSetters.setKeyHash);
                        ComposeRuntime.init($composer, NodeSetters.applyCallback);
                        ComposeRuntime.set($composer, materialized, NodeSetters.setModifier);
                        VectorIcon altitudeIcon = GlyphIcons.altitudeIcon();
                        CompositionLocal localColors = ColorSchemes.localColors;
                        long iconColor = ((ColorScheme) $composer.consume(localColors)).primary;
                        Localization localization = Localization.INSTANCE;
                        // The header's trailing content is a lambda holding waitText, remembered
                        // under a fixed integer key, so the wait text reaches the header through
                        // that lambda rather than as a plain argument.
                        ChartHeaders.header(altitudeIcon, iconColor, Localization.getString("gps_wait_altitude"), ComposableLambdas.remember(401897420, new NamedScreenInvoker(11, waitText), $composer), $composer,
                                3072);
                        double ascent = altitudeData.ascent;
                        // Convert metres to feet for imperial users
                        if (MetricLocaleCheck.isImperial()) {
                            // Example: an ascent of 100 m becomes 328.084.
                            ascent *= 3.28084;
                        }
                        double descent = altitudeData.descent;
                        // Descent gets the same metres-to-feet factor, with isImperial checked a
                        // second time.
                        double shownDescent = MetricLocaleCheck.isImperial() ? descent * 3.28084 : descent;
                        // The chart callback is made once. On first composition the slot holds
                        // ComposerKt.Empty, so a ChartCallback is created and stored; later passes
                        // read the stored one back.
                        Object rememberedCallback = $composer.rememberedValue();
                        if (rememberedCallback == ComposerKt.Empty) {
                            rememberedCallback = new ChartCallback(20);
                            $composer.updateRememberedValue(rememberedCallback);
                        }
                        Function1 chartCallback = (Function1) rememberedCallback;
                        ElevationCharts.elevationChart(points, ascent, shownDescent, this.$gpsElevationGain, null, null, chartCallback, $composer, 1794048);
                        // The source is mapped by ordinal: 0 gives "elevation_src_gps", 1 gives
                        // "elevation_src_baro", 2 gives "elevation_src_terrain", and any other
                        // ordinal throws NoBranchException.
                        int ordinal = altitudeData.source.ordinal();
                        String sourceLabel;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new NoBranchException(false);
                                }
                                sourceLabel = Localization.getString("elevation_src_terrain");
                            } else {
                                sourceLabel = Localization.getString("elevation_src_baro");
                            }
                        } else {
                            sourceLabel = Localization.getString("elevation_src_gps");
                        }
                        long labelSize = UiUtils.sp(11);
                        // The label is drawn at 11 sp in the theme's onSurfaceVariant color.
                        Texts.text(sourceLabel, null, ((ColorScheme) $composer.consume(localColors)).onSurfaceVariant, null, labelSize, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, $composer, 24576, 0, 262122);
                        // Closes the column node opened by startReusableNode.
                        $composer.end(true);
                    } else {
                        $composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    TrackController trackController = (TrackController) first;
                    TrackSummary trackSummary = (TrackSummary) second;
                    ElevationProfile elevationProfile = (ElevationProfile) third;
                    Composer $composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The passed integer is ignored here too, and the flags come from
                    // updateChangedFlags(1).
                    int $changed = ComposeRuntime.updateChangedFlags(1);
                    ElevationCharts.trackPanel(trackController, trackSummary, this.$gpsElevationGain, elevationProfile, $composer, $changed);
                    return unit;
                }
        }
    }

    /**
     * Sets variant 1 and stores the track values in the fields that variant 0 uses for points,
     * altitude data and wait text; the flags argument is not kept.
     */
    public GpsAltitudeSection(TrackController trackController, TrackSummary trackSummary, double d, ElevationProfile elevationProfile, int flags) {
        this.$variant = 1;
        this.$points = trackController;
        this.$elevData = trackSummary;
        this.$gpsElevationGain = d;
        this.$waitText = elevationProfile;
    }
}
