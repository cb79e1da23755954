/*
 * Renders one section of the workout settings for a view model, chosen by mode. Modes 0, 1 and 2
 * delegate to the free-goal options, the distance section and the minute selector in
 * DurationPickers. Every other mode, including the 3 set by the one-argument constructor, draws a
 * button whose click hides the prompt.
 */
package app.workout3;

import app.lazy.UnitValue;
import app.run.db.Composer;
import app.run.db.ComposeUpdater;
import app.run.db.RememberSentinel;
import app.ui2.ActionButtons;
import function.Function0;
import function.Function2;

public final class ThemeContent implements Function2 {

    public final int mode;
    public final WorkoutSettingsViewModel viewModel;

    /**
     * The flags argument is not stored; only mode and the view model decide what invoke draws.
     */
    public ThemeContent(WorkoutSettingsViewModel viewModel, int flags, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    public ThemeContent(WorkoutSettingsViewModel settingsViewModel) {
        this.mode = 3;
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                Composer cx = composer;
                int i = ComposeUpdater.updateChangedFlags(1);
                DurationPickers.freeGoalOptions(viewModel, cx, i);
                break;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                Composer cx = composer;
                int i = ComposeUpdater.updateChangedFlags(1);
                DurationPickers.distanceSection(viewModel, cx, i);
                break;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                Composer cx = composer;
                int i = ComposeUpdater.updateChangedFlags(1);
                DurationPickers.minuteSelector(viewModel, cx, i);
                break;
            }
            default: {
                Composer cx = (Composer) p1;
                int i = (Integer) p2;
                // The low bits of the incoming mask decide whether to draw the button or to skip
                // the whole group.
                if (cx.shouldExecute(i & 1, (i & 3) != 2)) {
                    Composer composer = cx;
                    // Reuse the remembered click action unless the view model changed
                    boolean changed = (composer.changed(viewModel));
                    Object obj = composer.rememberedValue();
                    // An empty slot, marked by RememberSentinel.EMPTY, also forces a new action on
                    // the first composition, and the new action is stored back so that later
                    // passes find it.
                    if (changed || obj == RememberSentinel.EMPTY) {
                        obj = new HideFlagAction(viewModel, 0);
                        composer.updateRememberedValue(obj);
                    }

                    // The button gets the remembered action and the overlay content from
                    // PreflightComposables; the remaining arguments and the two integers are
                    // passed through unchanged.
                    ActionButtons.button((Function0) obj, null, false, null,
                            null, null, PreflightComposables.ComposableOverlay,
                            composer, 805306368, 510);
                } else {
                    cx.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
        return UnitValue.INSTANCE;
    }
}
