// Stand-in for AppCompat's AlertController.AlertParams under its obfuscated name k.b_2: d the title, f the
// message, p the list items, r the listener told which item was picked.
package k;

import android.content.DialogInterface;

public class b_2 {
    public CharSequence d;
    public CharSequence f;
    public CharSequence[] p;
    public DialogInterface.OnClickListener r;
}
