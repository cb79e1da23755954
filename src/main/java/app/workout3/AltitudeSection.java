/*
 * A two-argument callback that draws the workout session panel. invoke casts its first argument to
 * a Composer and hands the five captured values to WorkoutScreensKt.sessionPanel: the session,
 * settings store, retry callback, one-argument function and overlay view model. The variant picks
 * a switch branch, but both branches make the same call. The flags constructor argument is not
 * kept.
 */
package app.workout3;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import lang.Unit;

import workout.WorkoutSession;

import runtime.ComposeRuntime;
import app.run.db.Composer;

import settings.SettingsStore;

public final class AltitudeSection implements Function2 {
    public final int $variant;
    public final WorkoutSession $snapshot;
    public final SettingsStore $dataSaver;
    public final Function0 $onRetryGps;
    public final Function1 $reducedApi;
    public final OverlayViewModel $overlayViewModel;

    public AltitudeSection(WorkoutSession workoutSession, SettingsStore settingsStore, Function0 function0, Function1 function1, OverlayViewModel overlayViewModel, int flags, int variant) {
        this.$variant = variant;
        this.$snapshot = workoutSession;
        this.$dataSaver = settingsStore;
        this.$onRetryGps = function0;
        this.$reducedApi = function1;
        this.$overlayViewModel = overlayViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                {
                    Composer $composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The incoming integer is unboxed but not used; the flags passed on are always
                    // recomputed from the constant 1 by updateChangedFlags.
                    int $changed = ComposeRuntime.updateChangedFlags(1);
                    WorkoutScreensKt.sessionPanel(this.$snapshot, this.$dataSaver, this.$onRetryGps, this.$reducedApi, this.$overlayViewModel, $composer, $changed);
                    break;
                }
            default:
                {
                    Composer $composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int $changed = ComposeRuntime.updateChangedFlags(1);
                    WorkoutScreensKt.sessionPanel(this.$snapshot, this.$dataSaver, this.$onRetryGps, this.$reducedApi, this.$overlayViewModel, $composer, $changed);
                    break;
                }
        }
        // Unit is returned for every variant, which fits the Function2 contract.
        return Unit.INSTANCE;
    }
}
