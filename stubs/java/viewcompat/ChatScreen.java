// Stand-in for AndroidX core's OnApplyWindowInsetsListener under the name the code uses, viewcompat.ChatScreen.
package viewcompat;

import android.view.View;

public interface ChatScreen {
    WorkoutController onApplyWindowInsets(View view, WorkoutController insets);
}
