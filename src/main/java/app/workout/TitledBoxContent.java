/*
 * Composable body with two kinds, built around a text and a callback. Kind 0 opens a box with 14
 * units of padding and puts n0.i_2.a inside it at full width. It receives the text, the callback,
 * a size-16 style colored from the theme colors local, a brush, and a decoration built from
 * ChatAdapter. Kind 1 forwards both values to WorkoutComposables.TitledBox.
 */
package app.workout;

import ui.layout.c2_2;

import app.run.db.n1_2;
import app.run.db.x2;

public final class TitledBoxContent implements wg.e_2 {
    public final int kind;
    public final String text;
    public final wg.c_2 callback;

    /**
     * This two-argument constructor produces kind 0. The three-argument one at the end ignores
     * marker and produces kind 1.
     */
    public TitledBoxContent(final String text, final wg.c_2 callback) {
        this.kind = 0;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, final Object changed) {
        switch (this.kind) {
            case 0: {
                final g1.t_2 composer2 = (g1.t_2)composer;
                final int flags = (Integer)changed;
                // Bit 0 of flags, and whether the low two bits differ from 2, go to T. When T
                // returns false, only W runs and nothing is emitted.
                if (composer2.T(flags & 0x1, (flags & 0x3) != 0x2)) {
                    final float padding = 14;
                    final u1.o_2 modifier = u1.o_2.a;
                    final u1.r_2 paddedModifier = f0.d_2.z(modifier, padding, padding);
                    final s2.p0_2 boxPolicy = f0.q_2.d(u1.c_2.a, false);
                    // The composite key for the node is the hash of the composer's T long.
                    final int compositeKey = Long.hashCode(composer2.T);
                    final n1_2 localMap = composer2.m();
                    final u1.r_2 materialized = u1.a_2.c(composer2, paddedModifier);
                    final u2.f_2 constructor = u2.g_2.b;
                    // Opens the box node: f0 first, then l with the constructor when S is true or
                    // p0 otherwise, then the D, v and z writes for policy, locals, key and
                    // modifier. The q(true) after the content closes this node.
                    composer2.f0();
                    if (composer2.S) {
                        composer2.l(constructor);
                    }
                    else {
                        composer2.p0();
                    }
                    g1.u_2.D(composer2, boxPolicy, u2.g_2.f);
                    g1.u_2.D(composer2, localMap, u2.g_2.e);
                    g1.u_2.v(composer2, compositeKey, u2.g_2.g);
                    g1.u_2.z(composer2, u2.g_2.h);
                    g1.u_2.D(composer2, materialized, u2.g_2.d);
                    final u1.r_2 fullWidth = c2_2.e(modifier, 1.0f);
                    final long fontSize = ck.y_2.u(16);
                    final j3.t_2 fontWeight = j3.t_2.g;
                    final x2 colorsLocal = d1.r0_2.a;
                    // Text color comes from field q of the colors local, and the brush comes from
                    // its field a.
                    final long textColor = ((d1.q0_2)composer2.k(colorsLocal)).q;
                    final f3.q0_2 textStyle = new f3.q0_2(textColor, fontSize, fontWeight, 0L, 0, 0L, null, 16777208);
                    final n0.p0_2 keyboardOptions = new n0.p0_2(119);
                    final b2.v0_2 brush = new b2.v0_2(((d1.q0_2)composer2.k(colorsLocal)).a);
                    final String text = this.text;
                    // The decoration is wrapped by o1.i_2.c with a fixed integer key and a
                    // ChatAdapter built from 1 and the same text.
                    final o1.d_2 decoration = o1.i_2.c(-231254188, new ChatAdapter(1, text), composer2);
                    // The stored text and callback are passed as given, along with fullWidth,
                    // textStyle, keyboardOptions, brush and decoration. The trailing ints are
                    // further arguments to that call.
                    n0.i_2.a(text, this.callback, fullWidth, false, textStyle, keyboardOptions, null, true, 0, 0, null, null, null, brush, decoration, composer2, 102236544, 16024);
                    composer2.q(true);
                }
                else {
                    composer2.W();
                }
                break;
            }
            default: {
                final g1.t_2 composer3 = (g1.t_2)composer;
                // Kind 1 ignores changed and forwards the stored text and callback with
                // g1.u_2.G(0x1).
                WorkoutComposables.TitledBox(this.text, this.callback, composer3, g1.u_2.G(0x1));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public TitledBoxContent(final String text, final wg.c_2 callback, final int marker) {
        this.kind = 1;
        this.text = text;
        this.callback = callback;
    }
}
