package com.google.android.material.datepicker;

import android.app.Dialog;
import android.view.View;

/**
 * Stand-in for Material's obfuscated click-listener lambda class (com.google.android.material.datepicker.l),
 * which the chat hands its own targets with a kind. A tap on the message menu's root (kind 6, a
 * chat.listeners.MessageMenuDialog whose extra is the shown dialog) closes the menu; for the other targets a tap
 * does nothing.
 */
public final class l implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public l(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 6) {
            return;
        }
        try {
            Object dialog = target.getClass().getField("extra").get(target);
            if (dialog instanceof Dialog) {
                ((Dialog) dialog).dismiss();
            }
        } catch (ReflectiveOperationException e) {
            // not a menu: nothing to close
        }
    }
}
