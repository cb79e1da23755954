/*
 * Composable body for one MyWorkout, with three kinds. Kind 0 draws a padded column with one row
 * per workout item. Each row has a small dot colored by the item's phase, the phase label, a
 * weighted spacer and the formatted duration, and a thin divider may follow it. Kind 1 forwards to
 * WorkoutScreensKt.WorkoutHeader. Any other kind shows the localized delete title filled with the
 * workout name. Kinds 0 and 2 emit nothing when the composer's T check fails.
 */
package app.workout;

import app.sync3.MyWorkout;
import app.sync3.MyWorkoutItem;

import theme.CursorUtil;
import localization.Localization;

import app.ui2.y6_2;

import ui.layout.c2_2;
import ui.layout.v1_2;
import ui.layout.x1_2;

import app.run.db.n1_2;
import app.run.db.x2;

public final class WorkoutListContent implements wg.e_2 {
    public final int kind;
    public final MyWorkout workout;

    /**
     * This constructor ignores its int and always produces kind 1. The three-argument constructor
     * takes kind from the caller and ignores the byte.
     */
    public WorkoutListContent(final MyWorkout workout, final int unusedKind) {
        this.kind = 1;
        this.workout = workout;
    }

    @Override
    public final Object invoke(Object composer, final Object changed) {
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final MyWorkout workout = this.workout;
        switch (this.kind) {
            case 0: {
                final g1.t_2 composer3 = (g1.t_2)composer;
                final int flags = (Integer)changed;
                // Uses the same flags test as the other composables. When T returns false, W runs
                // and the column is skipped.
                if (composer3.T(flags & 0x1, (flags & 0x3) != 0x2)) {
                    final u1.o_2 modifier = u1.o_2.a;
                    final u1.r_2 paddedModifier = f0.d_2.z(modifier, 14, 2);
                    // The column policy comes from f0.w_2.a, called with f0.j_2.c and u1.c_2.F.
                    final f0.x_2 columnPolicy = f0.w_2.a(f0.j_2.c, u1.c_2.F, composer3, 0);
                    final int compositeKey = Long.hashCode(composer3.T);
                    final n1_2 localMap = composer3.m();
                    final u1.r_2 materialized = u1.a_2.c(composer3, paddedModifier);
                    final u2.f_2 constructor = u2.g_2.b;
                    // Opens the column node: f0, then l or p0 depending on S, then the D, v and z
                    // writes. The q(true) after the loop closes it.
                    composer3.f0();
                    if (composer3.S) {
                        composer3.l(constructor);
                    }
                    else {
                        composer3.p0();
                    }
                    g1.u_2.D(composer3, columnPolicy, u2.g_2.f);
                    g1.u_2.D(composer3, localMap, u2.g_2.e);
                    g1.u_2.v(composer3, compositeKey, u2.g_2.g);
                    g1.u_2.z(composer3, u2.g_2.h);
                    g1.u_2.D(composer3, materialized, u2.g_2.d);
                    // c0 with a fixed key opens a group around the item loop. The q(false) just
                    // before the column's q(true) ends that group.
                    composer3.c0(-736153342);
                    int index = 0;
                    for (final Object item : workout.items) {
                        final int next = index + 1;
                        // index starts at 0 and can only go negative through int overflow. In that
                        // case ck.e_2.u0 is called and a throw follows.
                        if (index < 0) {
                            ck.e_2.u0();
                            throw null;
                        }
                        final MyWorkoutItem myWorkoutItem = (MyWorkoutItem)item;
                        final u1.r_2 fullWidth = c2_2.e(modifier, 1.0f);
                        final float padding = 9;
                        // Each row starts from full width and gets 9 units passed to f0.d_2.A.
                        // That same 9 is reused as the dot size.
                        final u1.r_2 rowModifier = f0.d_2.A(fullWidth, 0.0f, padding, 1);
                        final u1.i_2 verticalAlignment = u1.c_2.D;
                        final x1_2 rowPolicy = v1_2.a(f0.j_2.a, verticalAlignment, composer3, 48);
                        final int rowKey = Long.hashCode(composer3.T);
                        final n1_2 rowLocalMap = composer3.m();
                        final u1.r_2 rowMaterialized = u1.a_2.c(composer3, rowModifier);
                        final u2.f_2 rowConstructor = u2.g_2.b;
                        // Each row opens its own node in the same way as the column. The q(true)
                        // after the duration text closes it.
                        composer3.f0();
                        if (composer3.S) {
                            composer3.l(rowConstructor);
                        }
                        else {
                            composer3.p0();
                        }
                        g1.u_2.D(composer3, rowPolicy, u2.g_2.f);
                        g1.u_2.D(composer3, rowLocalMap, u2.g_2.e);
                        g1.u_2.v(composer3, rowKey, u2.g_2.g);
                        g1.u_2.z(composer3, u2.g_2.h);
                        g1.u_2.D(composer3, rowMaterialized, u2.g_2.d);
                        // The dot combines a 9-unit c2_2.k modifier with m0.e_2.a(3). Its color
                        // comes from CursorUtil.colorFor with the item's phase.
                        final u1.r_2 dotModifier = y1.h_2.b(c2_2.k(modifier, padding), m0.e_2.a(3));
                        final long dotColor = CursorUtil.colorFor(myWorkoutItem.phase, composer3);
                        final b2.o0_2 shape = b2.c0_2.b;
                        f0.q_2.a(z.n_2.f(dotModifier, dotColor, shape), composer3, 0);
                        // f0.d_2.g receives a 10-unit modifier between the dot and the title.
                        f0.d_2.g(composer3, c2_2.k(modifier, 10));
                        final String title = myWorkoutItem.phase.label();
                        final long titleSize = ck.y_2.u(14);
                        final x2 colorsLocal = d1.r0_2.a;
                        // The title uses field q of the colors local with size 14 and headerStyle.
                        // The duration below uses field s with size 13 and valueStyle.
                        y6_2.b(title, null, ((d1.q0_2)composer3.k(colorsLocal)).q, null, titleSize, null, null, 0L, null, 0L, 0, false, 0, 0, WorkoutViews.headerStyle, composer3, 24576, 12582912, 131050);
                        if (!(1.0f > 0.0)) {
                            g0.a_2.a("invalid weight; must be greater than zero");
                        }
                        // f0.g1_2(1.0f, true) goes between the title and the duration.
                        f0.d_2.g(composer3, new f0.g1_2(1.0f, true));
                        final String formatDuration = myWorkoutItem.formatDuration();
                        final long durationSize = ck.y_2.u(13);
                        y6_2.b(formatDuration, null, ((d1.q0_2)composer3.k(colorsLocal)).s, null, durationSize, null, null, 0L, null, 0L, 0, false, 0, 0, WorkoutViews.valueStyle, composer3, 24576, 12582912, 131050);
                        composer3.q(true);
                        // The divider branch runs only when index differs from
                        // ck.e_2.V(workout.items). Its height-1 line is colored by b2.v_2.b with
                        // 0.15f and field s.
                        if (index != ck.e_2.V(workout.items)) {
                            composer3.c0(-242010580);
                            f0.q_2.a(z.n_2.f(c2_2.g(c2_2.e(modifier, 1.0f), 1), b2.v_2.b(0.15f, ((d1.q0_2)composer3.k(colorsLocal)).s), shape), composer3, 0);
                        }
                        else {
                            // The else branch still opens a group, under a different key, so that
                            // the single q(false) below closes either path.
                            composer3.c0(-250805032);
                        }
                        composer3.q(false);
                        // index advances only at the end, so it equals the item's position
                        // throughout the body.
                        index = next;
                    }
                    composer3.q(false);
                    composer3.q(true);
                }
                else {
                    composer3.W();
                }
                return unit;
            }
            case 1: {
                final g1.t_2 composer4 = (g1.t_2)composer;
                // Kind 1 ignores changed and passes g1.u_2.G(0x1) with the stored workout.
                WorkoutScreensKt.WorkoutHeader(workout, composer4, g1.u_2.G(0x1));
                return unit;
            }
            default: {
                final g1.t_2 composer2 = (g1.t_2)composer;
                final int flags = (Integer)changed;
                if (composer2.T(flags & 0x1, (flags & 0x3) != 0x2)) {
                    // Localization.getFormatted fills the my_workout_delete_title template with
                    // the workout name. All other text arguments are left as zero or null.
                    y6_2.b(Localization.getFormatted("my_workout_delete_title", workout.name), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                }
                else {
                    composer2.W();
                }
                return unit;
            }
        }
    }

    public WorkoutListContent(final MyWorkout workout, final int kind, final byte marker) {
        this.kind = kind;
        this.workout = workout;
    }
}
