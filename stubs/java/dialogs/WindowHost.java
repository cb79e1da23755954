// Stand-in for Compose's DialogWindowProvider under the name dialogs.WindowHost: the view of a
// dialog's content that gives its window (the stand-in's dialogs draw over the activity and have none).
package dialogs;

import android.view.Window;

public interface WindowHost {
    Window getWindow();
}
