// Stand-in for AppCompat's ActionBar under its obfuscated name p7.s_2.
package p7;

import android.app.Activity;
import android.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

public class s_2 extends appbar.SupportBar {
    public s_2(Activity activity, Toolbar toolbar) {
        super(activity, toolbar);
    }

    /** setTitle under its obfuscated name. */
    public void T(CharSequence title) {
        setTitle(title);
    }
}
