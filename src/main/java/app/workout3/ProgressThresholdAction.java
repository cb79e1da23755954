/*
 * A no-argument action that compares progress.h() with 80% of threshold, calls onResult with TRUE
 * and then onFinish when that bound is exceeded, and calls progress.i(0.0f) afterwards in every
 * case.
 */
package app.workout3;

public final class ProgressThresholdAction implements wg.a_2 {
    public final float threshold;
    public final wg.c_2 onResult;
    public final wg.a_2 onFinish;
    public final g1.e1_2 progress;

    public ProgressThresholdAction(float threshold, wg.c_2 onResult, wg.a_2 onFinish, g1.e1_2 progress) {
        this.threshold = threshold;
        this.onResult = onResult;
        this.onFinish = onFinish;
        this.progress = progress;
    }

    @Override
    public final Object invoke() {
        float panelHeight = WorkoutScreens.panelHeight;
        g1.e1_2 progressValue = progress;
        // The test is strictly greater: with threshold 100 the bound is 80.0, so 80 fires nothing
        // and 80.5 fires both callbacks.
        if (progressValue.h() > this.threshold * 0.8f) {
            Boolean trueValue = Boolean.TRUE;
            onResult.invoke(trueValue);
            onFinish.invoke();
        }
        progressValue.i(0.0f);
        return kotlin.Unit.INSTANCE;
    }
}
