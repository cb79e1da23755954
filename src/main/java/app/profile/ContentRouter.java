/*
 * Passes a title, subtitle and modifier to one of three row renderers chosen by kind. A kind of 0
 * goes to ThemeSections.InfoRow, 1 goes to WorkoutScreens.StatTile, and any other value goes to
 * WorkoutScreensKt.LabelValueRow.
 */
package app.profile;

import app.workout3.WorkoutScreens;
import app.workout3.WorkoutScreensKt;

public final class ContentRouter implements wg.e_2 {

    public final int kind;
    public final String title;
    public final String subtitle;
    public final u1.r_2 modifier;


    /**
     * The first argument is never stored or read, and only kind decides which renderer invoke
     * calls.
     */
    public ContentRouter(int unused, final int kind, final String title, final String subtitle, u1.r_2 modifier) {
        super();
        this.kind= kind;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
    }

    /**
     * Only f is used, cast to the composer, and f2 is ignored. Each case passes the value of
     * g1.u_2.G(1) as the last argument, so the three renderers differ only in which method
     * receives the four stored inputs.
     */
    @Override public final Object invoke(Object f, Object f2) {
        g1.t_2 composer = (g1.t_2)f;

        switch (kind){
            case 0:
            {
                int changed = g1.u_2.G(1);

                ThemeSections.InfoRow(title, subtitle, modifier, composer, changed);
            }
            break;
            case 1: {

                int changed = g1.u_2.G(1);

                WorkoutScreens.StatTile(title, subtitle, modifier, composer, changed);
            }
             break;

            default: {

                int changed = g1.u_2.G(1);

                WorkoutScreensKt.LabelValueRow(title, subtitle, modifier, composer, changed);


            }
            break;
        }
        return kotlin.Unit.INSTANCE;

    }
}
