// Stand-in for AppCompat's MenuPopupHelper under the name the code uses, menu.PopupHelper: shows the popup
// menu at its anchor.
package menu;

import android.view.View;
import android.widget.PopupMenu;

public class PopupHelper {
    public final PopupMenu popup;
    public View anchorView;
    boolean showing;

    public PopupHelper(PopupMenu popup, View anchorView) {
        this.popup = popup;
        this.anchorView = anchorView;
        popup.setOnDismissListener(menu -> showing = false);
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        if (anchorView == null) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
        showing = true;
        popup.show();
    }
}
