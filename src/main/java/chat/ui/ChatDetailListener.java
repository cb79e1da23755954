/*
 * Receives the ObjChat for which ChatButtonClickListener kind 3 fired.
 */
package chat.ui;

import net.quavilin.chat.model.ObjChat;

public interface ChatDetailListener {
    void onDetail(ObjChat objChat);
}
