// Stand-in for AppCompat's MenuBuilder under its obfuscated name o.m_2: a adds an item.
package o;

import android.view.Menu;
import android.view.MenuItem;

public class m_2 extends menu.Menu2 {
    public m_2(Menu menu) {
        super(menu);
    }

    public MenuItem a(int groupId, int itemId, int order, CharSequence title) {
        return add(groupId, itemId, order, title);
    }
}
