/*
 * Draws the status area of a running workout by building nested nodes through a g1.t_2. When
 * isTimed is true and isFinishedEarly false it shows a b2_2.b item colored from the current phase
 * and the phase number, plus a total-time label with elapsed seconds unless the goal is a
 * TimeGoal. Every other case shows the distance value, then either the following interval's phase
 * and length or, if there is none, a finish label. All shown values are read from the state
 * holders through getValue() on each invoke.
 */
package app.workout3;

import app.sync3.ActivityType;
import app.sync3.Interval;
import app.workout.WorkoutViews;

import com.google.android.gms.internal.measurement.wa_2;

import app.ui2.b2_2;
import app.ui2.y6_2;

import ui.layout.c2_2;
import ui.layout.v1_2;

import app.run.db.n1_2;
import app.run.db.w2;
import app.run.db.x2;

import java.util.List;

import localization.Localization;

import theme.CursorUtil;

import workout.Goal;
import workout.TimeGoal;
import workout.WorkoutSession;

public final class StatusBarContent implements wg.e_2 {

    public final boolean isTimed;

    public final boolean isFinishedEarly;

    /**
     * Only its type matters here: anything but a TimeGoal adds the total-time block in the timed
     * layout.
     */
    public final Goal state;

    /**
     * Read as an ActivityType twice per draw, once for WorkoutViews.toColor and once for
     * CursorUtil.activityColor.
     */
    public final w2 currentPhase;

    public final w2 phaseNumber;

    public final w2 elapsedTime;

    public final WorkoutSession workout;

    /**
     * Read as a Number and cut to an int, so a Double of 1234.9 is shown as 1234.
     */
    public final w2 distanceMeters;

    public StatusBarContent(boolean isTimed, boolean isFinishedEarly, Goal state, g1.z0 currentPhase, g1.z0 phaseNumber, g1.z0 elapsedTime, WorkoutSession workout, g1.z0 distanceMeters) {
        this.isTimed = isTimed;
        this.isFinishedEarly = isFinishedEarly;
        this.state = state;
        this.currentPhase = currentPhase;
        this.phaseNumber = phaseNumber;
        this.elapsedTime = elapsedTime;
        this.workout = workout;
        this.distanceMeters = distanceMeters;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        g1.t_2 composer = (g1.t_2) obj;
        int intValue = ((Number) changedObj).intValue();
        u1.h_2 biasAlignment = u1.c_2.G;
        // Same gate as the finish text: for change value 2 the second argument is false, and when
        // T returns false only composer.W() runs.
        if (composer.T(intValue & 1, (intValue & 3) != 2)) {
            u1.o_2 modifierCompanion = u1.o_2.a;
            boolean timed = this.isTimed;
            boolean finishedEarly = this.isFinishedEarly;
            // Only this combination gets the phase layout; untimed, or timed with finishedEarly
            // true, falls to the distance layout.
            if (timed && !finishedEarly) {
                // Each branch opens with its own c0 key, and on every path each c0 is matched by a
                // later q(false) and each f0 by a later q(true) in nested order; keep these pairs
                // balanced when changing content.
                composer.c0(-348469915);
                f0.x_2 measurePolicy = f0.w_2.a(f0.j_2.c, biasAlignment, composer, 48);
                int keyHash = Long.hashCode(composer.T);
                n1_2 localMap = composer.m();
                u1.r_2 modifier = u1.a_2.c(composer, modifierCompanion);
                u2.h_2.C.getClass();
                u2.f_2 nodeFactory = u2.g_2.b;

                composer.f0();
                // Depending on composer.S a node is made from nodeFactory via l, or p0 is called
                // instead; either way the setters below run next.
                if (composer.S) {
                    composer.l(nodeFactory);
                } else {
                    composer.p0();
                }
                u2.e_2 nodeSetter = u2.g_2.f;
                // The outer node receives its measure policy, local map, key hash, init block and
                // modifier in this order through the u2.g_2 setters.
                g1.u_2.D(composer, measurePolicy, nodeSetter);
                u2.e_2 nodeSetter2 = u2.g_2.e;
                g1.u_2.D(composer, localMap, nodeSetter2);
                u2.e_2 nodeSetter3 = u2.g_2.g;
                Integer valueOf = Integer.valueOf(keyHash);
                g1.u_2.v(composer, valueOf, nodeSetter3);
                u2.d_2 initBlock = u2.g_2.h;
                g1.u_2.z(composer, initBlock);
                u2.e_2 nodeSetter4 = u2.g_2.d;
                g1.u_2.D(composer, modifier, nodeSetter4);
                // Inner row with spacing f0.j_2.g(8); it reuses the setters above, with j6.a_2.u
                // in place of the separate v and z calls.
                f0.x1_2 rowPolicy = v1_2.a(f0.j_2.g(8), u1.c_2.D, composer, 54);
                int rowKeyHash = Long.hashCode(composer.T);
                n1_2 rowLocalMap = composer.m();
                u1.r_2 rowModifier = u1.a_2.c(composer, modifierCompanion);
                composer.f0();
                if (composer.S) {
                    composer.l(nodeFactory);
                } else {
                    composer.p0();
                }
                g1.u_2.D(composer, rowPolicy, nodeSetter);
                g1.u_2.D(composer, rowLocalMap, nodeSetter2);
                j6.a_2.u(rowKeyHash, composer, nodeSetter3, composer, initBlock);
                g1.u_2.D(composer, rowModifier, nodeSetter4);
                b2_2.b(WorkoutViews.toColor((ActivityType) this.currentPhase.getValue()), null, c2_2.k(modifierCompanion, 28), CursorUtil.activityColor((ActivityType) this.currentPhase.getValue(), composer), composer, 432, 0);
                String phaseText = wa_2.m(((Number) this.phaseNumber.getValue()).intValue());
                f3.q0_2 textStyle2 = WorkoutViews.valueStyle;
                long fontSize = ck.y_2.u(48);
                j3.t_2 fontWeights = j3.t_2.i;
                x2 compositionLocalKey = d1.r0_2.a;

                // Copies WorkoutViews.valueStyle with the o color of the d1.r0_2.a local, size
                // ck.y_2.u(48) and weight j3.t_2.i.
                f3.q0_2 phaseStyle = f3.q0_2.a(textStyle2, ((d1.q0_2) composer.k(compositionLocalKey)).o, fontSize, fontWeights, null, 0L, 0L, null, null, 16777208);
                long minFontSize = ck.y_2.u(24);
                long maxFontSize = ck.y_2.u(48);
                long stepSize = ck.y_2.u(1);
                // The n0.e_2 values run from 24 to 48 in steps of 1, each through ck.y_2.u, the
                // top one matching the size in the style.
                n0.n0_2.b(phaseText, null, phaseStyle, 0, false, 1, 0, new n0.e_2(minFontSize, maxFontSize, stepSize), composer, 1572864, 442);
                composer.q(true);

                if (!(this.state instanceof TimeGoal)) {
                    composer.c0(1832618392);
                    // Free workout: show total time
                    String totalTimeLabel = Localization.getString2("free_total_time");
                    long labelSize = ck.y_2.t(11.5);
                    j3.t_2 fontWeights2 = j3.t_2.g;
                    long j = ((d1.q0_2) composer.k(compositionLocalKey)).s;

                    y6_2.b(totalTimeLabel, f0.d_2.C(modifierCompanion, 0.0f, 9, 0.0f, 0.0f, 13), j, null, labelSize, fontWeights2, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 1597488, 0, 262056);

                    // Elapsed time comes from WorkoutScreens.readSeconds on the shared holder and
                    // is formatted by wa_2.m, like the phase number.
                    String elapsedText = wa_2.m(WorkoutScreens.readSeconds(this.elapsedTime));
                    long elapsedSize = ck.y_2.u(19);

                    y6_2.b(elapsedText, null, ((d1.q0_2) composer.k(compositionLocalKey)).s, null, elapsedSize, fontWeights2, null, 0L, null, 0L, 0, false, 0, 0, textStyle2, composer,
                            1597440, 12582912, 130986);
                } else {
                    // A TimeGoal still opens its own c0 with a different key, so both sides of the
                    // condition have one c0 for the q(false) below to balance.
                    composer.c0(1819850112);
                }
                composer.q(false);
                composer.q(true);
                composer.q(false);
            } else {
                composer.c0(-345929403);
                f0.x_2 measurePolicy2 = f0.w_2.a(f0.j_2.c, biasAlignment, composer, 48);
                int keyHash2 = Long.hashCode(composer.T);
                n1_2 localMap2 = composer.m();
                u1.r_2 modifier2 = u1.a_2.c(composer, modifierCompanion);
                u2.h_2.C.getClass();
                u2.f_2 nodeFactory2 = u2.g_2.b;
                composer.f0();
                if (composer.S) {
                    composer.l(nodeFactory2);
                } else {
                    composer.p0();
                }
                g1.u_2.D(composer, measurePolicy2, u2.g_2.f);
                g1.u_2.D(composer, localMap2, u2.g_2.e);
                g1.u_2.v(composer, Integer.valueOf(keyHash2), u2.g_2.g);
                g1.u_2.z(composer, u2.g_2.h);
                g1.u_2.D(composer, modifier2, u2.g_2.d);
                // The distance is cut to int before wa_2.m, then drawn with the same style recipe
                // as the phase number but with sizes 28 to 56.
                String distanceText = wa_2.m(((Number) this.distanceMeters.getValue()).intValue());
                f3.q0_2 textStyle22 = WorkoutViews.valueStyle;
                long fontSize2 = ck.y_2.u(56);
                j3.t_2 fontWeights3 = j3.t_2.i;
                x2 compositionLocalKey2 = d1.r0_2.a;
                f3.q0_2 distanceStyle = f3.q0_2.a(textStyle22, ((d1.q0_2) composer.k(compositionLocalKey2)).o, fontSize2, fontWeights3, null, 0L, 0L, null, null, 16777208);
                long minFontSize2 = ck.y_2.u(28);
                long maxFontSize2 = ck.y_2.u(56);
                long stepSize2 = ck.y_2.u(1);
                n0.n0_2.b(distanceText, null, distanceStyle, 0, false, 1, 0, new n0.e_2(minFontSize2, maxFontSize2, stepSize2), composer, 1572864, 442);
                WorkoutSession workoutSession = this.workout;
                Object intervals = workoutSession.plan.intervals;
                // Preview of the interval that follows the current one
                Interval interval = (Interval) jg.m_2.P0(workoutSession.intervalIndex + 1, (List) intervals);
                if (interval != null) {
                    ActivityType activityType = interval.phase;
                    composer.c0(773221434);
                    f0.x1_2 rowPolicy2 = v1_2.a(f0.j_2.a, u1.c_2.j, composer, 0);
                    int rowKeyHash2 = Long.hashCode(composer.T);
                    n1_2 rowLocalMap2 = composer.m();
                    u1.r_2 rowModifier2 = u1.a_2.c(composer, modifierCompanion);
                    composer.f0();
                    if (composer.S) {
                        composer.l(nodeFactory2);
                    } else {
                        composer.p0();
                    }
                    g1.u_2.D(composer, rowPolicy2, u2.g_2.f);
                    g1.u_2.D(composer, rowLocalMap2, u2.g_2.e);
                    j6.a_2.u(rowKeyHash2, composer, u2.g_2.g, composer, u2.g_2.h);
                    g1.u_2.D(composer, rowModifier2, u2.g_2.d);
                    // The localized next_phase text plus ": " is followed by a second text built
                    // from the interval's display name, " · " and wa_2.t of its seconds, colored
                    // by CursorUtil.activityColor.
                    String nextLabel = Localization.getString2("next_phase").concat(": ");
                    long nextLabelSize = ck.y_2.t(13.5);
                    y6_2.b(nextLabel, null, ((d1.q0_2) composer.k(compositionLocalKey2)).s, null, nextLabelSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 24576, 0, 262122);
                    String join = s1.r_2.l(activityType.displayName(), " · ", wa_2.t(interval.seconds));
                    long joinSize = ck.y_2.t(13.5);
                    j3.t_2 fontWeights4 = j3.t_2.h;
                    y6_2.b(join, null, CursorUtil.activityColor(activityType, composer), null, joinSize, fontWeights4, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            1597440, 0, 262058);
                    composer.q(true);
                    composer.q(false);
                } else {
                    // This branch is reached with isTimed false or isFinishedEarly true, so the
                    // finish label appears only when both flags are false; timed with
                    // finishedEarly true shows no label.
                    if (!finishedEarly && !timed) {
                        composer.c0(774017638);
                        String finishText = Localization.getString2("finish");
                        long finishSize = ck.y_2.t(13.5);
                        y6_2.b(finishText, null, ((d1.q0_2) composer.k(compositionLocalKey2)).s, null, finishSize, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 24576, 0, 262122);
                    } else {
                        // The label-less case opens a c0 of its own so that the q(false) below
                        // stays paired.
                        composer.c0(758637577);
                    }
                    composer.q(false);
                }
                composer.q(true);
                composer.q(false);
            }
        } else {
            // Reached when composer.T returns false; nothing is emitted in this call.
            composer.W();
        }
        return kotlin.Unit.INSTANCE;
    }
}
