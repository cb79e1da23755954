// Stand-in for AndroidX core's ViewCompat.getRootWindowInsets under the name the code uses, viewcompat.PulseRecord.
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

public final class PulseRecord {
    private PulseRecord() {
    }

    public static WorkoutController getRootInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new WorkoutController(insets);
    }
}
