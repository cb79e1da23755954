/*
 * Forwards an enabled flag and a click callback to one of three composables picked by kind. Kind 0
 * draws WorkoutScreens.DayLockedCard, kind 1 NavTabs.showTabScreen, and any other value
 * WorkoutComposables.AddSectionButton. It returns Unit.
 */
package app.level;

import app.nav.NavTabs;

import app.workout.WorkoutComposables;

import app.run.db.t_2;
import app.run.db.u_2;

import kotlin.Unit;

public final class ToggleContent implements wg.e_2 {
    public final int kind;

    public final boolean enabled;

    public final wg.a_2 onClick;

    public ToggleContent(boolean enabled, wg.a_2 onClick, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                WorkoutScreens.DayLockedCard(this.enabled, this.onClick, (t_2) obj, u_2.G(1));
                break;
            case 1:
                // Only this branch casts onClick to Function0; a callback that does not implement
                // it throws ClassCastException here.
                NavTabs.showTabScreen(this.enabled, (kotlin.jvm.functions.Function0) this.onClick, (t_2) obj, u_2.G(1));
                break;
            default:
                WorkoutComposables.AddSectionButton(this.enabled, this.onClick, (t_2) obj, u_2.G(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
