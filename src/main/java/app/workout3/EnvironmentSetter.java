/*
 * A no-argument action that writes the chosen environment into the view model: variant 0 stores
 * Outdoor in activeEnvironmentProp, and every other variant stores Indoor. PreflightContent builds
 * one of each, with variants 0 and 1, for the two environment options.
 */
package app.workout3;

import functions.Function0;

import lang.Unit;

import model.Environment;

public final class EnvironmentSetter implements Function0 {
    public final int $variant;
    public final WorkoutEnvViewModel $envVm;

    public EnvironmentSetter(WorkoutEnvViewModel workoutEnvViewModel, int variant) {
        this.$variant = variant;
        this.$envVm = workoutEnvViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                {
                    Environment outdoor = Environment.Outdoor;
                    this.$envVm.activeEnvironmentProp.setValue(outdoor);
                    break;
                }
            // Any variant other than 0 lands here, so it selects Indoor.
            default:
                {
                    Environment indoor = Environment.Indoor;
                    this.$envVm.activeEnvironmentProp.setValue(indoor);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
