/*
 * Receives the ObjChat for which ChatButtonClickListener kind 4 fired.
 */
package chat.ui;

import net.quavilin.chat.model.ObjChat;

public interface ChatActionListener {
    void onChatAction(ObjChat objChat);
}
