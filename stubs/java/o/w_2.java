// Stand-in for AppCompat's MenuPopupHelper under its obfuscated name o.w_2: b is isShowing, e the anchor,
// d shows.
package o;

import android.view.View;
import android.widget.PopupMenu;

public class w_2 extends menu.PopupHelper {
    public View e;

    public w_2(PopupMenu popup, View anchor) {
        super(popup, anchor);
        e = anchor;
    }

    public boolean b() {
        return isShowing();
    }

    public void d(int x, int y, boolean useOffsets, boolean showTitle) {
        anchorView = e;
        show(x, y, useOffsets, showTitle);
    }
}
