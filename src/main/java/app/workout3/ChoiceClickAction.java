/*
 * Handles taps on the workout setup choice cards. Each instance carries a kind code fixed at
 * creation. invoke first gives short haptic feedback on the view, then writes one choice into the
 * shared WorkoutSettingsViewModel. Kinds 0 and 1 set the environment and then clamp the goal type,
 * 2 and 3 set the starting activity, and 4, 5 and any other value set goal type 0, 1 and 2.
 */
package app.workout3;

import android.view.View;

import app.lazy.UnitValue;
import app.sync3.ActivityType;

import functions.Function0;

import app.chart.ActivityPanelKt;

import model.Environment;

public final class ChoiceClickAction implements Function0 {
    /**
     * Selects the branch in invoke; because it is final, one instance always performs the same
     * choice.
     */
    public final int kind;
    public final View view;
    public final WorkoutSettingsViewModel viewModel;

    public ChoiceClickAction(View view, WorkoutSettingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ActivityPanelKt.vibrateShort(view);
                    Environment environment = Environment.Outdoor;
                    WorkoutSettingsViewModel viewModel = this.viewModel;
                    viewModel.envState.setValue(environment);
                    // Runs after the environment write so the clamp sees the new environment; the
                    // indoor branch repeats the same pair of steps.
                    viewModel.clampGoalType();
                    break;
                }
            case 1:
                {
                    ActivityPanelKt.vibrateShort(view);
                    Environment environment = Environment.Indoor;
                    WorkoutSettingsViewModel viewModel = this.viewModel;
                    viewModel.envState.setValue(environment);
                    viewModel.clampGoalType();
                    break;
                }
            case 2:
                {
                    ActivityPanelKt.vibrateShort(view);
                    ActivityType activityType = ActivityType.Run;
                    this.viewModel.phaseState.setValue(activityType);
                    break;
                }
            case 3:
                {
                    ActivityPanelKt.vibrateShort(view);
                    ActivityType activityType = ActivityType.Walk;
                    this.viewModel.phaseState.setValue(activityType);
                    break;
                }
            case 4:
                ActivityPanelKt.vibrateShort(view);
                this.viewModel.setGoalType(0);
                break;
            case 5:
                ActivityPanelKt.vibrateShort(view);
                this.viewModel.setGoalType(1);
                break;
            // Any kind outside 0 to 5 lands here, so kind 6 or -1 also selects goal type 2.
            default:
                ActivityPanelKt.vibrateShort(view);
                this.viewModel.setGoalType(2);
                break;
        }
        // The result carries no data; callers rely only on the side effects above.
        return UnitValue.instance;
    }
}
