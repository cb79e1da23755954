// Stand-in for AndroidX MenuItemCompat's action-expand listener wrapper under the other name the code uses,
// wrappers.Achievement.
package wrappers;

import android.view.MenuItem;

public class Achievement extends menuitems.ExpandListenerWrapper {
    public Achievement(MenuItem.OnActionExpandListener listener) {
        super(listener);
    }
}
