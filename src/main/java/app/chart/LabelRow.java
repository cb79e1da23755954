/*
 * Either lays out a clickable row holding the captured content or replays
 * ActivityPanelKt.showContent with that content and click handler. The constructor chosen fixes
 * variant: (content, onClick, tag) gives 1 and (onClick, content) gives 0. Variant 0 builds its
 * node inline in invoke, while variant 1 only forwards to showContent.
 */
package app.chart;

import ui.layout.c2_2;

import app.run.db.n1_2;

public final class LabelRow implements wg.e_2 {
    // 0 runs the clickable row body, 1 restarts ActivityPanelKt.showContent
    public final int variant;
    public final o1.d_2 content;
    public final wg.a_2 onClick;

    public LabelRow(o1.d_2 content, wg.a_2 onClick, int tag) {
        variant = 1;
        this.content = content;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        g1.t_2 composer = (g1.t_2) composerArg;
        Integer changed = (Integer) changedArg;
        switch (variant) {
            case 0:
                {
                    int flags = changed;
                    // Gate on the incoming flags. For example, flags 2 gives T(0, false) and flags
                    // 3 gives T(1, true). When T returns false, the body is skipped and W is
                    // called instead.
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        // The captured onClick goes into this row's modifier, together with c2_2.k
                        // applied with 38.
                        u1.r_2 modifier = z.n_2.k(15, null, c2_2.k(u1.o_2.a, 38), this.onClick, false);
                        s2.p0_2 measurePolicy = f0.q_2.d(u1.c_2.e, false);
                        int hash = Long.hashCode(composer.T);
                        n1_2 localMap = composer.m();
                        u1.r_2 materialized = u1.a_2.c(composer, modifier);
                        u2.h_2.C.getClass();
                        u2.f_2 constructor = u2.g_2.b;
                        composer.f0();
                        // S decides between creating the node through l with the constructor and
                        // calling p0. The five setter calls that follow run on both paths, in this
                        // order.
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        g1.u_2.D(composer, measurePolicy, u2.g_2.f);
                        g1.u_2.D(composer, localMap, u2.g_2.e);
                        g1.u_2.v(composer, hash, u2.g_2.g);
                        g1.u_2.z(composer, u2.g_2.h);
                        g1.u_2.D(composer, materialized, u2.g_2.d);
                        d1.f_2.s(0, this.content, composer, true);
                    } else {
                        composer.W();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    changed.getClass();
                    // 7 sets the three low bits and ignores both the incoming Integer and any
                    // stored flags.
                    int updatedFlags = g1.u_2.G(7);
                    ActivityPanelKt.showContent(this.content, this.onClick, composer, updatedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    public LabelRow(wg.a_2 onClick, o1.d_2 content) {
        variant = 0;
        this.onClick = onClick;
        this.content = content;
    }
}
