/*
 * Composable lambda that forwards stored arguments to one of two screens. The constructor used
 * fixes kind. The list-based constructor sets kind 0, and invoke passes the fields to
 * ChartLayoutKt.BucketChart. The ActivityType constructor sets kind 1, and invoke passes the
 * fields to WorkoutScreens.PhaseRow. The fields are typed loosely because each kind stores
 * different values in them, and invoke casts them back. Those casts hold only because kind is set
 * by the matching constructor. The trailing int argument of both constructors is not stored.
 */
package app.stats;

import app.sync3.ActivityType;
import app.workout3.WorkoutScreens;
import app.run.db.t_2;
import app.run.db.u_2;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import u1.r_2;

public final class SessionLaunchAction implements Function2 {
    public final int kind;
    public final Object workoutService;

    public SessionLaunchAction(List $bucketData, Double $maxValue, Integer $selectedBucketIndex, boolean $animationProgress, Function1 $onBucketSelect, Function1 $primaryColor2, Function1 $daysInWeek, int i) {
        // Kind 0 field use: workoutService holds the bucket list, onFingerprintIncrement the max
        // value, disposables the selected bucket index, fingerprints the animation flag, and the
        // last three fields the three callbacks.
        this.kind = 0;
        this.workoutService = $bucketData;
        this.onFingerprintIncrement = $maxValue;
        this.disposables = $selectedBucketIndex;
        this.fingerprints = $animationProgress;
        this.activeWorkoutSubject = $onBucketSelect;
        this.fingerprintSubject = $primaryColor2;
        this.subscriptions = $daysInWeek;
    }

    public final Object onFingerprintIncrement;
    public final Integer disposables;
    public final boolean fingerprints;
    public final Object activeWorkoutSubject;
    public final Object fingerprintSubject;
    public final Function subscriptions;

    public SessionLaunchAction(ActivityType activityType, ActivityType typeToCheck, ActivityType triggeringType, Integer launchCount, boolean limitLaunch, r_2 modifier, Function0 onLaunch, int i) {
        // Kind 1 field use: workoutService, onFingerprintIncrement and activeWorkoutSubject hold
        // the three activity types in that order. disposables holds the launch count, fingerprints
        // the limit flag, fingerprintSubject the modifier, and subscriptions the launch callback.
        this.kind = 1;
        this.workoutService = activityType;
        this.onFingerprintIncrement = typeToCheck;
        this.activeWorkoutSubject = triggeringType;
        this.disposables = launchCount;
        this.fingerprints = limitLaunch;
        this.fingerprintSubject = modifier;
        this.subscriptions = onLaunch;
    }

    @Override
    public final Object invoke(Object $this$Column, Object $composer) {
        switch (this.kind) {
            case 0:
                // The first invoke argument is the composer. The second is read as a number and
                // otherwise ignored.
                t_2 $composer2 = (t_2) $this$Column;
                ((Number) $composer).intValue();
                int iUpdateChangedFlags = u_2.G(1);
                ChartLayoutKt.BucketChart((List) this.workoutService, (Double) this.onFingerprintIncrement, this.disposables, this.fingerprints, (Function1) this.activeWorkoutSubject, (Function1) this.fingerprintSubject, (Function1) this.subscriptions, $composer2, iUpdateChangedFlags);
                break;
            default:
                t_2 $this$Box = (t_2) $this$Column;
                ((Number) $composer).intValue();
                // This branch passes flags from u_2.G(7), while kind 0 uses u_2.G(1).
                int iUpdateChangedFlags2 = u_2.G(7);
                WorkoutScreens.PhaseRow((ActivityType) this.workoutService, (ActivityType) this.onFingerprintIncrement, (ActivityType) this.activeWorkoutSubject, this.disposables, this.fingerprints, (r_2) this.fingerprintSubject, (Function0) this.subscriptions, $this$Box, iUpdateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
