package app.chat;

import android.content.DialogInterface;

/** The dismiss listener the chat's list dialogs (and the sign-in dialog) set; closing needs no further step. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
