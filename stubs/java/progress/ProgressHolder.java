// Stand-in for AppCompat's ActionBar under the name the code uses, progress.ProgressHolder: setText sets the
// subtitle.
package progress;

import android.app.Activity;
import android.widget.Toolbar;

public class ProgressHolder extends appbar.SupportBar {
    public ProgressHolder(Activity activity, Toolbar toolbar) {
        super(activity, toolbar);
    }

    public void setText(CharSequence text) {
        setSubtitle(text);
    }
}
