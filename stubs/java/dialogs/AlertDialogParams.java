// Stand-in for AppCompat's AlertController.AlertParams under the name the code uses, dialogs.AlertDialogParams:
// what an AlertDialog builder (firebase_auth_api.z6_2) shows.
package dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

public class AlertDialogParams extends k.b_2 {
    public CharSequence title;
    public CharSequence message;
    public View view;
    public View customView;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    public int checkedItem = -1;
    public boolean isSingleChoice;
    public boolean cancelable = true;
    public DialogInterface.OnDismissListener dismissListener;
}
