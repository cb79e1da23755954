/*
 * Callback taking a row view together with its ObjChat.
 */
package chat.ui;

import android.view.View;

import net.quavilin.chat.model.ObjChat;

public interface ItemActionListener {
    void onItemAction(View view, ObjChat objChat);
}
