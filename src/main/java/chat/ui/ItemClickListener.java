/*
 * Callback taking a clicked row view together with its ObjChat.
 */
package chat.ui;

import android.view.View;

import net.quavilin.chat.model.ObjChat;

public interface ItemClickListener {
    void onItemClick(View view, ObjChat objChat);
}
