/*
 * Draws pace and zone sections, picking one of three bodies by variant, which each constructor
 * fixes: 0 for the zone details column, 1 to replay ActivityPanelKt.ZoneDetails and 2 for the pace
 * chart section. The four Object fields kind, data, timeline and extra hold different types per
 * variant and are cast back in invoke, so their contents must match the constructor used. Bodies 0
 * and 2 emit their own layout nodes through the composer and call other ActivityPanelKt and
 * ChartComposables functions. Body 1 only forwards.
 */
package app.chart;

import app.sync3.ActivityType;
import app.text.ActionDispatcher;
import app.workout2.WorkoutComposables;
import app.workout2.WorkoutData;
import colors.CursorUtil;
import app.ui2.y6_2;
import ui.layout.c2_2;
import ui.layout.g1_2;
import ui.layout.v1_2;
import ui.layout.x1_2;
import app.run.db.n1_2;
import icons.Preconditions;
import java.util.ArrayList;
import app.measurement.ExerciseKind;
import localization.Localization;
import ui.theme.RoundedCorners;
import workout.PaceData;
import workout.Segment;
import workout.TimelineData;
import workout.TimelineSelection;
import workout.ZoneMode;

public final class PaceChartSection implements wg.e_2 {
    // 0 runs the zone details body, 1 restarts ActivityPanelKt.ZoneDetails, 2 runs the pace chart section body
    public final int variant;
    public final Object kind;
    public final Object data;
    public final double value;
    public final Object timeline;
    public final Object extra;

    /**
     * Variant 2 constructor: the pace data goes in kind, segments in data, the selection in
     * timeline and the chart content in extra.
     */
    public PaceChartSection(PaceData paceData, ArrayList segments, double value, TimelineSelection selection, wg.e_2 content) {
        variant = 2;
        kind = paceData;
        data = segments;
        this.value = value;
        timeline = selection;
        extra = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        u1.o_2 companion = u1.o_2.a;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object extra = this.extra;
        Object timeline = this.timeline;
        Object data = this.data;
        Object kind = this.kind;
        switch (variant) {
            case 0:
                {
                    ZoneMode zoneMode = (ZoneMode) kind;
                    WorkoutData workoutData = (WorkoutData) data;
                    TimelineData timelineData = (TimelineData) timeline;
                    RoutePalette routePalette = (RoutePalette) extra;
                    g1.t_2 composer = (g1.t_2) composerArg;
                    int flags = (Integer) changedArg;
                    // The body runs only when T accepts the flags; for instance, flags 2 gives
                    // T(0, false) and flags 1 gives T(1, true). Otherwise W is called and nothing
                    // is emitted.
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        u1.r_2 modifier = f0.d_2.y(c2_2.e(companion, 1.0F), 11);
                        f0.x_2 columnPolicy = f0.w_2.a(f0.j_2.g(8), u1.c_2.F, composer, 6);
                        int hash = Long.hashCode(composer.T);
                        n1_2 localMap = composer.m();
                        u1.r_2 materialized = u1.a_2.c(composer, modifier);
                        u2.h_2.C.getClass();
                        u2.f_2 constructor = u2.g_2.b;
                        composer.f0();
                        // The composer's S flag chooses between building a new node with l and
                        // calling p0. The five setters below then run on either path, with the
                        // measure policy first and the modifier last.
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, columnPolicy, u2.g_2.f);
                        g1.u_2.D(composer, localMap, u2.g_2.e);
                        g1.u_2.v(composer, hash, u2.g_2.g);
                        g1.u_2.z(composer, u2.g_2.h);
                        g1.u_2.D(composer, materialized, u2.g_2.d);
                        // The same amount goes to whichever card the zone mode picks and then to
                        // InfoRows.
                        double amount = value;
                        // The zone mode ordinal selects the card: 0 draws the pace card, 1 the
                        // zone summary with the timeline and 2 the phase row. Each branch is
                        // bracketed by c0 with its own key and q(false).
                        switch (zoneMode.ordinal()) {
                            case 0:
                                composer.c0(1200244430);
                                ActivityPanelKt.drawPaceCard(workoutData, amount, routePalette, composer, 0);
                                composer.q(false);
                                break;
                            case 1:
                                composer.c0(1200241785);
                                ActivityPanelKt.showZoneSummary(workoutData, timelineData, amount, routePalette, composer, 0);
                                composer.q(false);
                                break;
                            case 2:
                                composer.c0(1200246777);
                                ActivityPanelKt.drawPhaseRow(workoutData, timelineData, amount, routePalette, composer, 0);
                                composer.q(false);
                                break;
                            default:
                                // Any other ordinal still calls q(false) after its c0 before
                                // throwing a3.e_2, so every path makes one q(false) call per c0.
                                composer.c0(1200240126);
                                composer.q(false);
                                throw new a3.e_2(false);
                        }
                        // Runs after the chosen card, inside the same column, for every zone mode
                        // that did not throw.
                        ActivityPanelKt.InfoRows(workoutData, timelineData, amount, zoneMode, composer, 0);
                        // Paired with the f0 above. Each f0 call in this class is followed by
                        // exactly one q(true) after that node's children.
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return unit;
                }
            case 1:
                {
                    WorkoutData workoutData = (WorkoutData) data;
                    TimelineData timelineData = (TimelineData) timeline;
                    ZoneMode zoneMode = (ZoneMode) kind;
                    RoutePalette routePalette = (RoutePalette) extra;
                    g1.t_2 composer = (g1.t_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Replay path: the values are cast back from the fields set by the
                    // six-argument constructor and passed on with flags of 1.
                    int updatedFlags = g1.u_2.G(1);
                    ActivityPanelKt.ZoneDetails(workoutData, timelineData, value, zoneMode, routePalette, composer, updatedFlags);
                    return unit;
                }
            default:
                {
                    PaceData paceData = (PaceData) kind;
                    ArrayList segments = (ArrayList) data;
                    TimelineSelection selection = (TimelineSelection) timeline;
                    wg.e_2 content = (wg.e_2) extra;
                    g1.t_2 composer = (g1.t_2) composerArg;
                    int flags = (Integer) changedArg;
                    u1.i_2 centerVertically = u1.c_2.D;
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        // The outer column uses spacing g(10) and holds, from top to bottom, the
                        // header card, the chart and the legend row.
                        f0.x_2 columnPolicy = f0.w_2.a(f0.j_2.g(10), u1.c_2.F, composer, 6);
                        int hash = Long.hashCode(composer.T);
                        n1_2 localMap = composer.m();
                        u1.r_2 materialized = u1.a_2.c(composer, companion);
                        u2.h_2.C.getClass();
                        u2.f_2 constructor = u2.g_2.b;
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        // These setters are kept in locals so that the legend row below can reuse
                        // them; the per-item nodes read the same u2.g_2 values again.
                        u2.e_2 setMeasurePolicy = u2.g_2.f;
                        g1.u_2.D(composer, columnPolicy, setMeasurePolicy);
                        u2.e_2 setLocalMap = u2.g_2.e;
                        g1.u_2.D(composer, localMap, setLocalMap);
                        Integer hashValue = hash;
                        u2.e_2 setHash = u2.g_2.g;
                        g1.u_2.v(composer, hashValue, setHash);
                        u2.d_2 applyHash = u2.g_2.h;
                        g1.u_2.z(composer, applyHash);
                        u2.e_2 setModifier = u2.g_2.d;
                        g1.u_2.D(composer, materialized, setModifier);
                        h2.f_2 icon = Preconditions.paceIcon();
                        // The header card receives the pace icon, field a of the value read from
                        // d1.r0_2.a, and the localized string for key pace.
                        long accent = ((d1.q0_2) composer.k(d1.r0_2.a)).a;
                        Localization localization = Localization.INSTANCE;
                        ChartComposables.LabeledIconCard(icon, accent, Localization.getString("pace"), WorkoutComposables.paceContent, composer, 3072);
                        // If Q yields g1.o_2.a, a new ActionDispatcher(13) is built and passed to
                        // m0. Any other result from Q is used as it is for onSelect.
                        Object remembered = composer.Q();
                        if (remembered == g1.o_2.a) {
                            remembered = new ActionDispatcher(13);
                            composer.m0(remembered);
                        }
                        wg.c_2 onSelect = (wg.c_2) remembered;
                        // 196608 is passed here without the low bit; ChartLayout's replay of this
                        // same call uses 196609.
                        ActivityPanelKt.PaceChart(paceData, segments, value, selection, content, onSelect, composer, 196608);
                        // gap is used twice: as the legend row spacing and as the first size
                        // argument of each coloured box.
                        float gap = 12;
                        x1_2 rowPolicy = v1_2.a(f0.j_2.g(gap), centerVertically, composer, 54);
                        int rowHash = Long.hashCode(composer.T);
                        n1_2 rowLocalMap = composer.m();
                        u1.r_2 rowModifier = u1.a_2.c(composer, companion);
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, rowPolicy, setMeasurePolicy);
                        g1.u_2.D(composer, rowLocalMap, setLocalMap);
                        j6.a_2.u(rowHash, composer, setHash, composer, applyHash);
                        g1.u_2.D(composer, rowModifier, setModifier);
                        // c0 with this key is paired with the q(false) that follows the legend
                        // loop.
                        composer.c0(-1959677067);
                        ExerciseKind kinds = ActivityType.Companion;
                        // Collects each segment's activity in segment order, duplicates included.
                        // An empty segment list gives an empty list and so no legend items, while
                        // the row, the g1_2 element and the hint are still drawn.
                        ArrayList activities = new ArrayList<>(jg.n_2.B0(segments, 10));
                        int size = segments.size();
                        int index = 0;
                        while (index < size) {
                            Object item = segments.get(index);
                            index++;
                            activities.add(((Segment) item).activity);
                        }
                        kinds.getClass();
                        // One legend item is emitted for each element of this result, in its
                        // order.
                        ArrayList distinct = ExerciseKind.distinctKinds(activities);
                        int count = distinct.size();
                        int position = 0;
                        while (position < count) {
                            Object element = distinct.get(position);
                            position++;
                            ActivityType activityType = (ActivityType) element;
                            // Each item is its own row with spacing g(4). It holds a box sized by
                            // c2_2.l with 12 and 8, shaped by RoundedCorners(2) and coloured from
                            // 0.35F and CursorUtil.activityColor, followed by the activity's label
                            // at size 10.5.
                            x1_2 itemPolicy = v1_2.a(f0.j_2.g(4), centerVertically, composer, 54);
                            int itemHash = Long.hashCode(composer.T);
                            n1_2 itemLocalMap = composer.m();
                            u1.r_2 itemModifier = u1.a_2.c(composer, companion);
                            u2.h_2.C.getClass();
                            u2.f_2 itemConstructor = u2.g_2.b;
                            composer.f0();
                            if (composer.S) {
                                composer.l(itemConstructor);
                            } else {
                                composer.p0();
                            }
                            g1.u_2.D(composer, itemPolicy, u2.g_2.f);
                            g1.u_2.D(composer, itemLocalMap, u2.g_2.e);
                            g1.u_2.v(composer, itemHash, u2.g_2.g);
                            g1.u_2.z(composer, u2.g_2.h);
                            g1.u_2.D(composer, itemModifier, u2.g_2.d);
                            f0.q_2.a(z.n_2.f(y1.h_2.b(c2_2.l(companion, gap, 8), new RoundedCorners(2)),
                                    b2.v_2.b(0.35F, CursorUtil.activityColor(activityType, composer)), b2.c0_2.b), composer, 0);
                            String label = activityType.label();
                            long labelSize = ck.y_2.t(10.5);
                            y6_2.b(label, null, ((d1.q0_2) composer.k(d1.r0_2.a)).s, null, labelSize, null, null, 0L, null, 0L, 0, false,
                                    0, 0, ChartComposables.labelStyle, composer, 24576, 12582912, 131050);
                            // One q(true) per item, matching the f0 at the top of the loop body.
                            composer.q(true);
                        }
                        composer.q(false);
                        if (!(1.0F > 0.0)) {
                            g0.a_2.a("invalid weight; must be greater than zero");
                        }
                        // After the legend items, an element built with g1_2(1.0F, true) sits
                        // before the hint text in the same row.
                        f0.d_2.g(composer, new g1_2(1.0F, true));
                        Localization hintLocalization = Localization.INSTANCE;
                        // The hint text is drawn at size 10, using the same colour field s and
                        // ChartComposables.labelStyle as the legend labels.
                        String hint = Localization.getString("pace_chart_hint");
                        long hintSize = ck.y_2.u(10);
                        y6_2.b(hint, null, ((d1.q0_2) composer.k(d1.r0_2.a)).s, null, hintSize, null, null, 0L, null, 0L, 0, false, 0,
                                0, ChartComposables.labelStyle, composer, 24576, 12582912, 131050);
                        // Two q(true) calls, in reverse order of opening: the first matches the
                        // legend row's f0, the second the outer column's f0.
                        composer.q(true);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return unit;
                }
        }
    }

    /**
     * Variant 0 constructor, which takes the zone mode first.
     */
    public PaceChartSection(ZoneMode zoneMode, WorkoutData workoutData, TimelineData timelineData, double value, RoutePalette routePalette) {
        variant = 0;
        kind = zoneMode;
        data = workoutData;
        timeline = timelineData;
        this.value = value;
        extra = routePalette;
    }

    /**
     * Variant 1 constructor: it takes the same values as variant 0 but puts the workout first and
     * adds a trailing int that is not stored.
     */
    public PaceChartSection(WorkoutData workoutData, TimelineData timelineData, double value, ZoneMode zoneMode, RoutePalette routePalette, int tag) {
        variant = 1;
        data = workoutData;
        timeline = timelineData;
        this.value = value;
        kind = zoneMode;
        extra = routePalette;
    }
}
