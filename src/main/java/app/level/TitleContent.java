/*
 * Forwards a title, subtitle, colour and modifier to one of two composables: kind 0 draws
 * WorkoutScreens.StatRow and any other kind draws WorkoutViews.LabeledValue. Only the first
 * argument is used, and the call returns Unit.
 */
package app.level;

import app.workout.WorkoutViews;

import app.run.db.t_2;
import app.run.db.u_2;

import kotlin.Unit;

import u1.r_2;

public final class TitleContent implements wg.e_2 {
    public final int kind;

    public final String title;

    public final String subtitle;

    public final long color;

    public final r_2 modifier;

    public TitleContent(String title, String subtitle, long color, r_2 modifier, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches cast the first argument to a t_2 composer; anything else throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                WorkoutScreens.StatRow(this.title, this.subtitle, this.color, this.modifier, (t_2) obj, u_2.G(1));
                break;
            default:
                WorkoutViews.LabeledValue(this.title, this.subtitle, this.color, this.modifier, (t_2) obj, u_2.G(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
