// Stand-in for AppCompat's MenuBuilder under the name the code uses, menu.Menu2: adds items to a popup's menu.
package menu;

import android.view.Menu;
import android.view.MenuItem;

public class Menu2 {
    public final Menu menu;

    public Menu2(Menu menu) {
        this.menu = menu;
    }

    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return menu.add(groupId, itemId, order, title);
    }

    public MenuItem addItem(int groupId, int itemId, int order, CharSequence title) {
        return add(groupId, itemId, order, title);
    }
}
