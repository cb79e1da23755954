/*
 * Runs the chat's photo and message requests and reports their results; a holder's kind decides
 * which role it plays, and the three constructor fields hold different things for each kind. The
 * upload job collects a server image and thumbnail path for each file as it goes up, stops at the
 * first failure or cancellation, then sends one message and deletes the local files only when the
 * server accepts it. It reports every outcome as a result object instead of throwing. The watcher
 * kinds receive progress counts and that result, and the answer kinds check HTTP success, a body
 * and code 0 before touching the screen.
 */
package holders;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

import app.chat.util.ChatUtils;
import app.net.interceptors.ChatApiProvider;

import common.AsyncObserver;
import common.Disposable;
import common.Emitter;
import common.EmitterSource;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.model.ObjChatImage;
import net.quavilin.chat.model.ObjImages;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;
import net.quavilin.run.R;

/**
 * The chat's several-photos upload and its message results, by kind:
 * 20 (ChatActivity) and 26 (FavActivity) upload each picked file (upload_photo), then send one message with
 * all the images (add_chat_images); 26 also emits the number of files done. 19 and 25 watch that job on the
 * main thread: progress, then on success close the progress dialog and load the new messages, on failure
 * offer the retry button. 21 (ChatActivity) and 23 (FavActivity) take the answer to an edited message.
 * 24 takes the answer to FavActivity's one-photo upload. 22 holds a FavActivity message for its menu.
 */
public final class ChatHolder implements Callable<Object>, EmitterSource, AsyncObserver, ApiCallback,
        app.chat.ItemSelectionListener {
    public final Object activity;
    /**
     * The file path list for kinds 20 and 26, the LoadingDialogHolder for 19 and 25, and the
     * ObjChat for 21, 22 and 23.
     */
    public final Object chat;
    /**
     * The EditText for 20 and 26, the ProgressDialog for 19 and 25, the new message text for 21
     * and 23, and the photo's file path for 24.
     */
    public final Object extra;
    public final int kind;
    /** The message typed with the photos (kinds 20 and 26), read when the job is made. */
    final String text;

    public ChatHolder(Object activity, Object chat, Object extra, int kind) {
        this.activity = activity;
        this.chat = chat;
        this.extra = extra;
        this.kind = kind;
        // The text is read once, here, so editing the field after the job is made does not change
        // what is sent.
        this.text = extra instanceof EditText ? ((EditText) extra).getText().toString() : null;
    }

    // === The upload job (kinds 20 and 26) ===

    @Override
    public Object call() {
        ChatActivity a = (ChatActivity) activity;
        // Passes no emitter, so this path reports no progress and never checks for cancellation.
        return upload(a.postId, a.installId, a.userToken, a.replyChat, null);
    }

    @Override
    public void subscribe(Emitter emitter) {
        FavActivity a = (FavActivity) activity;
        // The job runs to its end before anything is emitted; the finished result goes out only if
        // the watcher has not disposed in the meantime.
        Object result = upload(a.postId, a.login, a.token, a.replyChat, emitter);
        if (!emitter.isDisposed()) {
            emitter.onNext(result);
            emitter.onComplete();
        }
    }

    /** Uploads the files one by one, then sends them as one message; never null, a failure has code 1. */
    @SuppressWarnings("unchecked")
    ObjChat0 upload(int postId, String install, String token, ObjChat reply, Emitter progress) {
        List<String> files = (List<String>) chat;
        List<ObjImages> images = new ArrayList<>();
        List<ObjImages> thumbnails = new ArrayList<>();
        ObjChat0 result = new ObjChat0();
        for (int i = 0; i < files.size(); i++) {
            // Cancellation is checked before each file, so a disposed watcher stops the job with
            // code 1 and no error text, and no message is sent.
            if (progress != null && progress.isDisposed()) {
                result.setCode(1);
                return result;
            }
            ObjChatImage uploaded = ChatActivity.uploadImage2(postId, files.get(i));
            // A nonzero code from an upload ends the whole job, and that upload's error is passed
            // on.
            if (uploaded.getCode() != 0) {
                result.setCode(1);
                result.setError(uploaded.getError());
                return result;
            }
            // The full-size and thumbnail lists grow together, so entry i of each belongs to file
            // i.
            images.add(image(uploaded.getImage()));
            thumbnails.add(image(uploaded.getImage_min()));
            if (progress != null) {
                // Counts finished files from 1: after the third of five files, 3 is emitted.
                progress.onNext(i + 1);
            }
        }
        Gson gson = new Gson();
        try {
            // Without a reply the reply fields go as 0, 0 and an empty text; both image lists go
            // as JSON arrays of path objects.
            ApiResponse response = ChatApiProvider.getApi().sendMessageImagesChat(install, token, postId, text,
                    reply != null ? reply.getId() : 0, reply != null ? reply.getIdUser() : 0,
                    reply != null ? reply.getMsg() : "", gson.toJson(images), gson.toJson(thumbnails)).execute();
            if (response.isSuccessful() && response.body != null) {
                // The server's own object replaces the local result, so its code and error are
                // what the watcher sees.
                result = (ObjChat0) response.body;
            } else {
                result.setCode(1);
                // The error text is the error body's text, or empty when there is none.
                result.setError(response.errorBody != null ? response.errorBody.string() : "");
            }
        } catch (Exception e) {
            result.setCode(1);
            // Any exception from the send becomes a code 1 result carrying its message, so upload
            // never throws to its caller.
            result.setError(e.getMessage());
        }
        // Local files are deleted only after the server has accepted the message; after any
        // failure they are still on disk.
        if (result.getCode() == 0) {
            for (String file : files) {
                new File(file).delete();
            }
        }
        return result;
    }

    static ObjImages image(String path) {
        ObjImages image = new ObjImages();
        image.setPath(path);
        return image;
    }

    // === Watching the job (kinds 19 and 25) ===

    @Override
    public void onSubscribe(Disposable disposable) {
        ((LoadingDialogHolder) chat).add(disposable);
    }

    /**
     * Integers are progress counts from kind 26; any other value is the job's final ObjChat0.
     */
    @Override
    public void onNext(Object value) {
        ProgressDialog dialog = (ProgressDialog) extra;
        if (value instanceof Integer) {
            dialog.setProgress((Integer) value);
            return;
        }
        ObjChat0 result = (ObjChat0) value;
        if (result.getCode() != 0) {
            failed(result.getError());
            return;
        }
        // The dialog closes only on success; on failure it stays open, showing the error.
        dialog.dismiss();
        // The reply chosen for the photos is cleared and its panel hidden before the new messages
        // are loaded.
        if (activity instanceof ChatActivity) {
            ChatActivity a = (ChatActivity) activity;
            a.replyChat = null;
            a.hideReplyPanel();
            ChatActivity.loadNewMessages(a);
        } else {
            FavActivity a = (FavActivity) activity;
            a.replyChat = null;
            a.hideReplyBar();
            FavActivity.loadNewChats(a);
        }
    }

    @Override
    public void onError(Throwable error) {
        failed(error.getMessage());
    }

    /**
     * Nothing to do here, because onNext has already handled the final result.
     */
    @Override
    public void onComplete() {
    }

    /** The progress dialog stays open with its retry button shown. */
    void failed(String error) {
        ProgressDialog dialog = (ProgressDialog) extra;
        // The error is appended only when it has text, as in "<loading error>: timeout"; an empty
        // or null error leaves the plain message.
        dialog.setMessage(((android.content.Context) activity).getString(R.string.sit30_chat_loading_error)
                + (error != null && !error.isEmpty() ? ": " + error : ""));
        Button retry = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The dialog may not have built its buttons yet, so a null button is skipped.
        if (retry != null) {
            retry.setVisibility(View.VISIBLE);
        }
    }

    // === Answers (kinds 21, 23 and 24) ===

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        ObjChat0 reply = (ObjChat0) response.body;
        // Success means an HTTP success, a body and a code of 0; anything else counts as failure.
        boolean ok = response.isSuccessful() && reply != null && reply.getCode() == 0;
        android.content.Context context = (android.content.Context) activity;
        switch (kind) {
            case 21:
            case 23:
                if (!ok) {
                    Toast.makeText(context, context.getString(R.string.sit30_chat_could_not_change_data), Toast.LENGTH_LONG).show();
                    return;
                }
                ((ObjChat) chat).setMsg((String) extra);
                if (activity instanceof ChatActivity) {
                    ChatActivity a = (ChatActivity) activity;
                    // Only the edited row is redrawn, found by its place in the screen's list.
                    a.chatAdapter.notifyItemChanged(a.chats.indexOf(chat));
                } else {
                    FavActivity a = (FavActivity) activity;
                    a.chatListView.getAdapter().notifyItemChanged(a.chatItems.indexOf(chat));
                }
                return;
            // Kind 24: the photo's local file is deleted and the draft is cleared only on success;
            // otherwise FavActivity restores its draft.
            default:
                FavActivity a = (FavActivity) activity;
                if (ok) {
                    new File((String) extra).delete();
                    a.messageEditText.setText("");
                    a.replyChat = null;
                    a.hideReplyBar();
                    FavActivity.loadNewChats(a);
                } else {
                    FavActivity.restoreDraftOnError(a);
                    Toast.makeText(a, a.getString(R.string.sit30_chat_loading_error), Toast.LENGTH_LONG).show();
                }
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        // A transport failure shows the loading error for every kind, even for the edits, which
        // show a different message in onResponse.
        ChatUtils.logDebug("ChatHolder", "failure " + t);
        android.content.Context context = (android.content.Context) activity;
        // Only kind 24 has a draft to restore.
        if (kind == 24) {
            FavActivity.restoreDraftOnError((FavActivity) activity);
        }
        Toast.makeText(context, context.getString(R.string.sit30_chat_loading_error), Toast.LENGTH_LONG).show();
    }

    // === FavActivity's message menu (kind 22) ===

    /** The menu rows FavActivity answers itself: 1 reply, 2 copy the text. */
    @Override
    public void onItemSelected(int action) {
        FavActivity a = (FavActivity) activity;
        ObjChat item = (ObjChat) chat;
        if (action == 1) {
            // Actions other than 1 and 2 are left alone here.
            a.showReplyBar(item);
        } else if (action == 2) {
            ((android.content.ClipboardManager) a.getSystemService("clipboard"))
                    .setPrimaryClip(android.content.ClipData.newPlainText("label", item.getMsg()));
        }
    }
}
