/*
 * Applies the result of a request that changes a chat message's favorite flag to the list shown in
 * a RecyclerView. When the HTTP status is successful and the body code is 0, every item with the
 * same id as chat gets the new flag value and its row is redrawn. Kind 0 sets the admin favorite
 * flag and any other kind sets the info favorite flag. A network failure, an error status or a
 * nonzero code all show the same could-not-change message.
 */
package chat.listeners;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

import app.chat.util.ChatUtils;

import messages.MessageUtils;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjLike;
import net.quavilin.run.R;

public final class FavoriteChangeCallback
implements ApiCallback {
    public final int kind;
    public final List items;
    public final ObjChat chat;
    public final int favorite;
    public final RecyclerView recyclerView;

    public FavoriteChangeCallback(List items, ObjChat chat, int favorite, RecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.items = items;
        this.chat = chat;
        this.favorite = favorite;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onFailure(ApiCall apiCall, Throwable throwable) {
        switch (this.kind) {
            case 0:
                MessageUtils.showMessage("could_not_change_data", R.string.sit30_chat_could_not_change_data, ChatUtils.requireContext(), 0);
                return;
            default:
                MessageUtils.showMessage("could_not_change_data", R.string.sit30_chat_could_not_change_data, ChatUtils.requireContext(), 0);
                return;
        }
    }

    @Override
    public final void onResponse(ApiCall apiCall, ApiResponse apiResponse) {
        switch (this.kind) {
            case 0: {
                boolean bl3 = apiResponse.raw.isSuccessful();
                int n4 = 0;
                // The loop below can only leave through its return, so the message after it is
                // reached only when this check fails.
                if (bl3 && ((ObjLike) apiResponse.body).getCode() == 0) {
                    do {
                        if (n4 >= this.items.size()) return;
                        // Items are matched by id rather than by reference, so an equal copy in
                        // the list is updated too, and every item sharing that id is changed.
                        if (this.chat.getId() == ((ObjChat) this.items.get(n4)).getId()) {
                            ((ObjChat) this.items.get(n4)).setIsFavoritesAdmin(this.favorite);
                            this.recyclerView.getAdapter().notifyItemChanged(n4);
                        }
                        ++n4;
                    } while (true);
                }
                MessageUtils.showMessage("could_not_change_data", R.string.sit30_chat_could_not_change_data, ChatUtils.requireContext(), 0);
                return;
            }
            default: {
                boolean bl2 = apiResponse.raw.isSuccessful();
                int n2 = 0;
                if (bl2 && ((ObjLike) apiResponse.body).getCode() == 0) {
                    do {
                        if (n2 >= this.items.size()) return;
                        if (this.chat.getId() == ((ObjChat) this.items.get(n2)).getId()) {
                            ((ObjChat) this.items.get(n2)).setIsInfoFavorites(this.favorite);
                            this.recyclerView.getAdapter().notifyItemChanged(n2);
                        }
                        ++n2;
                    } while (true);
                }
                MessageUtils.showMessage("could_not_change_data", R.string.sit30_chat_could_not_change_data, ChatUtils.requireContext(), 0);
                return;
            }
        }
    }
}
