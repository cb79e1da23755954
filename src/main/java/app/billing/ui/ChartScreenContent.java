/*
 * Emits a dialog body through the composer passed as obj, with obj2 carrying the change flags.
 * Kind 0 builds four nested nodes in a fixed order: an outer node, then a box holding a bar and a
 * row, then a button row. It calls content inside that row. Any other kind builds a kind-0
 * instance from the same fields and passes it to m6_2.a. In both branches, when composer.T rejects
 * the flags, only composer.W runs and nothing is emitted.
 */
package app.billing.ui;

import app.functions.o0_2;

import app.ui2.m6_2;
import app.ui2.q0_2;
import app.ui2.r0_2;
import app.ui2.y6_2;

import ui.layout.c2_2;
import ui.layout.g1_2;
import ui.layout.v1_2;
import ui.layout.x1_2;

import app.run.db.n1_2;
import app.run.db.x2;

import s2.p0_2;

/**
 * Picker dialog body: kind 0 lays out the title, the content box and the two buttons,
 * any other kind wraps that layout in a rounded container.
 */
public final class ChartScreenContent implements wg.e_2 {

    /**
     * Selects the branch in invoke. 0 emits the body directly and every other value wraps it; the
     * wrapping branch always passes 0, so the body is wrapped at most once.
     */
    public final int kind;

    public final String title;

    /**
     * Invoked once per emitting kind-0 pass, inside the row node.
     */
    public final o1.d_2 content;

    /**
     * Goes to the first d1.d0_2.g call, while onConfirm goes to the second, so the dismiss button
     * is emitted first.
     */
    public final wg.a_2 onDismiss;

    public final wg.a_2 onConfirm;

    public ChartScreenContent(int kind, String title, o1.d_2 content, wg.a_2 onDismiss, wg.a_2 onConfirm) {
        this.kind = kind;
        this.title = title;
        this.content = content;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    g1.t_2 composer = (g1.t_2) obj;
                    int changed = (Integer) obj2;
                    // Bit 0 of changed, and whether its two low bits differ from 2, decide whether
                    // anything is emitted. Otherwise W is called and Unit is returned without
                    // touching content or the callbacks.
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        // Each node here follows the same order: hash composer.T, read
                        // composer.m(), build the modifier with u1.a_2.c, call f0, then call l
                        // with the shared constructor when S is set or p0 otherwise, and finally
                        // apply the measure policy, locals, key hash and modifier. The constructor
                        // and setters fetched for this outer node are reused by the other three.
                        f0.x_2 columnPolicy = f0.w_2.a(f0.j_2.c, u1.c_2.F, composer, 0);
                        int columnKeyHash = Long.hashCode(composer.T);
                        n1_2 columnLocals = composer.m();
                        u1.o_2 modifier = u1.o_2.a;
                        u1.r_2 columnModifier = u1.a_2.c(composer, modifier);
                        u2.h_2.C.getClass();
                        u2.f_2 constructor = u2.g_2.b;
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        u2.e_2 setMeasurePolicy = u2.g_2.f;
                        g1.u_2.D(composer, columnPolicy, setMeasurePolicy);
                        u2.e_2 setLocals = u2.g_2.e;
                        g1.u_2.D(composer, columnLocals, setLocals);
                        Integer keyHash = columnKeyHash;
                        u2.e_2 setKeyHash = u2.g_2.g;
                        g1.u_2.v(composer, keyHash, setKeyHash);
                        u2.d_2 applyKeyHash = u2.g_2.h;
                        g1.u_2.z(composer, applyKeyHash);
                        u2.e_2 setModifier = u2.g_2.d;
                        g1.u_2.D(composer, columnModifier, setModifier);
                        // The title gets full width, 20 on three padding arguments and 0.0F on the
                        // fourth, size 17, weight t_2.h and colour field q of the q0_2 read
                        // through r0_2.a.
                        u1.r_2 titleWidth = c2_2.e(modifier, 1.0F);
                        float titlePadding = 20;
                        u1.r_2 titleModifier = f0.d_2.C(titleWidth, titlePadding, titlePadding, titlePadding, 0.0F, 8);
                        long fontSize = ck.y_2.u(17);
                        j3.t_2 fontWeight = j3.t_2.h;
                        x2 colorsLocal = r0_2.a;
                        long textColor = ((q0_2) composer.k(colorsLocal)).q;
                        q3.k_2 textAlign = new q3.k_2(3);
                        y6_2.b(this.title, titleModifier, textColor, null, fontSize, fontWeight, null, 0L, textAlign, 0L, 0, false, 0, 0, null, composer, 1597440, 0,
                                261032);
                        u1.r_2 boxPadding = f0.d_2.z(c2_2.e(modifier, 1.0F), 16, 14);
                        p0_2 boxPolicy = f0.q_2.d(u1.c_2.e, false);
                        int boxKeyHash = Long.hashCode(composer.T);
                        n1_2 boxLocals = composer.m();
                        u1.r_2 boxModifier = u1.a_2.c(composer, boxPadding);
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, boxPolicy, setMeasurePolicy);
                        g1.u_2.D(composer, boxLocals, setLocals);
                        // Receives the same key-hash setter and apply step that the outer node
                        // used through separate v and z calls.
                        j6.a_2.u(boxKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        g1.u_2.D(composer, boxModifier, setModifier);
                        // Highlight bar behind the selected row
                        u1.r_2 highlightModifier = y1.h_2.b(c2_2.e(c2_2.g(modifier, PickerMetrics.itemHeight), 1.0F), m0.e_2.a(11));
                        // The colour is field s combined with 0.1F through b2.v_2.b. The bar's
                        // height is PickerMetrics.itemHeight, the same height ThresholdLabelItem
                        // gives each picker row.
                        long highlightColor = b2.v_2.b(0.1F, ((q0_2) composer.k(colorsLocal)).s);
                        o0_2 shape = b2.c0_2.b;
                        f0.q_2.a(z.n_2.f(highlightModifier, highlightColor, shape), composer, 0);
                        x1_2 rowPolicy = v1_2.a(f0.j_2.e, u1.c_2.D, composer, 54);
                        int rowKeyHash = Long.hashCode(composer.T);
                        n1_2 rowLocals = composer.m();
                        u1.r_2 rowModifier = u1.a_2.c(composer, modifier);
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, rowPolicy, setMeasurePolicy);
                        g1.u_2.D(composer, rowLocals, setLocals);
                        j6.a_2.u(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        g1.u_2.D(composer, rowModifier, setModifier);
                        // Content receives 0 as its change flags, whatever changed this method
                        // received.
                        Integer contentChanged = 0;
                        content.invoke(composer, contentChanged);
                        // These pair with the f0 calls of the row and the box. This branch makes
                        // four f0 calls and four q(true) calls, and the last two pair with the
                        // button row and the outer node.
                        composer.q(true);
                        composer.q(true);
                        // This line above the buttons and the one between them both use colour
                        // field B.
                        d1.d0_2.c(null, 0.0F, ((q0_2) composer.k(colorsLocal)).B, composer, 0, 3);
                        u1.r_2 buttonRowWidth = c2_2.e(modifier, 1.0F);
                        x1_2 buttonRowPolicy = v1_2.a(f0.j_2.a, u1.c_2.j, composer, 0);
                        int buttonRowKeyHash = Long.hashCode(composer.T);
                        n1_2 buttonRowLocals = composer.m();
                        u1.r_2 buttonRowModifier = u1.a_2.c(composer, buttonRowWidth);
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, buttonRowPolicy, setMeasurePolicy);
                        g1.u_2.D(composer, buttonRowLocals, setLocals);
                        j6.a_2.u(buttonRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        g1.u_2.D(composer, buttonRowModifier, setModifier);
                        if (!(1.0F > 0.0)) {
                            g0.a_2.a("invalid weight; must be greater than zero");
                        }
                        g1_2 dismissWeight = new g1_2(1.0F, true);
                        // The value 52 is used for both buttons and the divider between them, so
                        // all three share one height.
                        float buttonHeight = 52;
                        u1.r_2 dismissModifier = c2_2.g(dismissWeight, buttonHeight);
                        o1.d_2 dismissLabel = DialogsKt.dismissLabel;
                        // Both buttons get the shape the highlight bar used, equal g1_2(1.0F,
                        // true) arguments and the same flag constants, so they differ only in
                        // callback and label.
                        d1.d0_2.g(onDismiss, dismissModifier, false, shape, null, null, dismissLabel, composer, 805309440, 500);
                        u1.r_2 dividerModifier = c2_2.g(modifier, buttonHeight);
                        d1.d0_2.h(0.0F, 6, ((q0_2) composer.k(colorsLocal)).B, composer, dividerModifier);
                        if (!(1.0F > 0.0)) {
                            g0.a_2.a("invalid weight; must be greater than zero");
                        }
                        u1.r_2 confirmModifier = c2_2.g(new g1_2(1.0F, true), buttonHeight);
                        o1.d_2 confirmLabel = DialogsKt.confirmLabel;
                        d1.d0_2.g(onConfirm, confirmModifier, false, shape, null, null, confirmLabel, composer, 805309440, 500);
                        composer.q(true);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    g1.t_2 composer = (g1.t_2) obj;
                    int changed = (Integer) obj2;
                    // When emitting, the full-width modifier gets 20 and 0.0F through f0.d_2.A,
                    // plus m0.e_2.a(24) and colour field p. A new kind-0 instance is built on
                    // every emitting call and passed to o1.i_2.c under key 25173019.
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        // Wraps the kind-0 layout in a rounded container
                        m6_2.a(f0.d_2.A(c2_2.e(u1.o_2.a, 1.0F), 20, 0.0F, 2), m0.e_2.a(24), ((q0_2) composer.k(r0_2.a)).p, 0L,
                                0.0F, 0.0F, null, o1.i_2.c(25173019, new ChartScreenContent(0, this.title, content, onDismiss, onConfirm), composer), composer, 12582918,
                                120);
                    } else {
                        composer.W();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
