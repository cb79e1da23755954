/*
 * Renders one of two pieces of content, fixed by which constructor ran. Kind 0 builds a finish
 * message from a workout session, a pair and two state holders and draws it with y6_2.b, while any
 * other kind forwards to WorkoutScreensKt.CheckableOption. The four Object fields are shared by
 * both kinds, and invoke casts them back to the types the matching constructor stored.
 */
package app.workout3;

import com.google.android.gms.internal.measurement.wa_2;

import app.ui2.y6_2;

import app.run.db.w2;

import localization.Localization;

import workout.DistanceGoal;
import workout.Goal;
import workout.NoGoal;
import workout.TimeGoal;
import workout.WorkoutSession;

public final class FinishTextContent implements wg.e_2 {

    public final int kind;

    /**
     * For kind 0 it selects the goal-based message over the early-finish one; for kind 1 it is
     * passed as the first argument of CheckableOption.
     */
    public final boolean isFree;

    public final Object workoutOrText;

    public final Object dataOrDetails;

    public final Object stateOrModifier;

    public final Object stateOrCallback;

    // First kind
    public FinishTextContent(boolean isFree, WorkoutSession workoutSession, kotlin.Pair pair, g1.z0 elapsedState, g1.z0 distanceState) {
        this.kind = 0;
        this.isFree = isFree;
        this.workoutOrText = workoutSession;
        this.dataOrDetails = pair;
        this.stateOrModifier = elapsedState;
        this.stateOrCallback = distanceState;
    }

    // Second kind
    public FinishTextContent(boolean isFree, String text, o1.d_2 composableLambda, u1.r_2 modifier, wg.a_2 onClick, int changed) {
        this.kind = 1;
        this.isFree = isFree;
        this.workoutOrText = text;
        this.dataOrDetails = composableLambda;
        this.stateOrModifier = modifier;
        this.stateOrCallback = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        String m;
        int i = this.kind;
        Object workoutOrText = this.workoutOrText;
        Object stateOrCallback = this.stateOrCallback;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object stateOrModifier = this.stateOrModifier;
        Object dataOrDetails = this.dataOrDetails;
        switch (i) {
            case 0:
                WorkoutSession workoutSession = (WorkoutSession) workoutOrText;
                kotlin.Pair pair = (kotlin.Pair) dataOrDetails;
                Object second = pair.getSecond();
                Object first = pair.getFirst();
                w2 elapsedState = (g1.z0) stateOrModifier;
                w2 distanceState = (g1.z0) stateOrCallback;
                g1.t_2 composer = (g1.t_2) obj;
                int intValue = ((Number) changedObj).intValue();
                // With change value 3, intValue & 1 is 1 and (3 & 3) != 2 is true; with 2 both are
                // false. When composer.T returns false nothing is drawn and composer.W() runs
                // instead.
                if (!composer.T(intValue & 1, (intValue & 3) != 2)) {
                    composer.W();
                } else {
                    if (this.isFree) {
                        Goal goal = workoutSession.currentGoal();
                        if (goal instanceof TimeGoal) {
                            m = Localization.getFormatted("free_finish_time_text", wa_2.m(((Number) elapsedState.getValue()).intValue()),
                                    wa_2.m(((TimeGoal) goal).targetSeconds));
                        } else if (goal instanceof DistanceGoal) {
                            // The current distance goes through ck.e_2.s0 with 2 as its first
                            // argument and the target distance with 1.
                            m = Localization.getFormatted("free_finish_dist_text",
                                    ck.e_2.s0(2, ((Number) distanceState.getValue()).doubleValue()),
                                    ck.e_2.s0(1, ((DistanceGoal) goal).targetDistance));
                        } else {
                            // A goal that is not a TimeGoal, DistanceGoal or NoGoal ends here with
                            // a3.e_2; NoGoal gives an empty message.
                            if (!goal.equals(NoGoal.INSTANCE)) {
                                throw new a3.e_2(false);
                            }
                            m = "";
                        }
                    } else if (workoutSession.plan.planKind == 100) {
                        m = Localization.getFormatted("my_workout_finish_early_text", first, second);
                    } else {
                        m = Localization.getFormatted("finish_early_text", first, second);
                    }
                    y6_2.b(m, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                }
                return unit;

            default:
                String text = (String) workoutOrText;
                o1.d_2 composableLambda = (o1.d_2) dataOrDetails;
                u1.r_2 modifier = (u1.r_2) stateOrModifier;
                wg.a_2 onClick = (wg.a_2) stateOrCallback;
                g1.t_2 composer2 = (g1.t_2) obj;
                ((Number) changedObj).intValue();
                // Kind 1 passes flags from g1.u_2.G(385) regardless of the change value.
                int updateChangedFlags = g1.u_2.G(385);
                WorkoutScreensKt.CheckableOption(this.isFree, text, composableLambda, modifier, onClick, composer2, updateChangedFlags);
                return unit;
        }
    }
}
