/*
 * Handles taps on a chat item's points, favorite and like controls. Kind 0 builds a popup with
 * three icon items and hands the choice to PointsMenuItemClick. Kind 1 sends the inverse of the
 * chat's current favorite flag to the server and lets ChatUpdateCallback apply the reply. The
 * other kinds delegate to ChatAdapter.toggleLike. The target adapter travels with each request so
 * the reply can refresh the rows it shows.
 */
package chat.ui;

import android.view.View;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.run.R;

import chat.ui.PointsMenuItemClick;
import menu.Menu2;
import menu.PopupHelper;
import app.net.interceptors.ChatApiProvider;
import popup.PopupMenuBuilder;
import app.chat.util.ChatSupport;
import app.chat.util.ChatUtils;

public final class ChatMenuClickListener implements View.OnClickListener {
    // 0: points popup menu, 1: toggle favorite, otherwise: toggle like
    public final int kind;
    /**
     * Supplies the Context and the adapter passed to toggleLike and ChatUpdateCallback.
     */
    public final ChatMessageHolder screen;
    /**
     * Adapter notified of row changes once a reply arrives.
     */
    public final ChatAdapter target;

    public ChatMenuClickListener(ChatMessageHolder adapterRef, ChatAdapter viewHolderRef, int kind) {
        this.kind = kind;
        this.screen = adapterRef;
        this.target = viewHolderRef;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ObjChat objChat = (ObjChat) v.getTag();
                PopupMenuBuilder popupMenuBuilder = new PopupMenuBuilder(this.screen.adapter.context, v);
                // Only the first item's icon depends on state: a filled star when the chat already
                // has a point, an outline otherwise.
                if (objChat.getIsPoint()) {
                    ((Menu2) popupMenuBuilder.menu).add(0, 100, 0, ChatSupport.getLocalizedString(R.string.sit30_chat_hls_points, "hls_points")).setIcon(R.drawable.sit30_chat_ic_star);
                } else {
                    ((Menu2) popupMenuBuilder.menu).add(0, 100, 0, ChatSupport.getLocalizedString(R.string.sit30_chat_hls_points, "hls_points")).setIcon(R.drawable.sit30_chat_ic_star_border);
                }
                ((Menu2) popupMenuBuilder.menu).add(0, 200, 0, ChatSupport.getLocalizedString(R.string.sit30_chat_circle_of_maggi, "circle_of_maggi")).setIcon(R.drawable.sit30_chat_ic_maggi_logo_min);
                ((Menu2) popupMenuBuilder.menu).add(0, 300, 0, ChatSupport.getLocalizedString(R.string.sit30_chat_sport, "sport")).setIcon(R.drawable.sit30_chat_gold_medal_min);
                popupMenuBuilder.callback = new PointsMenuItemClick(this, objChat);
                PopupHelper menuPopupHelper = (PopupHelper) popupMenuBuilder.helper;
                // Showing is skipped while the popup is already open, so repeated taps don't stack
                // menus; a missing anchor throws IllegalStateException.
                if (!menuPopupHelper.isShowing()) {
                    if (menuPopupHelper.anchorView == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    menuPopupHelper.show(0, 0, false, false);
                }
                return;
            case 1:
                objChat = (ObjChat) v.getTag();
                ChatAdapter chatAdapter = this.screen.adapter;
                // Requests the opposite of the current state. A favorited chat sends 0 and passes
                // checked false; an unfavorited chat sends 1 and passes checked true.
                int favorite = !objChat.getIsFavorite() ? 1 : 0;
                String instanceId = ChatUtils.getInstanceId(chatAdapter.context);
                String loadAuthToken = ChatUtils.loadAuthToken();
                ChatApiProvider.getApi().setFav(instanceId, loadAuthToken, objChat.getId(), favorite).enqueue(new ChatUpdateCallback(chatAdapter, favorite != 0, this.target, objChat, 0));
                return;
            default:
                objChat = (ObjChat) v.getTag();
                ChatAdapter.toggleLike(this.screen.adapter, objChat, this.target);
                return;
        }
    }
}
