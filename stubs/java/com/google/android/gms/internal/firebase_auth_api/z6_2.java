// Stand-in for androidx.appcompat.app.AlertDialog.Builder under the obfuscated name the code uses,
// firebase_auth_api.z6_2 (the package name is misleading): c (also params) holds what is shown, o/n set the
// positive/negative button, e creates the dialog and p creates and shows it.
package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import dialogs.AlertPopupDialog;
import dialogs.DialogParams;

public class z6_2 {
    public final Context context;
    public final DialogParams c = new DialogParams();
    public final DialogParams params = c;
    CharSequence positiveText;
    DialogInterface.OnClickListener positiveListener;
    CharSequence negativeText;
    DialogInterface.OnClickListener negativeListener;

    public z6_2(Context context) {
        this.context = context;
    }

    public z6_2 o(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public z6_2 n(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /**
     * Only the title, message, view, list, two buttons, cancelable flag and dismiss listener are
     * passed on; AlertDialog.Builder also handles a neutral button and cancel and key listeners.
     */
    public AlertPopupDialog e() {
        AlertPopupDialog dialog = new AlertPopupDialog(context);
        CharSequence title = c.title != null ? c.title : c.d;
        if (title != null) {
            dialog.setTitle(title);
        }
        CharSequence message = c.message != null ? c.message : c.f;
        if (message != null) {
            dialog.setMessage(message);
        }
        View content = c.customView != null ? c.customView : c.view;
        if (c.p != null || c.adapter != null) {
            content = list(dialog);
        }
        if (content != null) {
            dialog.setView(content);
        }
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        dialog.setCancelable(c.cancelable);
        if (c.dismissListener != null) {
            dialog.setOnDismissListener(c.dismissListener);
        }
        return dialog;
    }

    /** The items (p with r, or adapter with onClickListener) as a list; a pick tells the listener and closes a plain list. */
    private ListView list(AlertPopupDialog dialog) {
        ListView list = new ListView(context);
        dialog.controller.listView = list;
        if (c.adapter != null) {
            list.setAdapter(c.adapter);
        } else {
            // The items always use simple_list_item_1, so even a single-choice list shows no radio
            // marks, unlike AlertDialog's single-choice layout.
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, c.p));
        }
        // Only single choice is set up; a multi-choice list, which AlertDialog.Builder supports,
        // is shown as a plain list that closes on a tap.
        if (c.isSingleChoice) {
            list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            if (c.checkedItem >= 0) {
                list.setItemChecked(c.checkedItem, true);
            }
        }
        DialogInterface.OnClickListener listener = c.adapter != null ? c.onClickListener : c.r;
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onClick(dialog, position);
            }
            if (!c.isSingleChoice) {
                dialog.dismiss();
            }
        });
        return list;
    }

    public AlertPopupDialog p() {
        AlertPopupDialog dialog = e();
        dialog.show();
        return dialog;
    }

    // The same builder under AlertDialog.Builder's own member names.
    public z6_2 setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return o(text, listener);
    }

    public z6_2 setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return n(text, listener);
    }

    public AlertPopupDialog create() {
        return e();
    }

    public AlertPopupDialog show() {
        return p();
    }
}
