/*
 * Stores a mode, threshold, timeout and two strings, and on invoke passes them with the composer
 * to OnboardingScreen.OnboardingStat, returning unit.
 */
package app.onboarding;

import app.lazy.UnitValue;

import app.run.db.Composer;
import app.run.db.ComposeUpdater;

import app.steps.OnboardingScreen;

public final class MediaSessionCall implements app.function.Function2 {
    public final int mode;
    public final float threshold;
    public final long timeoutMillis;
    public final String title;
    public final String subtitle;

    /**
     * The trailing flags argument is not kept.
     */
    public MediaSessionCall(
            int mode, float threshold, long timeoutMillis, String title, String subtitle, int flags) {
        this.mode = mode;
        this.threshold = threshold;
        this.timeoutMillis = timeoutMillis;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        // The incoming change mask is only type-checked by the cast; the flags passed on always
        // come from updateChangedFlags(49).
        int flags = ComposeUpdater.updateChangedFlags(49);
        OnboardingScreen.OnboardingStat(
                mode, threshold, this.timeoutMillis, title, subtitle, c, flags);
        return UnitValue.instance;
    }
}
