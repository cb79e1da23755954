/*
 * Draws a ProgramDay's number as text centred in a box. The selected flag picks the text colour: a
 * fixed v_2.c colour when selected, otherwise a colour read from the theme composition local
 * r0_2.a. DayGridItem uses it as the content of each day's circle. invoke takes a composer and
 * change flags and returns Unit.
 */
package app.level;

import app.functions.v_2;

import app.support.y_2;

import app.ui2.q0_2;
import app.ui2.r0_2;
import app.ui2.y6_2;

import ui.layout.q_2;

import app.run.db.n1_2;
import app.run.db.t_2;
import app.run.db.u_2;

import kotlin.Unit;

import program.ProgramDay;

import s2.p0_2;

import u1.o_2;
import u1.r_2;

public final class DayCountLabel implements wg.e_2 {
    public final ProgramDay day;

    public final boolean selected;

    public DayCountLabel(ProgramDay day, boolean selected) {
        this.day = day;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t_2 composer = (t_2) obj;
        int changed = ((Number) obj2).intValue();
        // Drawing happens only when the composer's T check accepts the flags; with both low bits
        // at pattern 2 and T refusing, the else branch calls W and emits nothing.
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            p0_2 boxMeasurePolicy = q_2.d(u1.c_2.e, false);
            int compositeKey = Long.hashCode(composer.T);
            n1_2 locals = composer.m();
            r_2 materialized = u1.a_2.c(composer, o_2.a);
            u2.h_2.C.getClass();
            u2.f_2 constructor = u2.g_2.b;
            // Opens the box node: a new one is built with the constructor while the composer is
            // inserting (S true), otherwise the existing node is reused. Then measure policy,
            // locals, key and modifier are set; q(true) at the end closes this node.
            composer.f0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.p0();
            }
            u_2.D(composer, boxMeasurePolicy, u2.g_2.f);
            u_2.D(composer, locals, u2.g_2.e);
            u_2.v(composer, compositeKey, u2.g_2.g);
            u_2.z(composer, u2.g_2.h);
            u_2.D(composer, materialized, u2.g_2.d);
            String text = String.valueOf(this.day.number);
            long fontSize = y_2.u(16);
            j3.t_2 fontWeight = j3.t_2.g;
            long color;
            if (this.selected) {
                // Each colour branch is wrapped in its own c0 group with a distinct key, closed by
                // q(false) in the same branch, so both paths keep a balanced group structure.
                composer.c0(-343346812);
                composer.q(false);
                color = v_2.c;
            } else {
                composer.c0(-343257687);
                color = ((q0_2) composer.k(r0_2.a)).o;
                composer.q(false);
            }
            y6_2.b(text, null, color, null, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
