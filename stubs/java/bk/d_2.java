// Stand-in for AppCompat's PopupMenu under its obfuscated name bk.d_2: b the menu (o.m_2), d the popup
// helper (o.w_2), e the listener told of a picked item.
package bk;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import chatui.MenuItemClickListener;

public class d_2 {
    public final PopupMenu popup;
    public final o.m_2 b;
    public final o.w_2 d;
    public MenuItemClickListener e;

    public d_2(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
        b = new o.m_2(popup.getMenu());
        d = new o.w_2(popup, anchor);
        popup.setOnMenuItemClickListener(item -> {
            if (e != null) {
                e.onMenuItemClick(item);
            }
            return true;
        });
    }
}
