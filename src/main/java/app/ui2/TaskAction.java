/*
 * A no-argument callback whose four stored objects and mode pick one action. The actions are: set
 * sheet animation specs, move or hide a sheet, create a workout, toggle a workout selection, emit
 * a decimal picker value, step a stats period back to a timestamp, save the voice mode, or restart
 * a float animation. Every mode returns UnitValue.
 */
package app.ui2;

import android.view.View;

public final class TaskAction implements callbacks.Callback0 {
    public final Object first, second, third, fourth;
    /**
     * mode 0–6 select a branch; any other value runs the animation branch.
     */
    public final int mode;

    public TaskAction(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object fourthArg = this.fourth;
        Object thirdArg = this.third;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (mode) {
            case 0:
                SheetController controller = (SheetController) firstArg;
                motion.FiniteSpec showSpec = (motion.FiniteSpec) secondArg;
                motion.FiniteSpec hideSpec = (motion.FiniteSpec) thirdArg;
                motion.FiniteSpec settleSpec = (motion.FiniteSpec) fourthArg;
                // The three specs are assigned directly and take effect the next time the sheet
                // animates.
                controller.showSpec = showSpec;
                controller.hideSpec = hideSpec;
                controller.settleSpec = settleSpec;
                break;
            case 1:
                SheetController sheet = (SheetController) firstArg;
                app.dispatch.TaskScope scope = (app.dispatch.TaskScope) secondArg;
                motion.ItemClickHandler itemClickHandler = (motion.ItemClickHandler) thirdArg;
                callbacks.Callback0 onComplete = (callbacks.Callback0) fourthArg;
                // An expanded sheet that also has a partially expanded anchor launches two tasks
                // and stops. Any other state launches SheetMotionTask mode 1, with onComplete
                // registered for when that task completes.
                if (((SheetPosition) sheet.dragState.current.getValue()) == SheetPosition.Expanded) {
                    dragging.AnchorSet anchors = sheet.dragState.anchors();
                    SheetPosition partial = SheetPosition.PartiallyExpanded;
                    if (anchors.positions.containsKey(partial)) {
                        app.dispatch.CoroutineLauncher.start(scope, null, new app.sync.SessionTask(itemClickHandler, null, 5), 3);
                        app.dispatch.CoroutineLauncher.start(scope, null, new SheetMotionTask(sheet, null, 0), 3);
                        break;
                    }
                }
                app.dispatch.CoroutineLauncher.start(scope, null, new SheetMotionTask(sheet, null, 1), 3).invokeOnCompletion(new CompletionCallback(2, onComplete));
                break;
            case 2:
                View view = (View) firstArg;
                app.workout.ProViewModel proViewModel = (app.workout.ProViewModel) secondArg;
                callbacks.Callback0 onCreated = (callbacks.Callback0) thirdArg;
                app.run.db.MutableCell createState = (app.run.db.MutableCell) fourthArg;
                app.chart.ActivityPanelKt.vibrateShort(view);
                app.workout.MyWorkoutsListScreenKt.onCreateClicked(proViewModel, onCreated, createState);
                break;
            case 3:
                long workoutId = ((app.sync3.MyWorkout) firstArg).id;
                callbacks.Callback1 onSelect = (callbacks.Callback1) secondArg;
                app.run.db.MutableCell pendingState = (app.run.db.MutableCell) thirdArg;
                app.run.db.ReadableCell selectedState = (app.run.db.MutableCell) fourthArg;
                // A pending value absorbs one tap: it is cleared and onSelect is not called.
                if (((Long) pendingState.getValue()) != null) {
                    pendingState.setValue(null);
                } else {
                    Long selected = (Long) selectedState.getValue();
                    // onSelect fires only for a different workout. Example: with selected 7 and
                    // workoutId 7 nothing happens; with selected null or 3 it is called with 7.
                    if (selected == null || selected.longValue() != workoutId) {
                        onSelect.invoke(Long.valueOf(workoutId));
                    }
                }
                break;
            case 4:
                callbacks.Callback1 onValue = (callbacks.Callback1) firstArg;
                app.range.IntSteps steps = (app.range.IntSpan) secondArg;
                app.run.db.NumberCell wholeCell = (app.run.db.NumberCell) thirdArg;
                app.run.db.NumberCell tenthsCell = (app.run.db.NumberCell) fourthArg;
                int start = steps.first;
                // The result is whole + start + tenths / 10. Example: start 30, whole 2, tenths 5
                // gives 32.0 + 0.5 = 32.5.
                double whole = wholeCell.currentValue() + start;
                onValue.invoke(tenthsCell.currentValue() / 10.0 + whole);
                break;
            case 5:
                View panelView = (View) firstArg;
                app.stats.OverviewData overviewData = (app.stats.OverviewData) secondArg;
                app.stats.OverviewState overviewState = (app.stats.OverviewState) thirdArg;
                Long timestamp = (Long) fourthArg;
                app.chart.ActivityPanelKt.vibrateShort(panelView);
                workout.WorkoutStats workoutStats = overviewData.aggregator;
                // steps back until the period covers the timestamp, at most 240 times
                int step = 0;
                while (true) {
                    if (step < 240) {
                        // The range is recomputed on each pass with the current time, so it tracks
                        // the size decrement from the previous step.
                        if (workout.WorkoutStats.periodRange(overviewState.getRange(), overviewState.getSize(), overviewState.getData(), System.currentTimeMillis()).contains(timestamp.longValue())) {
                            break;
                        }
                        overviewState.setSize(overviewState.getSize() - 1);
                        step++;
                    } else {
                        break;
                    }
                }
                // The selection is cleared whether or not a containing period was found.
                overviewState.setSelectedIndex(null);
                break;
            case 6:
                settings.SettingsStore settingsStore = (settings.SettingsStore) firstArg;
                settings.VoiceMode voiceMode = (settings.VoiceMode) secondArg;
                callbacks.Callback0 onPartial = (callbacks.Callback0) thirdArg;
                callbacks.Callback0 onDone = (callbacks.Callback0) fourthArg;
                settingsStore.getClass();
                // The mode is stored under the key "voice_mode" by its code, together with the
                // current voiceMode and the new value.
                settingsStore.persistMode("voice_mode", voiceMode.code, settingsStore.voiceMode, voiceMode);
                // onPartial runs for every mode other than Full; onDone runs in every case.
                if (voiceMode != settings.VoiceMode.Full) {
                    onPartial.invoke();
                }
                onDone.invoke();
                break;
            default:
                Float startValue = (Float) firstArg;
                motion.ValueAnimationState animState = (motion.ValueAnimationState) secondArg;
                Float endValue = (Float) thirdArg;
                motion.MotionSpec spec = (motion.MotionSpec) fourthArg;
                // Float.equals compares bit patterns, so NaN matches NaN but 0.0f and -0.0f count
                // as different. The animation restarts only when start or end differs.
                if (!startValue.equals(animState.initialValue) || !endValue.equals(animState.targetValue)) {
                    animState.initialValue = startValue;
                    animState.targetValue = endValue;
                    animState.animation = new motion.TargetAnimation(spec, motion.Converters.FLOAT, startValue, endValue, null);
                    // The running flag, finished = false and startPending = true together mark the
                    // new animation for starting.
                    animState.holder.isRunning.setValue(Boolean.TRUE);
                    animState.finished = false;
                    animState.startPending = true;
                    break;
                }
                break;
        }
        return app.lazy.UnitValue.INSTANCE;
    }
}
