/*
 * Adapts a two-argument callback into one call of MyWorkoutsListScreen.workoutItemMenu. invoke
 * casts its first argument to the composer type and checks that the second is an Integer. It then
 * passes the ten stored values in constructor order, with a fixed flags value, and returns
 * kotlin.Unit.INSTANCE.
 */
package app.workout;

import app.ui3.Workout;

/**
 * Forwards all ten captured values to workoutItemMenu. The trailing int of the constructor is not
 * stored.
 */
public final class CardLambda implements wg.e_2 {
    public final Workout f$0;
    public final boolean f$1;
    public final wg.c_2 f$2;
    public final wg.a_2 f$3;
    public final wg.a_2 f$4;
    public final wg.a_2 f$5;
    public final boolean f$6;
    public final wg.a_2 f$7;
    public final wg.a_2 f$8;
    public final wg.a_2 f$9;

    public CardLambda(Workout workout, boolean z, wg.c_2 function1, wg.a_2 function0, wg.a_2 function02,
            wg.a_2 function03, boolean z2, wg.a_2 function04, wg.a_2 function05, wg.a_2 function06, int i) {
        this.f$0 = workout;
        this.f$1 = z;
        this.f$2 = function1;
        this.f$3 = function0;
        this.f$4 = function02;
        this.f$5 = function03;
        this.f$6 = z2;
        this.f$7 = function04;
        this.f$8 = function05;
        this.f$9 = function06;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException for anything that is not a g1.t_2. The unboxing check
        // that follows throws if obj2 is null or not an Integer, and its result is discarded.
        g1.t_2 composer = (g1.t_2) obj;
        ((Integer) obj2).getClass();
        // Flags come from the constant 12582913 passed through G, because the constructor keeps no
        // int to derive them from.
        int flags = g1.u_2.G(12582913);
        MyWorkoutsListScreen.workoutItemMenu(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6,
                this.f$7, this.f$8, this.f$9, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
