/*
 * Applies the server's reply to a favorite, like or points change onto the adapter's chat list and
 * refreshes the changed rows. The kind picks which reply type is read from the response body and
 * which ObjChat fields are rewritten. The chat captured at construction is matched by id, and for
 * likes and points also by author id. A nonzero code, or a missing body outside the like kind,
 * shows the same could-not-change-data message that a transport failure shows; a missing like body
 * is reported through ChatUtils.reportError instead. Rows are read from adapter.chats, but change
 * notifications go to target.
 */
package chat.ui;

import android.util.Log;

import java.util.List;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjFav;
import net.quavilin.chat.model.ObjLike;
import net.quavilin.chat.model.ObjPoint;
import net.quavilin.run.R;

import messages.MessageUtils;
import app.chat.util.ChatUtils;

public final class ChatUpdateCallback implements ApiCallback {
    // 0: favorite, 1: like, 2: points, 3: maggi points, otherwise: sport points
    public final int kind;
    /**
     * Owns the chats list that gets rewritten and the Context used for error messages.
     */
    public final ChatAdapter adapter;
    /**
     * Whether the change turned the flag on; in the favorite kind it decides whether a like is
     * also sent, and in the other kinds it only appears in the debug log.
     */
    public final boolean checked;
    /**
     * Adapter told which positions changed; its item count appears only in the debug log.
     */
    public final ChatAdapter target;
    /**
     * Chat the request was made for; its id and author id select the rows to update.
     */
    public final ObjChat chat;

    public ChatUpdateCallback(ChatAdapter adapterRef, boolean setChecked, ChatAdapter viewHolderRef, ObjChat chat, int kind) {
        this.kind = kind;
        this.adapter = adapterRef;
        this.checked = setChecked;
        this.target = viewHolderRef;
        this.chat = chat;
    }

    @Override
    public void onFailure(ApiCall call, Throwable throwable) {
        switch (this.kind) {
            case 0:
                MessageUtils.showMessage("could_not_change_data", R.string.sit30_chat_could_not_change_data, this.adapter.context, 0);
                return;
            case 1:
                MessageUtils.showMessage("could_not_change_data", R.string.sit30_chat_could_not_change_data, this.adapter.context, 0);
                return;
            case 2:
                MessageUtils.showMessage("could_not_change_data", R.string.sit30_chat_could_not_change_data, this.adapter.context, 0);
                return;
            case 3:
                MessageUtils.showMessage("could_not_change_data", R.string.sit30_chat_could_not_change_data, this.adapter.context, 0);
                return;
            default:
                MessageUtils.showMessage("could_not_change_data", R.string.sit30_chat_could_not_change_data, this.adapter.context, 0);
                return;
        }
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        // Each success branch first logs a debug line such as " mBlike=true mThis=12", built from
        // checked and the target's item count.
        StringBuilder stringBuilder;
        switch (this.kind) {
            case 0:
                ChatAdapter chatAdapter = this.adapter;
                List chats = chatAdapter.chats;
                ObjFav objFav = (ObjFav) response.body;
                // Code 0 marks success; any other code, or a null body, leaves the list untouched
                // and shows the error message.
                if (objFav != null && objFav.getCode() == 0) {
                    boolean isChecked = this.checked;
                    ChatAdapter targetAdapter = this.target;
                    stringBuilder = new StringBuilder(" mBlike=");
                    stringBuilder.append(isChecked);
                    stringBuilder.append(" mThis=");
                    stringBuilder.append(targetAdapter.getItemCount());
                    Log.d("TAG", stringBuilder.toString());
                    // The loop scans the whole list instead of stopping at the first match, so
                    // duplicate entries with the chat's id are all updated. Example: for ids [5,
                    // 7, 9] and chat id 7, index 1 is rewritten and position 1 is notified.
                    for (int i = 0; i < chats.size(); i++) {
                        if (this.chat.getId() == ((ObjChat) chats.get(i)).getId()) {
                            ((ObjChat) chats.get(i)).setIsFavorite(objFav.getIsFav());
                            ((ObjChat) chats.get(i)).setCntFavorite(objFav.getCntFav());
                            targetAdapter.notifyItemChanged(i);
                            // After a successful favorite-on, a like is also sent through
                            // toggleLike when the captured chat is neither liked nor owned. If the
                            // list holds the id twice, this fires once per match.
                            if (isChecked && !this.chat.getIsLike() && !this.chat.getIsOwner()) {
                                ChatAdapter.toggleLike(chatAdapter, this.chat, targetAdapter);
                            }
                        }
                    }
                    return;
                }
                MessageUtils.showMessage("could_not_change_data", R.string.sit30_chat_could_not_change_data, chatAdapter.context, 0);
                return;
            case 1:
                chatAdapter = this.adapter;
                chats = chatAdapter.chats;
                ObjLike objLike = (ObjLike) response.body;
                // A null like body is reported as a NullPointerException through
                // ChatUtils.reportError, and no message is shown to the user.
                if (objLike == null) {
                    ChatUtils.reportError(new NullPointerException("setLike response.body() is null"));
                    return;
                } else if (objLike.getCode() == 0) {
                    boolean isChecked = this.checked;
                    ChatAdapter targetAdapter = this.target;
                    stringBuilder = new StringBuilder(" mBlike=");
                    stringBuilder.append(isChecked);
                    stringBuilder.append(" mThis=");
                    stringBuilder.append(targetAdapter.getItemCount());
                    Log.d("TAG", stringBuilder.toString());
                    for (int i = 0; i < chats.size(); i++) {
                        // The matched chat takes the new like flag and the like and rating counts.
                        if (this.chat.getId() == ((ObjChat) chats.get(i)).getId()) {
                            ((ObjChat) chats.get(i)).setIsLike(objLike.getIsLike());
                            ((ObjChat) chats.get(i)).setCntRating(objLike.getCntRat());
                            ((ObjChat) chats.get(i)).setCntLike(objLike.getCntLik());
                            targetAdapter.notifyItemChanged(i);
                        }
                        // Every chat with the same author id gets the new rating count. The
                        // matched chat passes both checks, so its position is notified twice.
                        // Example: for chats by authors [3, 4, 3] and a reply for author 3,
                        // positions 0 and 2 are refreshed.
                        if (this.chat.getIdUser() == ((ObjChat) chats.get(i)).getIdUser()) {
                            ((ObjChat) chats.get(i)).setCntRating(objLike.getCntRat());
                            targetAdapter.notifyItemChanged(i);
                        }
                    }
                    return;
                } else {
                    MessageUtils.showMessage("could_not_change_data", R.string.sit30_chat_could_not_change_data, chatAdapter.context, 0);
                    return;
                }
            case 2:
                chatAdapter = this.adapter;
                chats = chatAdapter.chats;
                ObjPoint objPoint = (ObjPoint) response.body;
                // Kinds 2, 3 and the default share this ObjPoint handling and differ only in which
                // setters they call: the plain, Maggi or Sport point fields.
                if (objPoint != null && objPoint.getCode() == 0) {
                    boolean isChecked = this.checked;
                    ChatAdapter targetAdapter = this.target;
                    stringBuilder = new StringBuilder(" mBlike=");
                    stringBuilder.append(isChecked);
                    stringBuilder.append(" mThis=");
                    stringBuilder.append(targetAdapter.getItemCount());
                    Log.d("TAG", stringBuilder.toString());
                    for (int i = 0; i < chats.size(); i++) {
                        // The matched chat gets the flag and both counts; other chats by the same
                        // author get only the two counts, never the flag.
                        if (this.chat.getId() == ((ObjChat) chats.get(i)).getId()) {
                            ((ObjChat) chats.get(i)).setIsPoint(objPoint.getPoint());
                            ((ObjChat) chats.get(i)).setCntPoint(objPoint.getCntPoint());
                            ((ObjChat) chats.get(i)).setCntPointAll(objPoint.getCntPointAll());
                            targetAdapter.notifyItemChanged(i);
                        }
                        // As in the like kind, the matched chat also passes this author check and
                        // is notified a second time.
                        if (this.chat.getIdUser() == ((ObjChat) chats.get(i)).getIdUser()) {
                            ((ObjChat) chats.get(i)).setCntPointAll(objPoint.getCntPointAll());
                            ((ObjChat) chats.get(i)).setCntPoint(objPoint.getCntPoint());
                            targetAdapter.notifyItemChanged(i);
                        }
                    }
                    return;
                }
                MessageUtils.showMessage("could_not_change_data", R.string.sit30_chat_could_not_change_data, chatAdapter.context, 0);
                return;
            case 3:
                chatAdapter = this.adapter;
                chats = chatAdapter.chats;
                objPoint = (ObjPoint) response.body;
                // Same handling as kind 2, but writes the Maggi point fields of the matching and
                // same-author chats.
                if (objPoint != null && objPoint.getCode() == 0) {
                    boolean isChecked = this.checked;
                    ChatAdapter targetAdapter = this.target;
                    stringBuilder = new StringBuilder(" mBlike=");
                    stringBuilder.append(isChecked);
                    stringBuilder.append(" mThis=");
                    stringBuilder.append(targetAdapter.getItemCount());
                    Log.d("TAG", stringBuilder.toString());
                    for (int i = 0; i < chats.size(); i++) {
                        if (this.chat.getId() == ((ObjChat) chats.get(i)).getId()) {
                            ((ObjChat) chats.get(i)).setIsPointMaggi(objPoint.getPoint());
                            ((ObjChat) chats.get(i)).setCntPointMaggi(objPoint.getCntPoint());
                            ((ObjChat) chats.get(i)).setCntPointMaggiAll(objPoint.getCntPointAll());
                            targetAdapter.notifyItemChanged(i);
                        }
                        if (this.chat.getIdUser() == ((ObjChat) chats.get(i)).getIdUser()) {
                            ((ObjChat) chats.get(i)).setCntPointMaggiAll(objPoint.getCntPointAll());
                            ((ObjChat) chats.get(i)).setCntPointMaggi(objPoint.getCntPoint());
                            targetAdapter.notifyItemChanged(i);
                        }
                    }
                    return;
                }
                MessageUtils.showMessage("could_not_change_data", R.string.sit30_chat_could_not_change_data, chatAdapter.context, 0);
                return;
            default:
                chatAdapter = this.adapter;
                chats = chatAdapter.chats;
                objPoint = (ObjPoint) response.body;
                // The default kind, reached by any value other than 0 to 3, writes the Sport point
                // fields in the same way.
                if (objPoint != null && objPoint.getCode() == 0) {
                    boolean isChecked = this.checked;
                    ChatAdapter targetAdapter = this.target;
                    stringBuilder = new StringBuilder(" mBlike=");
                    stringBuilder.append(isChecked);
                    stringBuilder.append(" mThis=");
                    stringBuilder.append(targetAdapter.getItemCount());
                    Log.d("TAG", stringBuilder.toString());
                    for (int i = 0; i < chats.size(); i++) {
                        if (this.chat.getId() == ((ObjChat) chats.get(i)).getId()) {
                            ((ObjChat) chats.get(i)).setIsPointSport(objPoint.getPoint());
                            ((ObjChat) chats.get(i)).setCntPointSport(objPoint.getCntPoint());
                            ((ObjChat) chats.get(i)).setCntPointSportAll(objPoint.getCntPointAll());
                            targetAdapter.notifyItemChanged(i);
                        }
                        if (this.chat.getIdUser() == ((ObjChat) chats.get(i)).getIdUser()) {
                            ((ObjChat) chats.get(i)).setCntPointSportAll(objPoint.getCntPointAll());
                            ((ObjChat) chats.get(i)).setCntPointSport(objPoint.getCntPoint());
                            targetAdapter.notifyItemChanged(i);
                        }
                    }
                    return;
                }
                MessageUtils.showMessage("could_not_change_data", R.string.sit30_chat_could_not_change_data, chatAdapter.context, 0);
                return;
        }
    }
}
