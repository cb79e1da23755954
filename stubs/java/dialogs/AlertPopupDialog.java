// Stand-in for androidx.appcompat.app.AlertDialog under the name the code uses, dialogs.AlertPopupDialog: the
// platform AlertDialog; buttons is the dialog itself (its setButton sets the buttons).
package dialogs;

import android.app.AlertDialog;
import android.content.Context;

public class AlertPopupDialog extends AlertDialog {
    public final AlertPopupDialog buttons = this;
    /** The dialog's parts (its list, when it shows one). */
    public final Controller controller = new Controller();

    public static final class Controller {
        public android.widget.ListView listView;
    }

    public AlertPopupDialog(Context context) {
        super(context);
    }
}
