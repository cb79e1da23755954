// Stand-in for AppCompat's PopupMenu under the name the code uses, popup.PopupMenuBuilder: menu (a menu.Menu2),
// helper / popupHelper (a menu.PopupHelper) and the listener told of a picked item (callback or
// menuItemListener, whichever is set).
package popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import chatui.MenuItemClickListener;
import menu.Menu2;
import menu.PopupHelper;

public class PopupMenuBuilder {
    public final PopupMenu popup;
    public final Menu2 menu;
    public final PopupHelper helper;
    public final PopupHelper popupHelper;
    public MenuItemClickListener callback;
    public MenuItemClickListener menuItemListener;

    public PopupMenuBuilder(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
        menu = new Menu2(popup.getMenu());
        helper = new PopupHelper(popup, anchor);
        popupHelper = helper;
        popup.setOnMenuItemClickListener(item -> {
            MenuItemClickListener listener = callback != null ? callback : menuItemListener;
            if (listener != null) {
                listener.onMenuItemClick(item);
            }
            return true;
        });
    }
}
