/*
 * Draws content for a ProgramDay, chosen by kind. Kind 0, which the one-argument constructor sets,
 * lays out a padded column with one row per interval. Each row holds a dot coloured by phase, the
 * phase label, a flexible spacer and the formatted duration, and every row but the last is
 * followed by a divider. Kinds 1, 2 and any other value delegate to WorkoutScreens.WorkoutHeader,
 * WorkoutTimeline and WorkoutTotals.
 */
package app.level;

import app.functions.c0_2;
import app.functions.o0_2;
import app.functions.v_2;

import app.support.y_2;

import com.google.android.gms.internal.measurement.wa_2;

import app.ui2.q0_2;
import app.ui2.r0_2;
import app.ui2.y6_2;

import ui.layout.c2_2;
import ui.layout.g1_2;
import ui.layout.q_2;
import ui.layout.v1_2;
import ui.layout.w_2;
import ui.layout.x1_2;
import ui.layout.x_2;

import app.run.db.n1_2;
import app.run.db.t_2;
import app.run.db.u_2;
import app.run.db.x2;

import kotlin.Unit;

import java.util.List;

import app.sync3.Interval;
import program.ProgramDay;

import u1.o_2;
import u1.r_2;

import yb.a2_2;

public final class DayListContent implements wg.e_2 {
    public final int kind;
    public final ProgramDay day;

    /**
     * This constructor always yields kind 0; the three-argument constructor further down takes any
     * kind.
     */
    public DayListContent(ProgramDay day) {
        this.kind = 0;
        this.day = day;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                // intervals is later cast both to Iterable and to List, so a value that is not a
                // List throws ClassCastException.
                Object intervals = this.day.intervals;
                t_2 composer = (t_2) first;
                int changed = (Integer) second;
                // Same skip test as the other composables: only when T refuses do the flags lead
                // to W and no output.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    o_2 modifier = o_2.a;
                    r_2 paddedModifier = f0.d_2.A(modifier, 13, 0.0F, 2);
                    x_2 columnPolicy = w_2.a(f0.j_2.c, u1.c_2.F, composer, 0);
                    int compositeKey = Long.hashCode(composer.T);
                    n1_2 locals = composer.m();
                    r_2 materialized = u1.a_2.c(composer, paddedModifier);
                    u2.h_2.C.getClass();
                    u2.f_2 constructor = u2.g_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.l(constructor);
                    } else {
                        composer.p0();
                    }
                    u_2.D(composer, columnPolicy, u2.g_2.f);
                    u_2.D(composer, locals, u2.g_2.e);
                    u_2.v(composer, compositeKey, u2.g_2.g);
                    u_2.z(composer, u2.g_2.h);
                    u_2.D(composer, materialized, u2.g_2.d);
                    composer.c0(1490555333);
                    // The index is counted by hand so the loop can tell the last row and leave out
                    // its divider.
                    int index = 0;
                    // One row per interval, with a divider between rows
                    for (Object item : (Iterable) intervals) {
                        int nextIndex = index + 1;
                        // The index can only go negative after overflowing past Integer.MAX_VALUE
                        // rows; that path calls ck.e_2.u0 and then throws.
                        if (index < 0) {
                            ck.e_2.u0();
                            throw null;
                        }
                        Interval interval = (Interval) item;
                        r_2 rowModifier = f0.d_2.A(c2_2.e(modifier, 1.0F), 0.0F, 5, 1);
                        u1.i_2 verticalAlignment = u1.c_2.D;
                        x1_2 rowPolicy = v1_2.a(f0.j_2.a, verticalAlignment, composer, 48);
                        int rowKey = Long.hashCode(composer.T);
                        n1_2 rowLocals = composer.m();
                        r_2 rowMaterialized = u1.a_2.c(composer, rowModifier);
                        u2.h_2.C.getClass();
                        u2.f_2 rowConstructor = u2.g_2.b;
                        composer.f0();
                        if (composer.S) {
                            composer.l(rowConstructor);
                        } else {
                            composer.p0();
                        }
                        u_2.D(composer, rowPolicy, u2.g_2.f);
                        u_2.D(composer, rowLocals, u2.g_2.e);
                        u_2.v(composer, rowKey, u2.g_2.g);
                        u_2.z(composer, u2.g_2.h);
                        u_2.D(composer, rowMaterialized, u2.g_2.d);
                        // The dot is a square of 10 clipped to the m0.e_2.a shape and filled with
                        // the colour a2_2.B picks for the interval's phase.
                        r_2 dotModifier = y1.h_2.b(c2_2.k(modifier, 10), m0.e_2.a);
                        long phaseColor = a2_2.B(interval.phase, composer);
                        o0_2 shape = c0_2.b;
                        q_2.a(z.n_2.f(dotModifier, phaseColor, shape), composer, 0);
                        f0.d_2.g(composer, c2_2.o(modifier, 12));
                        String phaseLabel = interval.phase.label();
                        long labelSize = y_2.u(15);
                        x2 colorSchemeLocal = r0_2.a;
                        y6_2.b(phaseLabel, null, ((q0_2) composer.k(colorSchemeLocal)).q, null, labelSize, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 24576, 0, 262122);
                        // With the constant 1.0 this check always passes; the spacer then takes
                        // the leftover width, pushing the duration to the row's end.
                        if (!(1.0F > 0.0)) {
                            g0.a_2.a("invalid weight; must be greater than zero");
                        }
                        f0.d_2.g(composer, new g1_2(1.0F, true));
                        String duration = wa_2.t(interval.seconds);
                        long durationSize = y_2.u(15);
                        y6_2.b(duration, null, ((q0_2) composer.k(colorSchemeLocal)).s, null, durationSize, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 24576, 0, 262122);
                        composer.q(true);
                        // The index is compared with ck.e_2.V of the list to leave the last row
                        // without a divider. With three intervals, rows 0 and 1 get one and row 2
                        // does not.
                        if (index != ck.e_2.V((List) intervals)) {
                            composer.c0(1745137341);
                            q_2.a(z.n_2.f(c2_2.g(c2_2.e(modifier, 1.0F), 1), v_2.b(0.15F, ((q0_2) composer.k(colorSchemeLocal)).s), shape), composer,
                                    0);
                        } else {
                            composer.c0(1729473258);
                        }
                        // Each branch opened its own c0 group, and this closes it. The q(false)
                        // after the loop ends the group with key 1490555333, and q(true) ends the
                        // column.
                        composer.q(false);
                        index = nextIndex;
                    }
                    composer.q(false);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            case 1:
                // The delegating kinds ignore the second argument and pass only the composer with
                // u_2.G(1).
                WorkoutScreens.WorkoutHeader(this.day, (t_2) first, u_2.G(1));
                break;
            case 2:
                WorkoutScreens.WorkoutTimeline(this.day, (t_2) first, u_2.G(1));
                break;
            default:
                WorkoutScreens.WorkoutTotals(this.day, (t_2) first, u_2.G(1));
                break;
        }
        return Unit.INSTANCE;
    }

    public DayListContent(ProgramDay day, int flags, int kind) {
        this.kind = kind;
        this.day = day;
    }
}
