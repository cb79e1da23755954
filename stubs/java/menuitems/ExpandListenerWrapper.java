// Stand-in for AndroidX MenuItemCompat's action-expand listener wrapper under the name the code uses,
// menuitems.ExpandListenerWrapper: hands the platform's callbacks on to the wrapped listener.
package menuitems;

import android.view.MenuItem;

public class ExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    final MenuItem.OnActionExpandListener listener;

    public ExpandListenerWrapper(MenuItem.OnActionExpandListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return listener.onMenuItemActionExpand(item);
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return listener.onMenuItemActionCollapse(item);
    }
}
