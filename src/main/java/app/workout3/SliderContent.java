/*
 * Replays a stored call to WorkoutScreens.ProgressRing as a composable body, passing progress,
 * duration, modifier, stroke width and inner content unchanged. The incoming integer is only cast;
 * the flags passed on are computed by updateChangedFlags(24577) on each invocation.
 */
package app.workout3;

import app.lazy.UnitValue;
import app.run.db.Composer;
import app.run.db.ComposeUpdater;
import compose.ComposableLambda;
import modifier.Modifier2;
import function.Function2;

public final class SliderContent implements Function2 {

    public final float progress;
    public final long durationMillis;
    public final Modifier2 modifier;
    public final float strokeWidth;
    public final ComposableLambda content;

    public SliderContent(float progress, long durationMillis, Modifier2 modifier, float sweepAngle,
                         ComposableLambda content, int i) {
        this.progress = progress;
        this.durationMillis = durationMillis;
        this.modifier = modifier;
        // The fourth constructor argument, named sweepAngle, is what ProgressRing receives as
        // strokeWidth.
        this.strokeWidth = sweepAngle;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        Composer composer2 = composer;
        int i = ComposeUpdater.updateChangedFlags(24577);
        WorkoutScreens.ProgressRing(this.progress, this.durationMillis, this.modifier,
                this.strokeWidth, this.content, composer2, i);
        return UnitValue.INSTANCE;
    }
}
