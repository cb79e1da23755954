// Stand-in for AndroidX core's WindowInsetsCompat under the name the code uses, viewcompat.WorkoutController.
package viewcompat;

import android.view.WindowInsets;

public final class WorkoutController {
    public static final WorkoutController CONSUMED = new WorkoutController(WindowInsets.CONSUMED);

    public final WindowInsets insets;
    public final PulseRow impl;

    public WorkoutController(WindowInsets insets) {
        this.insets = insets;
        this.impl = new PulseRow(insets);
    }
}
