// Stand-in for Material's Snackbar under the name the code also uses, bars.MessageBar.
package bars;

import android.view.View;

import snackbar.ChatSnackbar;

public class MessageBar extends ChatSnackbar {
    protected MessageBar(View anchor, CharSequence message) {
        super(anchor, message);
    }

    public static MessageBar make(View anchor, CharSequence message) {
        return new MessageBar(anchor, message);
    }
}
