// Stand-in for Material's Snackbar under its obfuscated name sa.i_2: f is make, g setAction, h show, a
// dismiss (with the dismiss event).
package sa;

import android.view.View;

import snackbar.ChatSnackbar;

public class i_2 extends ChatSnackbar {
    protected i_2(View anchor, CharSequence message) {
        super(anchor, message);
    }

    public static i_2 f(View anchor, CharSequence message) {
        return new i_2(anchor, message);
    }

    public i_2 g(CharSequence label, View.OnClickListener listener) {
        setAction(label, listener);
        return this;
    }

    public void h() {
        show();
    }

    public void a(int event) {
        dismiss();
    }
}
