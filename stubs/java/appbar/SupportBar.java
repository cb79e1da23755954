// Stand-in for AppCompat's ActionBar under the name the code also uses, appbar.SupportBar: setHomeEnabled shows
// the up button, refresh redraws.
package appbar;

import android.app.Activity;
import android.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

public class SupportBar extends ActionBar {
    public SupportBar(Activity activity, Toolbar toolbar) {
        super(activity, toolbar);
    }

    public void setHomeEnabled(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    public void refresh() {
        if (toolbar != null) {
            toolbar.invalidate();
        }
    }

    /** setTitle under its obfuscated name. */
    public void T(CharSequence title) {
        setTitle(title);
    }
}
