/*
 * Holds a workout session, a settings store and a callback, and when invoked with a g1.t_2 draws
 * one of two screens picked by kind: 0 goes to WorkoutScreens.WorkoutContent, any other value to
 * WorkoutScreensKt.SessionScreen.
 */
package app.workout3;

import settings.SettingsStore;

import workout.WorkoutSession;

public final class DelegatingContent implements wg.e_2 {
    public final int kind;
    public final WorkoutSession workout;
    public final SettingsStore item;
    public final wg.a_2 onClick;

    public DelegatingContent(WorkoutSession workoutSession, SettingsStore settingsStore, wg.a_2 onClick, int changed, int kind) {
        this.kind = kind;
        this.workout = workoutSession;
        this.item = settingsStore;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        int i = this.kind;
        g1.t_2 composer = (g1.t_2) obj;
        ((Number) changedObj).intValue();
        if (i == 0) {
            int updateChangedFlags = g1.u_2.G(1);
            WorkoutScreens.WorkoutContent(this.workout, this.item, this.onClick, composer, updateChangedFlags);
        } else {
            int updateChangedFlags2 = g1.u_2.G(1);
            WorkoutScreensKt.SessionScreen(this.workout, this.item, this.onClick, composer, updateChangedFlags2);
        }
        return kotlin.Unit.INSTANCE;
    }
}
