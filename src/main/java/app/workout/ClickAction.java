/*
 * Runs as a no-argument action that rebuilds the stored MyWorkoutItem with a new activity type and
 * int, passes the copy to f$2, and then invokes f$1.
 */
package app.workout;

import app.sync3.ActivityType;
import app.sync3.MyWorkoutItem;

public final class ClickAction implements wg.a_2 {
    public final wg.c_2 f$2;
    public final MyWorkoutItem f$3;
    public final int f$0;
    public final wg.a_2 f$1;
    public final g1.z0 f$4;

    public ClickAction(wg.c_2 function1, MyWorkoutItem myWorkoutItem, int i, wg.a_2 function0, g1.z0 state) {
        this.f$2 = function1;
        this.f$3 = myWorkoutItem;
        this.f$0 = i;
        this.f$1 = function0;
        this.f$4 = state;
    }

    @Override
    public final Object invoke() {
        // The ActivityType is read from f$4 each time invoke runs, not when the action is built,
        // so each run uses the state's current value.
        ActivityType value = (ActivityType) this.f$4.getValue();
        // copy receives the original uid and dbId together with the state's value and f$0.
        MyWorkoutItem copy$default = this.f$3.copy(this.f$3.getUid(), this.f$3.getDbId(), value, this.f$0);
        this.f$2.invoke(copy$default);
        // f$1 runs only after f$2 has received the copy.
        this.f$1.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
