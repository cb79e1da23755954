package chatui;

import android.view.MenuItem;

/**
 * A callback for menu item clicks; it returns void, so it cannot report whether the click was
 * handled.
 */
public interface MenuItemClickListener {
    void onMenuItemClick(MenuItem menuItem);
}
