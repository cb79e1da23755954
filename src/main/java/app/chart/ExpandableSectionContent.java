/*
 * Builds the body of a collapsible detail card: an outer node holding a header row with a drag
 * handle and an optional arrow, a segment selector shown only for several items, the AnimatedRoot
 * chart, and one of three metric blocks. invoke reads its second argument as an int and either
 * emits this whole tree or only calls composer.W(). Each c0 call with a fixed key is followed by a
 * q(false), and each of the two node setups is followed by a q(true), so branches must keep that
 * pairing. Callbacks that capture fields are stored in the composer and rebuilt only when their
 * inputs change.
 */
package app.chart;

import android.view.View;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.nav.PointerHandler;
import app.workout2.WorkoutData;
import workout.TimelineData;
import workout.TimelineSelection;
import workout.TimelineSummary;
import workout.ZoneMode;

import app.ui2.b2_2;
import app.ui2.p7_2;

import ui.layout.c2_2;

import app.run.db.n1_2;
import app.run.db.x2;

import java.util.ArrayList;

public final class ExpandableSectionContent implements wg.e_2 {
    public final boolean $enabled;
    public final wg.a_2 $onClose;
    public final wg.c_2 $onSegmentSelect;
    public final ArrayList $items;
    public final ZoneMode $style;
    public final View $frame;
    public final wg.c_2 $onSelectIndex;
    public final TimelineData $measure;
    public final TimelineSelection $config;
    public final RoutePalette $content;
    public final wg.e_2 $onClick;
    public final WorkoutData $layout;

    public ExpandableSectionContent(boolean enabled, wg.a_2 onClose, wg.c_2 onSegmentSelect, ArrayList items, ZoneMode style, View frame, wg.c_2 onSelectIndex, TimelineData measure, TimelineSelection config, RoutePalette content, wg.e_2 onClick, WorkoutData layout) {
        this.$enabled = enabled;
        this.$onClose = onClose;
        this.$onSegmentSelect = onSegmentSelect;
        this.$items = items;
        this.$style = style;
        this.$frame = frame;
        this.$onSelectIndex = onSelectIndex;
        this.$measure = measure;
        this.$config = config;
        this.$content = content;
        this.$onClick = onClick;
        this.$layout = layout;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final g1.t_2 composer = (g1.t_2) p1;
        int it = (Integer) p2;
        // Bit 0 and whether bits 0–1 differ from 2 decide the branch. For example, an incoming 2
        // gives T(0, false), and an incoming 3 gives T(1, true).
        boolean shouldCompose = composer.T(it & 1, (it & 3) != 2);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (shouldCompose) {
            p7_2 cardPadding = new p7_2(9);
            u1.o_2 modifierCompanion = u1.o_2.a;
            u1.r_2 modifier = f0.d_2.A(f0.d_2.I(modifierCompanion, cardPadding), 14, 0.0F, 2);
            boolean expanded = this.$enabled;
            // Only the fourth value passed to f0.d_2.C depends on state: it is 10 when $enabled is
            // true and 18 otherwise.
            u1.r_2 modifier2 = w.b0_2.a(f0.d_2.C(modifier, 0.0F, 0.0F, 0.0F, expanded ? (float) 10 : 18, 7));
            f0.x_2 columnPolicy = f0.w_2.a(f0.j_2.g(10), u1.c_2.F, composer, 6);
            int compositeKeyHash = Long.hashCode(composer.T);
            n1_2 localMap = composer.m();
            u1.r_2 modifier3 = u1.a_2.c(composer, modifier2);
            u2.f_2 factory = u2.g_2.b;
            // composer.S picks between l(factory) and p0(). Both paths are followed by the same
            // setter sequence: policy, locals, key hash, then modifier. The same order is repeated
            // for the header row below.
            composer.f0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.p0();
            }
            u2.e_2 setPolicy = u2.g_2.f;
            g1.u_2.D(composer, columnPolicy, setPolicy);
            u2.e_2 setLocals = u2.g_2.e;
            g1.u_2.D(composer, localMap, setLocals);
            Integer boxedHash = compositeKeyHash;
            u2.e_2 setHash = u2.g_2.g;
            g1.u_2.v(composer, boxedHash, setHash);
            u2.d_2 hashBlock = u2.g_2.h;
            g1.u_2.z(composer, hashBlock);
            u2.e_2 setModifier = u2.g_2.d;
            g1.u_2.D(composer, modifier3, setModifier);

            // Header row: tapping collapses the card, dragging goes to the segment handler
            u1.h_2 verticalAlignment = u1.c_2.G;
            // $onClose is handed to z.n_2.k together with the header modifier. The value passed to
            // c2_2.g is 34 when expanded and 26 otherwise.
            u1.r_2 headerModifier = z.n_2.k(15, null, c2_2.g(c2_2.o(new f0.q0_2(verticalAlignment), 120), expanded ? 34 : 26), this.$onClose, false);
            wg.c_2 onSegmentSelect = this.$onSegmentSelect;
            boolean segmentChanged = composer.g(onSegmentSelect);
            Object handler = composer.Q();
            g1.h_2 empty = g1.o_2.a;
            // The PointerHandler is reused across invocations. It is rebuilt only when
            // composer.g(onSegmentSelect) returns true or the stored slot still equals g1.o_2.a.
            // Without this, a cached handler would keep calling an earlier callback.
            if (segmentChanged || handler == empty) {
                handler = new PointerHandler(1, onSegmentSelect);
                composer.m0(handler);
            }
            u1.r_2 headerInput = o2.k0_2.a(headerModifier, unit, (PointerInputEventHandler) handler);
            f0.x_2 rowPolicy = f0.w_2.a(f0.j_2.g(4), verticalAlignment, composer, 54);
            int rowKeyHash = Long.hashCode(composer.T);
            n1_2 rowLocalMap = composer.m();
            u1.r_2 rowModifier = u1.a_2.c(composer, headerInput);
            composer.f0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.p0();
            }
            g1.u_2.D(composer, rowPolicy, setPolicy);
            g1.u_2.D(composer, rowLocalMap, setLocals);
            j6.a_2.u(rowKeyHash, composer, setHash, composer, hashBlock);
            g1.u_2.D(composer, rowModifier, setModifier);
            f0.d_2.g(composer, c2_2.g(modifierCompanion, 6));
            // The drag handle takes the .s colour from composer.k(localColors) at 0.5 alpha
            // through b2.v_2.b.
            u1.r_2 handle = y1.h_2.b(c2_2.l(modifierCompanion, 36, 5), m0.e_2.a);
            x2 localColors = d1.r0_2.a;
            f0.q_2.a(z.n_2.f(handle, b2.v_2.b(0.5F, ((d1.q0_2) composer.k(localColors)).s), b2.c0_2.b), composer, 0);
            if (expanded) {
                // Each optional branch gets its own distinct fixed key. The else side still calls
                // c0, so the q(false) after the if/else is matched in both cases.
                composer.c0(1915191810);
                // Arrow icon is built once and cached
                h2.f_2 arrowIcon = p7.s_2.b;
                if (arrowIcon == null) {
                    h2.e_2 builder = new h2.e_2("Filled.KeyboardArrowUp", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = h2.i0_2.a;
                    b2.v0_2 fill = new b2.v0_2(b2.v_2.b);
                    ArrayList list = new ArrayList<>(32);
                    list.add(new h2.o_2(7.41F, 15.41F));
                    list.add(new h2.n_2(12.0F, 10.83F));
                    list.add(new h2.v_2(4.59F, 4.58F));
                    list.add(new h2.n_2(18.0F, 14.0F));
                    list.add(new h2.v_2(-6.0F, -6.0F));
                    list.add(new h2.v_2(-6.0F, 6.0F));
                    list.add(h2.k_2.c);
                    h2.e_2.a(builder, list, fill);
                    arrowIcon = builder.b();
                    p7.s_2.b = arrowIcon;
                }
                // The arrow is tinted with the same .s colour as the handle, but without the 0.5
                // alpha.
                b2_2.b(arrowIcon, null, c2_2.k(modifierCompanion, 12), ((d1.q0_2) composer.k(localColors)).s, composer, 432, 0);
            } else {
                composer.c0(1900112480);
            }
            // q(false) pairs with whichever c0 branch ran. q(true) then pairs with the header row
            // setup.
            composer.q(false);
            composer.q(true);

            ArrayList items = this.$items;
            int size = items.size();
            ZoneMode zoneMode = this.$style;
            // The selector appears only when there are at least two items. With zero or one item
            // an empty keyed group is opened instead, so the following q(false) still has its c0.
            if (size > 1) {
                composer.c0(1895837539);
                View frame = this.$frame;
                boolean frameChanged = composer.i(frame);
                wg.c_2 onSelectIndex = this.$onSelectIndex;
                // The non-short-circuit | means composer.g(onSelectIndex) is called even when
                // composer.i(frame) already returned true, so both checks always run.
                boolean keysChanged = frameChanged | composer.g(onSelectIndex);
                Object onSelect = composer.Q();
                if (keysChanged || onSelect == empty) {
                    // The selection callback is an i0.k_2 over frame and onSelectIndex. It is
                    // cached like the header handler and rebuilt when either key reports a change.
                    onSelect = new i0.k_2(21, frame, onSelectIndex);
                    composer.m0(onSelect);
                }
                ActivityPanelKt.SegmentSelector(items, zoneMode, (wg.c_2) onSelect, composer, 0);
            } else {
                composer.c0(1880390518);
            }
            composer.q(false);

            TimelineData timeline = this.$measure;
            // summary, points and distances are cast to concrete types. A different runtime type
            // throws ClassCastException here, before anything is passed to AnimatedRoot.
            double total = ((TimelineSummary) timeline.summary).total;
            ArrayList points = (ArrayList) timeline.points;
            double[] distances = (double[]) timeline.distances;
            TimelineSelection selection = this.$config;
            // A null $config gives a null position, both for AnimatedRoot and for the metric
            // choice below.
            Double selected = selection != null ? selection.position : null;
            RoutePalette palette = this.$content;
            ActivityPanelKt.AnimatedRoot(total, points, distances, selected, palette, this.$onClick, composer, 0);
            Double position;
            if (selection != null) {
                position = selection.position;
            } else {
                position = null;
            }
            WorkoutData workout = this.$layout;
            // Three-way choice. Expanded shows ExpandedMetrics. Collapsed with a selected position
            // shows MetricsDetail for that position. Collapsed without one shows SummaryMetrics.
            // For example, $enabled false with position 1200.0 takes the middle branch.
            if (expanded) {
                composer.c0(1585201861);
                ActivityPanelKt.ExpandedMetrics(workout, timeline, position, zoneMode, palette, composer, 0);
                composer.q(false);
            } else if (position != null) {
                composer.c0(1585204801);
                ActivityPanelKt.MetricsDetail(workout, timeline, position, zoneMode, palette, composer, 0);
                composer.q(false);
            } else {
                composer.c0(1585207276);
                ActivityPanelKt.SummaryMetrics(workout, zoneMode, palette, composer, 0);
                composer.q(false);
            }
            // This q(true) pairs with the outer node setup at the top, and every emitting path
            // passes through it before returning.
            composer.q(true);
            return unit;
        }
        // This is the path taken when composer.T returns false; no children are emitted and unit
        // is returned.
        composer.W();
        return unit;
    }
}
