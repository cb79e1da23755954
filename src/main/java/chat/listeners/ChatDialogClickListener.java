/*
 * Handles dialog button clicks for the chat screens; the kind code decides both what the three
 * stored objects are and what action runs. Kinds 0 to 4 send attachments. These are photo batches
 * handed to ChatActivity or FavActivity, or a single image uploaded with the caption typed into
 * the dialog's EditText. Kind 1 posts a file as a multipart setPDF request, taking its reply
 * fields from the chat being answered. Any other kind treats the dialog as a post's option menu
 * and turns the chosen row into an alarm setting call, a delete confirmation or an edit screen.
 * Network replies go to the callbacks passed to enqueue.
 */
package chat.listeners;

import listeners.VersionStore;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.internal.firebase_auth_api.z6_2;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import api.ApiCall;
import app.chat.util.ChatUtils;
import app.net.interceptors.ChatApiProvider;
import app.chat.util.ChatSupport;
import chatui.ImageSendCallback;
import dialogs.AlertDialogParams;
import base.ContextHolder2;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.model.PostsDatum;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;
import net.quavilin.chat.ui.NewPostActivity;
import net.quavilin.chat.ui.PostActivity;
import net.quavilin.run.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    
    /**
     * Picks the branch in onClick and fixes what owner, input and extra must hold. A mismatch
     * fails on the casts there.
     */
    public final int kind;
    public final Object owner;
    public final Object input;
    /**
     * Depends on kind: a list of photo paths (0 and 4), a file or image path (1, 2 and 3), or an
     * Integer[] of row action codes (any other kind).
     */
    public final Serializable extra;
    
    /**
     * Used for the single-path kinds, where extra is the file or image path string.
     */
    public ChatDialogClickListener(final Object owner, final EditText input, final String extra, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
    }
    
    /**
     * Extra is cast to Serializable here, so it must be one, such as an ArrayList of paths or an
     * Integer array.
     */
    public ChatDialogClickListener(final ContextHolder2 holder, final Object extra, final Object input, final int kind) {
        this.kind = kind;
        this.owner = holder;
        this.extra = (Serializable) extra;
        this.input = input;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        
        switch (kind) {
            
            default: {
                final PostActivity activity = (PostActivity) owner;
                final PostsDatum chat = (PostsDatum) input;
                // Maps the chosen menu row to its action code
                final Integer[] arr = (Integer[]) extra;
                
                // Each code is tested separately, and codes outside 1 to 4 do nothing. For
                // example, arr = {1, 3} with which = 1 opens the delete confirmation.
                if (arr[which] == 1) {
                    // Codes 1 and 2 send the same setAlarmChat request for this post and differ
                    // only in the last argument, 0 or 1. A VersionStore of kind 0 handles the
                    // reply.
                    ChatApiProvider.getApi()
                        .setAlarmChat(
                            activity.appKey, activity.deviceId, chat.getId(), 0)
                        .enqueue(new VersionStore(activity, 0));
                }
                
                if (arr[which] == 2) {
                    ChatApiProvider.getApi()
                        .setAlarmChat(
                            activity.appKey, activity.deviceId, chat.getId(), 1)
                        .enqueue(new VersionStore(activity, 0));
                }
                
                if (arr[which] == 3) {
                    // No deletion happens here. The yes choice gets a DialogClickListener of kind
                    // 2 holding this listener and the post; the no choice gets no listener.
                    z6_2 builder = new z6_2(
                        activity.activity
                    );
                    AlertDialogParams p = (AlertDialogParams) builder.c;
                    p.d = chat.getTitle();
                    p.f = ChatSupport.getLocalizedString(
                        R.string.sit30_chat_quest_del, "quest_del"
                    );
                    builder.o(
                        ChatSupport.getLocalizedString(R.string.sit30_chat_yes, "yes"),
                        new DialogClickListener(2, this, chat));
                    builder.n(ChatSupport.getLocalizedString(
                        R.string.sit30_chat_not, "not"), null);
                    builder.e().show();
                }
                
                if (arr[which] == 4) {
                    // Passes tip 2 and the post's id, title, text and pro flag to NewPostActivity
                    // as extras.
                    Intent intent = new Intent(activity.activity, NewPostActivity.class);
                    intent.putExtra("tip", 2);
                    intent.putExtra("id_post", chat.getId());
                    intent.putExtra("title", chat.getTitle());
                    intent.putExtra("msg", chat.getMsg());
                    intent.putExtra("is_pro", chat.getIsPro());
                    activity.startActivity(intent);
                }
                
                break;
            }
            
            case 0: {
                ChatActivity activity = (ChatActivity) owner;
                ArrayList<String> list = (ArrayList) extra;
                // sendPhotos receives the whole list and the EditText, so the caption is read
                // there rather than here.
                ChatActivity.sendPhotos(activity, list, (EditText) input);
                break;
            }
            
            case 1: {
                
                final ChatSearchHandler handler = (ChatSearchHandler) owner;
                final ChatActivity activity = handler.activity;
                String message = ((EditText) input).getText()
                    .toString();
                String filePath = (String) extra;
                
                // An empty path skips the upload and leaves the footer as it is.
                if (!filePath.equals(""))
                {
                    activity.footerLayout.setVisibility(View.VISIBLE);
                    int idReply = 0;
                    int idUserReply = 0;
                    String msgReply = "";
                    // With no reply in progress, the reply id, user id and text stay 0, 0 and "".
                    ObjChat chat = activity.replyChat;
                    
                    if (chat != null) {
                        idReply = chat.getId();
                        idUserReply = activity.replyChat
                            .getIdUser();
                        msgReply = activity.replyChat
                            .getMsg();
                    }
                    
                    Uri u = Uri.parse(filePath);
                    String mName = null;
                    
                    if (u != null) {
                        String path = u.getPath();
                        
                        if (path != null) {
                            final int cut = path.lastIndexOf('/');
                            
                            if (cut != -1) {
                                mName = path.substring(cut + 1);
                            }
                        }
                        else {
                            mName = ("tmp");
                        }
                    }
                    
                    ChatUtils.logDebug("ChatActivity", "==sendImage== mName=" + mName);
                    
                    String g_filename = mName;
                    ChatUtils.logDebug("ChatActivity", "==sendImage== g_filename=" + g_filename);
                    
                    File frmfile = new File(filePath);
                    
                    // This fallback is used only if encoding throws. Otherwise the form part uses
                    // the File's encoded name, so "my report.pdf" becomes "my+report.pdf".
                    String mFileName = "File.pdf";
                    
                    try {
                        mFileName = URLEncoder.encode(frmfile.getName(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                    
                    ChatUtils.logDebug("ChatActivity" ,"==sendImage== mFileName=" + mFileName);
                    
                    MultipartBody.Part file = MultipartBody.Part.createFormData("image", mFileName, RequestBody.create(frmfile, MediaType.get("multipart/form-data")));
                    // Every text field is sent as a form-data part; tip "3" goes with the file
                    // part to setPDF.
                    MediaType mediaType = MultipartBody.FORM;
                    
                    RequestBody POST_auth_appKey = RequestBody.create(activity.installId, mediaType);
                    RequestBody POST_android_id_install = RequestBody.create(activity.userToken, mediaType);
                    RequestBody POST_id_post = RequestBody.create(String.valueOf(activity.postId), mediaType);
                    RequestBody POST_name = RequestBody.create(g_filename, mediaType);
                    RequestBody POST_tip = RequestBody.create("3", mediaType);
                    RequestBody POST_msg_reader = RequestBody.create(message, mediaType);
                    RequestBody POST_id_reply = RequestBody.create(String.valueOf(idReply), mediaType);
                    RequestBody POST_id_user_reply = RequestBody.create(String.valueOf(idUserReply), mediaType);
                    RequestBody POST_msg_reply = RequestBody.create(msgReply, mediaType);
                    
                    ApiCall<ObjChat0> call = ChatApiProvider.getApi().setPDF(
                        POST_auth_appKey, POST_android_id_install, POST_id_post, POST_name, POST_tip,
                        POST_msg_reader, POST_id_reply, POST_id_user_reply, POST_msg_reply, file);
                    // The callback receives the activity and the display name, not the URL-encoded
                    // file name.
                    ImageSendCallback callback = new ImageSendCallback();
                    callback.activity = activity;
                    callback.filePath = g_filename;
                    call.enqueue(callback);
                }
                
                break;
            }
            
            case 2: {
                final ChatActivity activity = (ChatActivity) owner;
                final String chat = ((EditText) input)
                    .getText()
                    .toString();
                final String url = (String) extra;
                
                // An empty URL sends nothing. Otherwise the footer is shown again and sendImage
                // gets the path, the fixed "1" argument and the caption.
                if (!url.equals("")) {
                    activity.footerLayout.setVisibility(View.VISIBLE);
                    activity.sendImage(url, "1", chat);
                }
                
                break;
            }
            
            case 3: {
                final FavActivity activity = (FavActivity) owner;
                final String chat = ((EditText) input)
                    .getText()
                    .toString();
                final String url = (String) extra;
                
                // Same flow as kind 2, but through FavActivity.uploadImage.
                if (!url.equals("")) {
                    activity.footerLayout.setVisibility(View.VISIBLE);
                    activity.uploadImage(url, "1", chat);
                }
                
                break;
            }
            
            case 4: {
                FavActivity activity = (FavActivity) owner;
                ArrayList<String> list = (ArrayList) extra;
                // As with kind 0, the whole list and the EditText go to FavActivity, which reads
                // the caption itself.
                FavActivity.sendPhotoFiles(activity, list, (EditText) input);
                break;
            }
        }
    }
    
}
