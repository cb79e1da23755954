/*
 * Composable function object that calls WorkoutScreens.GpsStatus with the size, label, modifier
 * and defaults captured at construction, passing freshly computed update flags.
 */
package app.workout3;

import app.lazy.UnitValue;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;

import functions.Function2;

import ui.modifier.Modifier2;

public final class ScreenWrapper implements Function2 {
    public final int size;
    public final int label;
    public final Modifier2 modifier;
    public final int defaults;

    public ScreenWrapper(int size, int label, Modifier2 modifier, int changed, int defaults) {
        this.size = size;
        this.label = label;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming changed value is only unboxed; the flags passed on come from updateFlags(1)
        // instead.
        int flags = ComposeUpdater.updateFlags(1);
        WorkoutScreens.GpsStatus(size, label, this.modifier, composer, flags, defaults);
        return UnitValue.instance;
    }
}
