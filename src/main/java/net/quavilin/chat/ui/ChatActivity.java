/*
 * Hosts one discussion thread, chosen by the "id_post" intent extra: onCreate reads intent extras
 * and stored settings, wires the message list, reply panel, emoji panel, floating buttons and two
 * broadcast receivers, then requests the latest page of messages. Each request is made through
 * ChatApiProvider.getApi() and enqueued with a callback object built from this activity. Paging
 * and UI state sit in public fields that those callbacks can reach. Images arrive from the picker,
 * crop and camera results in onActivityResult or from share extras, are previewed in a dialog, and
 * are sent as multipart requests by sendImage or uploadImage2. onCreate must run before the
 * loaders and senders, because they use swipeRefresh, installId, userToken and hostActivity, which
 * it assigns.
 */
package net.quavilin.chat.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.internal.firebase_auth_api.z6_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vanniktech.emoji.EmojiEditText;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import actions.ActionCallback;

import chat.ui.ChatAdapter;

import app.net.interceptors.ChatApiProvider;

import base.BaseChatActivity;

import checks.Preconditions;

import app.chat.util.ChatSupport;
import common.AsyncSource;

import contracts.ActivityContract;

import app.chat.util.ChatUtils;
import app.chat.util.ChatConfig;

import crop.CropRequest;

import dialogs.DialogParams;


import emoji.EmojiPanel;
import emoji.EmojiPanelBuilder;

import holders.LoadingDialogHolder;

import api.ApiResponse;

import chatui.ImageSendCallback;

import layout.ChildLayoutParams;

import chat.listeners.AvatarTask;
import listeners.ButtonClickListener;
import chat.listeners.CancelDialogClickListener;
import listeners.ChatBroadcastReceiver;
import chat.listeners.ChatClickListener;
import chat.listeners.ChatDialogClickListener;
import chat.listeners.ChatItemHandler;
import chat.listeners.ChatSearchHandler;
import chat.listeners.ClickHandler;
import chat.listeners.DelayedTask;
import chat.listeners.DialogClickHandler;
import chat.listeners.FavoriteChangeCallback;
import chat.listeners.HideAnswerListener;
import chat.listeners.InputTextWatcher;
import chat.listeners.PagingScrollListener;

import mainthread.LooperScheduler;
import mainthread.MainSchedulers;

import menuitems.ExpandListenerWrapper;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjChatImage;
import net.quavilin.chat.model.ObjInfoChat;
import net.quavilin.run.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.chat.ChatScreenState;

import prefs.ChatPrefs;

import chat.listeners.UserListCallback;

import results.ResultLauncher;

import schedulers.TaskScheduler;

import selection.SelectionMode;

import slideconfig.SlideConfig;

import slidepanel.SlidePanel;

import sources.CallableSource;
import sources.SubscribeOnSource;

import swipe.PanelSlideListener;

import holders.ChatHolder;

import progress.ProgressHolder;

import workers.BackgroundSchedulers;

/**
 * The screen for a single thread. Most state is kept in public fields so the listener and callback
 * objects created here, each given this activity, can read it.
 */
public class ChatActivity extends BaseChatActivity {

    /**
     * Assigned once, to 0, in the static initializer below.
     */
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * The list that backs the adapter: onCreate passes this same instance to ChatAdapter. Clearing
     * or changing it, as action_start_message does, must be followed by a notification to the
     * adapter so the RecyclerView stays consistent.
     */
    public ArrayList<ObjChat> chats;

    public int postId;
    public int selectionCount = 0;
    /**
     * These are boxed Booleans, overwritten from the "is_admin" and "is_moderator" extras in
     * onCreate. They decide whether the rLStatus row is shown, and they are forwarded to the
     * adapter, the profile dialog, the points loader and the favorites screen.
     */
    public Boolean isAdmin = false;
    public Boolean isModerator = false;
    /**
     * Text from the "post_msg" extra. Its md5 is compared with the setting stored under the postId
     * key to decide whether onCreate shows the intro dialog.
     */
    public String postMessage = "";
    public ChatAdapter chatAdapter;
    public RecyclerView chatList;
    public FloatingActionButton infoFab;
    public FloatingActionButton infoAdminFab;
    public FloatingActionButton newMessageFab;
    public TextView newMessagesView;
    public TextView usersCountView;
    public TextView notifyTextView;

    public ImageView sendButton;
    public ImageView emojiButton;
    public ImageView enterChatButton;
    public EditText messageEdit;

    /**
     * Paging flags. onCreate writes them back to these same defaults.
     */
    public Boolean hasMoreOld = false;
    public Boolean hasMoreNew = false;
    public Boolean loadingLast = false;
    public Boolean firstLoadDone = false;
    /**
     * Cleared by the action_start_message menu item before the list is reloaded from scratch.
     */
    public Boolean scrollPending = true;
    /**
     * Read and cleared by scrollToFirstOnce, so its listener is attached at most once until
     * onCreate sets this back to true.
     */
    public Boolean needsInitialScroll = true;
    /**
     * Anchor ids: loadOlderMessages sends oldestId with direction "old", and loadNewMessages sends
     * newestId with direction "new".
     */
    public int oldestId;
    public int newestId;
    /**
     * Set to this in onCreate and used as the Context for dialogs, intents and content resolvers.
     * It is null until then.
     */
    public ChatActivity hostActivity;

    public ObjInfoChat chatInfo;
    /**
     * Sent first in every API request made from this class. installId comes from
     * ChatUtils.getInstanceId, and userToken from ChatUtils.loadAuthToken.
     */
    public String installId;
    /**
     * When this is empty after onCreate, the message field, the emoji button and the enter button
     * are disabled.
     */
    public String userToken;

    /**
     * Both are replaced on every onResume. A new DelayedTask is posted to a new Handler each time
     * the screen comes to the front.
     */
    public Handler handler;
    public DelayedTask refreshRunnable;

    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * closeReceiver listens for "CLOSE_CHAT_ACTIVITY" and is registered with no condition.
     * newChatReceiver's registration is tracked by receiverRegistered, so onDestroy unregisters it
     * only when that flag is set.
     */
    public ChatBroadcastReceiver closeReceiver;
    public ChatBroadcastReceiver newChatReceiver;

    public LinearLayout replyLayout;
    public LinearLayout bottomLayout;
    public TextView parentUserName;
    public TextView parentUserMsg;
    public ImageButton replyCloseButton;
    public FrameLayout bottomFrame;
    /**
     * The message being answered. Only showReplyTo assigns it, so hiding the reply panel keeps it.
     * sendImage reads its id, user id and text; with null, sendImage sends 0, 0 and "".
     */
    public ObjChat replyChat = null;

    public Boolean receiverRegistered = false;
    /**
     * Comes from the "id_chat_first" extra, -1 when that is absent. loadLastMessages uses it as
     * the anchor unless the empty or newThread flag overrides it. action_start_message resets it
     * to -1.
     */
    public int firstChatId = -1;
    public LinearLayout footerLayout;
    public RelativeLayout chatLayout;

    public String title;
    public String login;

    /**
     * These handler objects are created with the instance. Each gets this activity and a numeric
     * tag, and the same objects are later handed to the adapter in onCreate.
     */
    public final ChatItemHandler itemHandler = new ChatItemHandler(this, 7);
    public SelectionMode actionMode = null;

    public final ChatItemHandler itemClickListener = new ChatItemHandler(this, 1);
    public final ChatSearchHandler selectionListener = new ChatSearchHandler(this, 2);

    /**
     * Loaded in onCreate from the key "HIDE_ANSWER_" plus postId (postId 42 gives
     * "HIDE_ANSWER_42"), then copied into chatAdapter.replyMode and the switch state.
     */
    public boolean hideAnswers = false;

    /**
     * Both are assigned in onCreateOptionsMenu and stay null until the options menu has been
     * created.
     */
    public MenuItem searchItem;
    public Menu mMenu;

    /**
     * Registered in onCreate through registerForResult, each with its own ActivityContract and
     * handler. They stay null before onCreate.
     */
    public ResultLauncher pickMultipleMedia;
    public ResultLauncher permissionResultLauncher;
    public ResultLauncher requestCameraPermissions;

    public ChatActivity() {
        super(0);
    }

    /**
     * Scans the adapter's list for an entry whose id matches chat, flips the selected flag on the
     * chat object passed in, and gives the found position to adapter.e (or -1 when no id matches).
     * It then counts every selected entry in the adapter's list. If three are selected,
     * actionMode's title becomes "3"; if none are, actionMode is finished. actionMode must be
     * non-null when this is called.
     */
    public static void toggleSelection(ChatActivity activity, ObjChat chat) {
        ChatAdapter adapter = (ChatAdapter) activity.chatList.getAdapter();
        int index = -1;
        for (int i1 = 0; i1 < adapter.chats.size(); i1++) {

            if (chat.getId() == ((ObjChat) adapter.chats.get(i1)).getId()) {
                index = i1;
                chat.setIsSelected(!(chat.getIsSelected()));
                break;
            }
        }
        adapter.e(index);
        int count = 0;
        for (int i1 = 0; i1 < adapter.chats.size(); i1++) {
            if (((ObjChat) adapter.chats.get(i1)).getIsSelected())
                count++;
        }

        ChatUtils.logDebug("ChatActivity", " count=" + count);
        // With zero selected the method returns right after finish, so the title and invalidate
        // calls are skipped.
        if (count == 0) {
            activity.actionMode.finish();
            return;
        }

        activity.actionMode.setTitle(String.valueOf(count));
        activity.actionMode.invalidate();
    }

    /**
     * Deletes each path in order. The boolean result of File.delete is not checked. If one path
     * throws, the exception message is logged and the loop continues with the next path.
     */
    public static void deleteFiles(ChatActivity activity, ArrayList<String> files) {
        for (int i = 0; i < files.size(); i++) {
            try {
                File fdelete = new File(files.get(i));
                fdelete.delete();
                ChatUtils.logDebug("ChatActivity", "Observable DEL FILE SUCCES " + " ");
            } catch (Exception e) {
                ChatUtils.logDebug("ChatActivity", "Observable DEL FILE error = " + e.getMessage());

            }

        }
    }

    /**
     * Moves bottomFrame clear of the input bar. The right margin is set to the
     * sit30_chat_fab_margin dimension, and the bottom margin to that dimension plus bottomLayout's
     * current height. For example, a 30 px dimension and a 120 px bar give a right margin of 30
     * and a bottom margin of 150. getHeight is 0 before the bar has been laid out, so an earlier
     * call applies only the base margin.
     */
    public static void adjustFabMargin(ChatActivity activity) {

        try {

            if (activity.bottomFrame != null) {

                // Nothing changes unless the frame's params are ChildLayoutParams. Any exception
                // during the adjustment is swallowed, leaving the margins as they were.
                if (activity.bottomFrame.getLayoutParams() instanceof ChildLayoutParams) {
                    int base = activity.getResources().getDimensionPixelOffset(R.dimen.sit30_chat_fab_margin);
                    int bottom = base;
                    if (activity.bottomLayout != null) {
                        bottom += activity.bottomLayout.getHeight();
                    }
                    ViewGroup.MarginLayoutParams lp = (ChildLayoutParams) activity.bottomFrame.getLayoutParams();
                    lp.setMargins(0, 0, base, bottom);
                    activity.bottomFrame.setLayoutParams(lp);
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Shows the refresh spinner, then asks for messages in direction "old", anchored at oldestId.
     * The response goes to a ChatSearchHandler with tag 4. The other arguments are the same
     * constants used by loadNewMessages and loadLastMessages.
     */
    public static void loadOlderMessages(ChatActivity a) {
        final int pageSize = 0;
        a.swipeRefresh.setRefreshing(true);
        ChatApiProvider.getApi()
                .getChatList(
                        a.installId,
                        a.userToken,
                        a.postId,
                        pageSize,
                        "old",
                        a.oldestId,
                        0,
                        -1,
                        "",
                        ChatSupport.localeInfoJson()
                )
                .enqueue(new ChatSearchHandler(a, 4));
    }

    /**
     * Clears the flag before calling chatList.h, so repeated calls pass a new PagingScrollListener
     * only once per onCreate.
     */
    public static void scrollToFirstOnce(ChatActivity activity) {
        if (activity.needsInitialScroll) {
            activity.needsInitialScroll = false;

            activity.chatList.h(new PagingScrollListener(activity, 0));
        }
    }

    /**
     * Unlike loadOlderMessages, this does not touch the refresh spinner. It anchors on newestId
     * with direction "new", and the response goes to a ChatItemHandler with tag 4.
     */
    public static void loadNewMessages(ChatActivity a) {

        final int pageSize = 0;

        ChatApiProvider.getApi()
                .getChatList(
                        a.installId,
                        a.userToken,
                        a.postId,
                        pageSize,
                        "new",
                        a.newestId,
                        0,
                        -1,
                        "",
                        ChatSupport.localeInfoJson()
                )
                .enqueue(new ChatItemHandler(a, 4));
    }

    /**
     * Linear scan of chats that returns the first position whose id matches. It returns -1 when no
     * entry matches, including when the list is empty. chats must already be created, which
     * onCreate does.
     */
    public final int indexOfChat(int id) {
        for (int i = 0; i < chats.size(); i++) {
            if (id == chats.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Requests thread details for postId. The callback is a ChatItemHandler with tag 3. chatInfo
     * is the field that the alarm menu item later reads.
     */
    public static void loadChatInfo(ChatActivity activity) {
        ChatApiProvider.getApi()
                .getChatInfo(activity.installId, activity.userToken, activity.postId)
                .enqueue(new ChatItemHandler(activity, 3));
    }

    /**
     * Sends several prepared images in the background while a horizontal progress dialog is shown,
     * with its maximum set to the number of paths. For example, five paths give a scale of 0 to 5.
     * The dialog cannot be dismissed by back or outside taps. Its two buttons get ClickHandler
     * objects that share the same dialog, the same paths and retryHolder.
     */
    public static void sendPhotos(ChatActivity a, ArrayList<String> uris, EditText ed) {

        LoadingDialogHolder retryHolder = new LoadingDialogHolder(0);

        final ProgressDialog progressDialog1 = new ProgressDialog(a.hostActivity);
        progressDialog1.setTitle(ChatSupport.getLocalizedString(R.string.sit30_chat_send_photo, "send_photo"));
        progressDialog1.setMessage(ChatSupport.getLocalizedString(R.string.sit30_chat_wait, "wait"));
        progressDialog1.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog1.setMax(uris.size());
        progressDialog1.setCancelable(false);
        progressDialog1.setButton(DialogInterface.BUTTON_POSITIVE, ChatSupport.getLocalizedString(R.string.sit30_chat_return_snackbar, "return_snackbar"), new ClickHandler(a, progressDialog1, uris, ed, 0));
        progressDialog1.setButton(DialogInterface.BUTTON_NEUTRAL, ChatSupport.getLocalizedString(R.string.sit30_chat_cancel, "cancel"), new ClickHandler(a, uris, retryHolder, progressDialog1, 1));

        progressDialog1.show();
        // The positive button is hidden only after show(), because AlertDialog creates its buttons
        // when it is shown and getButton returns null before that.
        progressDialog1.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.INVISIBLE);

        ChatUtils.logDebug("ChatActivity", "Observable START ");

        // The work runs in a ChatHolder with tag 20, wrapped as a callable source. It is
        // subscribed on the io background scheduler, and its results are delivered on the
        // main-thread scheduler to a second ChatHolder with tag 19, which holds the dialog and
        // retryHolder.
        ChatHolder holder = new ChatHolder(a, uris, ed, 20);

        CallableSource source = new CallableSource(holder);
        TaskScheduler ioScheduler = BackgroundSchedulers.io;
        // Both schedulers are checked for null first, so a missing scheduler fails at once with a
        // NullPointerException and no upload starts.
        Preconditions.requireNonNull(ioScheduler, "scheduler is null");
        AsyncSource stringObservable = new SubscribeOnSource(source, ioScheduler);

        LooperScheduler mainScheduler = MainSchedulers.main;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        stringObservable.observeOn(mainScheduler).subscribe(new ChatHolder(a, retryHolder, progressDialog1, 19));
    }

    /**
     * Uploads one image synchronously with execute(), so it blocks the calling thread until the
     * server answers. It must not be called on the main thread. It always returns a non-null
     * ObjChatImage: on success it is the server's body with code 0; on any failure it is a new
     * object with code 1 and the error text.
     */
    public static ObjChatImage uploadImage2(int postId, String uri) {

        String login = ChatUtils.getInstanceId(ChatUtils.requireContext());
        ChatUtils.requireContext();
        String token = ChatSupport.readSetting("token_auth");

        File file = new File(uri.replace("file://", ""));
        MediaType mType = MediaType.get("multipart/form-data");
        RequestBody imagebody = RequestBody.create(file, mType);

        String name = "filename.jpg";
        // The part's file name is the whole uri, URL-encoded: "/a b.jpg" becomes "%2Fa+b.jpg".
        // "filename.jpg" is kept only if encoding throws.
        try {
            name = URLEncoder.encode(uri, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        MultipartBody.Part mFile = MultipartBody.Part.createFormData("image", name, imagebody);

        RequestBody mLogin = RequestBody.create(login, MultipartBody.FORM);
        RequestBody mAuth = RequestBody.create(token, MultipartBody.FORM);
        RequestBody mBody = RequestBody.create(String.valueOf(postId), MultipartBody.FORM);
        RequestBody mUrl = RequestBody.create(uri, MultipartBody.FORM);
        // The type field is "3" here, while sendImage sends "2". The other form fields carry the
        // install id, the stored "token_auth" setting, postId and the original uri.
        RequestBody mType1 = RequestBody.create("3", MultipartBody.FORM);
        ObjChatImage objchatImage1 = new ObjChatImage();
        try {
            ApiResponse response = ChatApiProvider.getApi().uploadImage(mLogin, mAuth, mUrl, mType1, mBody, mFile).execute();
            // The error text has three sources. An HTTP success with a non-zero code takes the
            // server's error field. An HTTP failure takes the raw error body. An exception,
            // network errors included, takes its message.
            if (response.rawResponse.isSuccessful()) {
                if (((ObjChatImage) response.body).getCode() == 0) {
                    objchatImage1 = (ObjChatImage) response.body;
                } else {
                    objchatImage1.setCode(1);
                    objchatImage1.setError(((ObjChatImage) response.body).getError());
                }
            } else {
                objchatImage1.setCode(1);
                String errorText = response.errorBody.string();
                objchatImage1.setError(errorText);
                Log.d("ChatActivity", "" + errorText);

            }
        } catch (Exception p_error) {
            objchatImage1.setCode(1);
            objchatImage1.setError(p_error.getMessage());
            p_error.printStackTrace();
        }
        return objchatImage1;
    }

    /**
     * Builds a preview-and-send dialog for up to nine images. Each URI is copied through the
     * content resolver into a new temp file, and the list of temp paths, not the original URIs, is
     * what the send listener receives along with the message field. The tenth and later URIs are
     * not copied, not shown and not sent.
     */
    public final void showPhotoDialog(List<Uri> uris) {

        ArrayList<String> uris_1 = new ArrayList<String>();

        z6_2 builder = new z6_2(this.hostActivity);
        DialogParams params = (DialogParams) builder.c;
        params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_send_photo, "send_photo");
        LayoutInflater infater = getLayoutInflater();
        LinearLayout ll = (LinearLayout) infater.inflate(R.layout.sit30_chat_chat_photo_dialog, null);
        params.view = ll;

        // The nine preview slots are hidden views in the layout. A slot is made visible only when
        // an image is assigned to it, so unused slots stay out of the dialog.
        SubsamplingScaleImageView images[] = new SubsamplingScaleImageView[9];
        SubsamplingScaleImageView iVimage = ll.findViewById(R.id.iVimage);
        EditText tVmsg = ll.findViewById(R.id.tVmsg);
        tVmsg.setHint(
                ChatSupport.getLocalizedString(R.string.sit30_chat_enter_your_message, "enter_your_message"));
        images[0] = ll.findViewById(R.id.message_img1);
        images[1] = ll.findViewById(R.id.message_img2);
        images[2] = ll.findViewById(R.id.message_img3);
        images[3] = ll.findViewById(R.id.message_img4);
        images[4] = ll.findViewById(R.id.message_img5);
        images[5] = ll.findViewById(R.id.message_img6);
        images[6] = ll.findViewById(R.id.message_img7);
        images[7] = ll.findViewById(R.id.message_img8);
        images[8] = ll.findViewById(R.id.message_img9);

        iVimage.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);

        for (int i = 0; i < uris.size() && i != 9; i++) {

            SubsamplingScaleImageView iV = null;

            // Inside the loop i is always 0 to 8, so each case selects images[i]. For example, the
            // third URI (i = 2) goes into message_img3.
            switch (i + 1) {
                case 1:

                    iV = images[0];
                    iV.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    iV = images[1];
                    iV.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    iV = images[2];
                    iV.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    iV = images[3];
                    iV.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    iV = images[4];
                    iV.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    iV = images[5];
                    iV.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    iV = images[6];
                    iV.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    iV = images[7];
                    iV.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    iV = images[8];
                    iV.setVisibility(View.VISIBLE);
                    break;
            }

            Uri mImageCapture = uris.get(i);
            String g_filename = String.valueOf(System.currentTimeMillis());
            String outputFile = ChatSupport.createTempImagePath();
            int rotate = 0;
            try {
                // If the copy fails, the error is reported and the path is left out of the list
                // handed to the send listener. The following slot setup still runs with that path.
                InputStream is = getContentResolver().openInputStream(mImageCapture);
                ChatSupport.copyStream(new File(outputFile), is);
                ChatUtils.logDebug("ChatActivity", "outputFile=" + outputFile);
                rotate = ChatSupport.exifRotation(outputFile);
                ChatUtils.logDebug("ChatActivity", "rotate=" + rotate);
                uris_1.add(outputFile);
            } catch (IOException e) {
                ChatUtils.reportError(e);
            }

            if (iV != null) {
                iV.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);

                // This call replaces the ORIENTATION_USE_EXIF set just before it, so the preview
                // uses the rotation ChatSupport.exifRotation read from the copied file, with 0
                // when reading failed.
                iV.setOrientation(rotate);
                iV.setImage(ImageSource.uri(outputFile));
            }

        }

        // The send listener gets this activity, the temp paths and the message field. The cancel
        // listener gets tag 0.
        builder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_send, "send"), new ChatDialogClickListener(this, uris_1, tVmsg, 0));
        builder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_cancel, "cancel"), new CancelDialogClickListener(0));
        builder.e();
        builder.p();
    }

    /**
     * Hides the new-messages counter text and calls newMessageFab.d(true). onCreate calls this so
     * the badge starts hidden, and action_start_message calls it after clearing the list.
     */
    public final void hideNewBadge() {
        newMessagesView.setVisibility(View.GONE);
        newMessageFab.d(true);
    }

    /**
     * Hides the reply strip and posts a DelayedTask with tag 2. View.post runs it later on the UI
     * thread, after this visibility change has been handled. replyChat is not cleared here.
     */
    public final void hideReplyPanel() {
        replyLayout.setVisibility(View.GONE);
        replyLayout.post(new DelayedTask(this, 2));
    }

    /**
     * Shows the reply strip with the author and text of chat, posts a DelayedTask with tag 1 the
     * same way hideReplyPanel posts its own, and remembers chat in replyChat for the next send.
     */
    public final void showReplyTo(ObjChat chat) {

        replyLayout.setVisibility(View.VISIBLE);
        replyLayout.post(new DelayedTask(this, 1));

        parentUserName.setText(chat.getName());
        parentUserMsg.setText(chat.getMsg());
        replyChat = chat;
    }

    /**
     * Prepares one image and posts it. The steps are: read the reply context, find the rotation,
     * decode with subsampling, rotate, scale down to at most 1280 px per side, write a JPEG at
     * quality 90 into the cache directory, and upload it as multipart with type "2". The token
     * parameter is sent in its own form field. The response goes to an ImageSendCallback that
     * holds this activity and the final path.
     */
    public final void sendImage(String uri, String fileName, String token) {

        int p_id = 0;
        int user_id = 0;
        String msg = "";
        if (replyChat != null) {
            p_id = replyChat.getId();
            user_id = replyChat.getIdUser();
            msg = replyChat.getMsg();
        }

        String g_filename = null;

        Uri uri1 = Uri.parse(uri);
        if (uri1 != null) {
            g_filename = uri1.getPath();
            int cut = 0;
            if (g_filename != null) {
                cut = g_filename.lastIndexOf('/');
                g_filename = cut != -1 ? g_filename.substring(cut + 1) : null;
            }
            else g_filename = "tmp";
        }

        int ori = 0;
        ContentResolver resolver = hostActivity.getContentResolver();
        if (ContentResolver.SCHEME_CONTENT.equals(uri1.getScheme())) {
            Cursor cursor = resolver.query(uri1,
                    new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
                    null, null, null);

            if (cursor == null) {
                ori = -1;
            } else {
                if (cursor.getCount() != 1) {
                    ori = -1;
                } else {
                    cursor.moveToFirst();
                    ori = cursor.getInt(0);
                }
                cursor.close();
            }

        } else {
            // Other URIs are read as file paths with ExifInterface. The tag maps NORMAL to 0 and
            // ROTATE_90, ROTATE_180 and ROTATE_270 to 90, 180 and 270 degrees. A missing tag, a
            // flip, or any other value gives -1, and so does an IOException.
            try {
                String p = uri1.getPath();
                ExifInterface exif = new ExifInterface(p);
                ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                Log.d("TAG", "orientation=" + ori);
                if (ori != ExifInterface.ORIENTATION_NORMAL)
                    if (ori == ExifInterface.ORIENTATION_ROTATE_180)
                        ori = 180;
                    else if (ori == ExifInterface.ORIENTATION_ROTATE_90)
                        ori = 90;
                    else if (ori == ExifInterface.ORIENTATION_ROTATE_270)
                        ori = 270;
                    else ori = -1;
                else ori = 0;
            } catch (IOException e) {
                ori = -1;
            }
        }

        ImageSendCallback imageSend = new ImageSendCallback();
        imageSend.filePath = uri;
        imageSend.activity = hostActivity;

        Bitmap b1 = null;
        try {
            InputStream input1 = imageSend.openInputStream2();
            if (input1 != null) {
                Bitmap.Config bitmapFormat = Bitmap.Config.RGB_565;

                // First decode with inJustDecodeBounds=true to check dimensions
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // The bounds-only decode reads through the stream without building pixels. The
                // stream is closed here and opened again below for the real decode.
                BitmapFactory.decodeStream(input1, null, options);
                input1.close();

                int targetWidth = options.outWidth;
                int targetHeight = options.outHeight;
                if (ori == 90 || ori == 270) {
                    //noinspection SuspiciousNameCombination
                    targetWidth = options.outHeight;
                    //noinspection SuspiciousNameCombination
                    targetHeight = options.outWidth;
                }
                // sampleSize is applied to the decode below
                int sampleSize = 1;
                int maxPixels = 768 * 1000;
                // Increases sampleSize until width × height × 2 divided by sampleSize² is no more
                // than 768000. For 4000 × 3000 the product is 24,000,000, so the loop stops at 6
                // (about 666,667). BitmapFactory rounds inSampleSize down to a power of two, so 6
                // decodes at one quarter, giving 1000 × 750.
                while (1.0D / Math.pow(sampleSize, 2D) * (targetWidth * targetHeight * 2) > maxPixels) {
                    sampleSize++;
                }

                final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                decodeOptions.inPreferredConfig = bitmapFormat;
                decodeOptions.inSampleSize = sampleSize;

                input1 = imageSend.openInputStream2();

                if (input1 != null) {
                    b1 = BitmapFactory.decodeStream(input1, null, decodeOptions);
                    input1.close();

                    // Only 90, 180 and 270 rotate the bitmap; 0 and -1 leave it as decoded.
                    // createBitmap can return its input unchanged, so the equals check stops the
                    // result itself from being recycled.
                    if (ori > 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(ori);
                        Bitmap decodedBitmap2 = Bitmap.createBitmap(b1, 0, 0, b1.getWidth(), b1.getHeight(), matrix, true);
                        if (!b1.equals(decodedBitmap2) && !b1.isRecycled()) {
                            b1.recycle();
                            System.gc();
                        }
                        b1 = decodedBitmap2;
                    }
                }
            }
        } catch (IOException e) {
            b1 = null;
        }

        if (b1 != null) {
            int maxSize = 1280;
            int width = b1.getWidth();
            int height = b1.getHeight();
            // Scales down only when a side is over 1280. ratioMax is 1, so wide or square images
            // get width 1280 (3000 × 2000 becomes 1280 × 853), and tall ones get height 1280 (1000
            // × 2000 becomes 640 × 1280).
            if (width > maxSize || height > maxSize) {

                int newWidth = 0;
                int newHeight = 0;
                float ratioBitmap = (float) width / (float) height;
                float ratioMax = (float) maxSize / (float) maxSize;
                if (ratioBitmap < ratioMax) {
                    newWidth = (int) ((float) maxSize * ratioBitmap);
                    newHeight = maxSize;
                } else {
                    newWidth = maxSize;
                    newHeight = (int) ((float) maxSize / ratioBitmap);
                }

                final Bitmap decodedBitmap2 = Bitmap.createScaledBitmap(b1, newWidth, newHeight, true);

                if (!b1.equals(decodedBitmap2) && !b1.isRecycled()) {
                    b1.recycle();
                    System.gc();
                }

                b1 = decodedBitmap2;
            }
        }

        // The output is "max_" plus the name taken above, in the app cache directory. A null name
        // becomes "max_null" through string concatenation.
        String filename = hostActivity.getCacheDir().getPath() + File.separator + "max_" + g_filename;
        File dir = new File(filename);
        FileOutputStream out = null;
        // If writing fails, including when no bitmap was decoded and compress throws, the stream
        // is closed and the original uri string is sent instead of the re-encoded file.
        try {
            out = new FileOutputStream(dir);
            b1.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            filename = dir.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            filename = uri;
        }

        long fileSizeInBytes = dir.length();

        g_filename = filename;
        // From here uri holds the path that is actually uploaded, so both the url field and the
        // callback's filePath refer to the re-encoded file when it was written.
        uri = filename;

        ChatUtils.logDebug("ChatActivity", "g_filename res = " + dir.getAbsolutePath() + " size = " + fileSizeInBytes);

        ChatUtils.logDebug("ChatActivity", "==sendImage== mName=" + g_filename);

        ChatUtils.logDebug("ChatActivity", "==sendImage== g_filename=" + g_filename);
        File imageFile = new File(g_filename);

        String mFileName = "File.png";
        try {
            // The multipart file name is the URL-encoded name of the file being sent. "File.png"
            // is kept only if encoding throws.
            mFileName = URLEncoder.encode(imageFile.getName(), "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        ChatUtils.logDebug("ChatActivity", "==sendImage== mFileName=" + mFileName);
        RequestBody reqFile = RequestBody.create(imageFile, MediaType.get("multipart/form-data"));
        MultipartBody.Part mFile = MultipartBody.Part.createFormData("image", mFileName, reqFile);

        RequestBody mLogin = RequestBody.create(installId, MultipartBody.FORM);
        RequestBody mAuth = RequestBody.create(userToken, MultipartBody.FORM);
        RequestBody mBody = RequestBody.create(String.valueOf(postId), MultipartBody.FORM);
        RequestBody mUrl = RequestBody.create(uri, MultipartBody.FORM);
        RequestBody mType = RequestBody.create("2", MultipartBody.FORM);
        RequestBody mPostID = RequestBody.create(token, MultipartBody.FORM);
        RequestBody mChatID = RequestBody.create(String.valueOf(p_id), MultipartBody.FORM);
        RequestBody mUserId = RequestBody.create(String.valueOf(user_id), MultipartBody.FORM);
        RequestBody mMsg = RequestBody.create(msg, MultipartBody.FORM);

        ImageSendCallback sent = new ImageSendCallback();
        sent.activity = this;
        sent.filePath = uri;
        ChatApiProvider.getApi()
                .setImage(mLogin, mAuth, mBody, mUrl, mType, mPostID, mChatID, mUserId, mMsg, mFile)
                .enqueue(sent);
    }

    /**
     * Sends an admin change of the given type for message i, using the install id and auth token
     * read fresh from ChatUtils rather than this activity's fields. Because it is static it can be
     * called without an activity. The result goes to a FavoriteChangeCallback with tag 0, which
     * holds the list, the item, the type and the RecyclerView.
     */
    public static void updateInfoAdmin(ObjChat i, ArrayList<ObjChat> chats, RecyclerView chatList, int type) {
        final String login = ChatUtils.getInstanceId(ChatUtils.requireContext());
        final String token = ChatUtils.loadAuthToken();

        ChatApiProvider
                .getApi()
                .setInformationAdmin(login, token, i.getId(), i.getIdUser(), type)
                .enqueue(new FavoriteChangeCallback(chats, i, type, chatList, 0));
    }

    /**
     * Same request shape as updateInfoAdmin, but sent to setInformation, with the
     * FavoriteChangeCallback built with tag 1.
     */
    public static void updateInfo(ObjChat i, ArrayList<ObjChat> chats, RecyclerView chatList, int type) {
        final String login = ChatUtils.getInstanceId(ChatUtils.requireContext());
        final String token = ChatUtils.loadAuthToken();

        ChatApiProvider
                .getApi()
                .setInformation(login, token, i.getId(), i.getIdUser(), type)
                .enqueue(new FavoriteChangeCallback(chats, i, type, chatList, 1));
    }

    /**
     * Puts the stored draft back into the field after a failed send. The draft is read from the
     * setting postId + "_msg", so post 42 uses "42_msg". The reply strip is shown again when
     * replyChat is set. A non-empty error replaces the localized default text, which is then shown
     * in a custom centered long toast. error must not be null.
     */
    public final void showSendError(String error) {
        if (!ChatSupport.readSetting(postId + "_msg").equals("")) {
            ChatUtils.logDebug("ChatActivity", "msg=" + ChatSupport.readSetting(postId + "_msg"));
            messageEdit.setText(ChatSupport.readSetting(postId + "_msg"));
            if (replyChat != null) showReplyTo(replyChat);
        }

        String errorText = ChatSupport.getLocalizedString(R.string.sit30_chat_chat_error_toast_send_message, "chat_error_toast_send_message");
        if (!error.isEmpty()) {
            errorText = error;
        }
        ChatUtils.logDebug("ChatActivity", "actErrorSendMessage");
        @SuppressLint("InflateParams")
        final View layout = View.inflate(hostActivity, R.layout.sit30_chat_toast_layout, hostActivity.findViewById(R.id.toast_layout));
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(errorText);
        Toast toast = new Toast(hostActivity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

    }

    /**
     * Added to messageEdit at the end of onCreate, after the draft has been restored.
     */
    public final InputTextWatcher textWatcher = new InputTextWatcher(this, 0);

    /**
     * Applies the user's FONT_SIZE setting as fontScale each time resources are requested. For
     * example, "1.3" gives a scale of 1.3, while an empty or unparsable value gives 1.
     * updateConfiguration changes the shared Resources object, so every later lookup sees the
     * scale. Because the framework calls this often, the setting is re-read on every call.
     */
    @Override
    public final Resources getResources() {
        final Resources res = super.getResources();
        final Configuration config = new Configuration(res.getConfiguration());

        ChatConfig sit30Chat = ChatConfig.getInstance();
        ChatPrefs storage = sit30Chat.storage;
        float scale = 1f;

        try {
            String scaleText = storage.getString("FONT_SIZE");
            if (!scaleText.isEmpty()) scale = Float.parseFloat(scaleText);
        }
        catch (Exception e) {
            scale = 1f;
        }

        config.fontScale = scale;

        res.updateConfiguration(config, res.getDisplayMetrics());

        return res;
    }

    /**
     * Handles four request codes, each tested separately; a request code matches at most one
     * branch. 20 is the gallery pick, which starts a square crop capped at 512 × 512 under code
     * 69. 69 hands the cropped file to AvatarTask. 21 previews a single image. 22 previews the
     * camera file. super is called after all of them. Branches 20, 69 and 21 need a non-null data
     * intent.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        final int REQUEST_SELECT_PICTURE = 20;
        if (requestCode == REQUEST_SELECT_PICTURE && resultCode == Activity.RESULT_OK) {
            Uri sourceUri = data.getData();
            String outputFile = ChatSupport.createTempImagePath();
            // The crop writes to a new temp file. The uCrop option keys set a 1:1 aspect ratio and
            // a 512 × 512 maximum size, and are copied into the crop intent as extras before it
            // starts.
            CropRequest crop = CropRequest.of(sourceUri, Uri.fromFile(new File(outputFile)));
            Bundle cropOptions = crop.options;
            cropOptions.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
            cropOptions.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
            cropOptions.putInt("com.yalantis.ucrop.MaxSizeX", 512);
            cropOptions.putInt("com.yalantis.ucrop.MaxSizeY", 512);
            Intent cropIntent = crop.intent;
            cropIntent.setClass(this, UCropActivity.class);
            cropIntent.putExtras(cropOptions);
            startActivityForResult(cropIntent, 69);
        }

        ChatUtils.logDebug("ChatActivity", " REQUEST_CROP = 69");
        if (requestCode == 69 && resultCode == Activity.RESULT_OK) {

            Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            String g_filename = resultUri.getPath();
            ChatUtils.logDebug("ChatActivity", "\u0412\u0421\u0415 \u041e\u041a \u0440\u0435\u0441\u0430\u0439\u0437 " + g_filename);

            if (!g_filename.equals("")) {
                new AvatarTask(hostActivity).execute(g_filename);
            }

        }

        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            Uri resultUri = data.getData();
            // The URI is resolved to a filesystem path when possible. When that fails, the preview
            // below falls back to the original content URI, and the send listener receives both
            // the path and the URI.
            String filePath = ChatSupport.getPathFromUri(hostActivity, resultUri);

            ChatUtils.logDebug("ChatActivity", "filepath=" + filePath);
            z6_2 builder = new z6_2(this);
            DialogParams params = (DialogParams) builder.c;
            params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_send_photo, "send_photo");
            LayoutInflater infater = getLayoutInflater();
            LinearLayout ll = (LinearLayout) infater.inflate(R.layout.sit30_chat_chat_photo_dialog, null);
            params.view = ll;

            SubsamplingScaleImageView iVimage = ll.findViewById(R.id.iVimage);
            EditText tVmsg = ll.findViewById(R.id.tVmsg);
            iVimage.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);

            ChatUtils.logDebug("ChatActivity", "g_filename=" + filePath);

            if (filePath == null) iVimage.setImage(ImageSource.uri(data.getData()));
            else iVimage.setImage(ImageSource.uri(filePath));

            builder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_send, "send"),
                    new ClickHandler(this, tVmsg, filePath, resultUri, 2));
            builder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_cancel, "cancel"),
                    new CancelDialogClickListener(2));
            builder.e();
            builder.p();
        }

        final int REQUEST_CAMERA = 22;
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // This branch ignores data and always reads the capture from camera.jpg in the chat
            // cache "tmp/" directory, so whichever code starts the camera must write to that file.
            String g_filename = ChatSupport.chatCacheDir("tmp/", false) + "camera" + ".jpg";
            ChatUtils.logDebug("ChatActivity", "\u0412\u0421\u0415 \u041e\u041a \u041a\u0430\u043c\u0435\u0440\u0430 " + g_filename);

            if (!g_filename.equals("")) {
                z6_2 builder = new z6_2(this);
                DialogParams params = (DialogParams) builder.c;
                params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_send_photo, "send_photo");
                LayoutInflater infater = getLayoutInflater();
                LinearLayout ll = (LinearLayout) infater.inflate(R.layout.sit30_chat_chat_photo_dialog, null);
                params.view = ll;

                SubsamplingScaleImageView iVimage = ll.findViewById(R.id.iVimage);
                EditText tVmsg = ll.findViewById(R.id.tVmsg);

                iVimage.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);

                ChatUtils.logDebug("ChatActivity", "g_filename=" + g_filename);

                iVimage.setImage(ImageSource.uri(g_filename));

                builder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_send, "send"),
                        new ChatDialogClickListener((Object) this, tVmsg, g_filename, 2));
                builder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_cancel, "cancel"),
                        new CancelDialogClickListener(3));
                builder.e();
                builder.p();

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Order matters. Theme colors are chosen and the slide panel is attached before
     * super.onCreate. Result launchers and receivers are registered next, then intent extras are
     * read. Views are bound after that, and the first load is requested before the remaining
     * buttons are wired. The THEME preference picks the palette: 2 is blue, 3 is green, and any
     * other value, including the default 1, keeps the standard colors.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ChatSupport.setLanguage(this);
        int color = this.getColor(R.color.sit30_chat_colorPrimary);
        int selectedTheme = PreferenceManager.getDefaultSharedPreferences(this).getInt("THEME", 1);
        if (selectedTheme == 2) {
            color = this.getColor(R.color.sit30_chat_colorPrimaryBlue);
        }

        if (selectedTheme == 3) {
            color = this.getColor(R.color.sit30_chat_colorPrimaryGreen);
        }

        int colorDark = this.getColor(R.color.sit30_chat_colorPrimaryDark);
        int selectedTheme1 = PreferenceManager.getDefaultSharedPreferences(this).getInt("THEME", 1);

        if (selectedTheme1 == 2) {
            colorDark = this.getColor(R.color.sit30_chat_colorPrimaryDarkBlue);
        }

        if (selectedTheme1 == 3) {
            colorDark = this.getColor(R.color.sit30_chat_colorPrimaryDarkGreen);
        }

        // The slide panel gets the chosen primary and dark colors, and the same options object is
        // also passed to its PanelSlideListener.
        SlideConfig options = new SlideConfig();
        options.position = 1;
        options.primaryColor = color;
        options.primaryDarkColor = colorDark;
        options.sensitivity = 0.1f;
        final SlidePanel panel = ChatSupport.attachSlidePanel(this, options);

        panel.setOnPanelSlideListener(new PanelSlideListener(this, options));
        panel.getDefaultInterface();

        super.onCreate(savedInstanceState);

        hostActivity = this;

        ChatConfig.getInstance();

        // Three result launchers, each pairing a handler with an ActivityContract variant. They
        // are registered here so they exist before any click can start them.
        permissionResultLauncher = registerForResult(new ChatItemHandler(this, 0), new ActivityContract(1));
        requestCameraPermissions = registerForResult(new ChatSearchHandler(this, 1), new ActivityContract(0));
        pickMultipleMedia = registerForResult(new ChatSearchHandler(this, 0), new ActivityContract(6));

        ((TextView) findViewById(R.id.textView201)).setText(ChatSupport.getLocalizedString(R.string.sit30_chat_send_photo, "send_photo"));

        closeReceiver = new ChatBroadcastReceiver(this, 1);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. onDestroy unregisters
        // this receiver with no condition, matching this registration.
        registerReceiver(closeReceiver, new IntentFilter("CLOSE_CHAT_ACTIVITY"), Context.RECEIVER_NOT_EXPORTED);

        installId = ChatUtils.getInstanceId(hostActivity);
        userToken = ChatUtils.loadAuthToken();
        userToken.equals("");

        // Installing a policy built from an empty builder replaces any earlier VM policy with one
        // that enables no checks.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Writes the same defaults the field initializers set, before the intent is read below.
        receiverRegistered = false;
        isAdmin = false;
        isModerator = false;
        resumed = false;
        hasMoreOld = false;
        hasMoreNew = false;
        loadingLast = false;
        firstLoadDone = false;
        scrollPending = true;
        needsInitialScroll = true;
        replyChat = null;

        final Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Without the extra, postId is -1, and that value goes into every request and settings key
        // below.
        postId = intent.getIntExtra("id_post", -1);
        postMessage = intent.getStringExtra("post_msg");
        isAdmin = intent.getBooleanExtra("is_admin", false);
        isModerator = intent.getBooleanExtra("is_moderator", false);

        firstChatId = intent.getIntExtra("id_chat_first", -1);
        SwitchCompat sw = ((SwitchCompat) findViewById(R.id.sc_hide_answer));
        sw.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_hide_answers, "hide_answers"));

        // Shows the intro dialog when the setting stored under the postId key differs from the md5
        // of postMessage, for example when nothing has been stored yet for this thread.
        if (!(ChatSupport.readSetting(String.valueOf(postId))).equals(ChatSupport.md5Hex(postMessage))) {
            final z6_2 dlg = new z6_2(hostActivity);
            DialogParams params = (DialogParams) dlg.c;
            LayoutInflater factory = LayoutInflater.from(this);
            @SuppressLint("InflateParams")
            final View textEntryView = factory.inflate(R.layout.sit30_chat_dialog_layout, null);
            ((TextView) textEntryView.findViewById(R.id.tvMsg)).setText(postMessage);
            params.title = title;
            params.view = textEntryView;
            params.cancelable = true;
            dlg.n("\u041e\u041a", new DialogClickHandler(this, 0));
            dlg.e().show();
        }

        // Removes the notification whose id equals postId. onResume does the same.
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(postId);

        replyLayout = (LinearLayout) findViewById(R.id.LLreply);

        bottomLayout = (LinearLayout) findViewById(R.id.bottomlayout);

        parentUserName = (TextView) findViewById(R.id.parent_user_name);
        parentUserMsg = (TextView) findViewById(R.id.parent_user_msg);

        parentUserMsg = (TextView) findViewById(R.id.parent_user_msg);

        replyCloseButton = (ImageButton) findViewById(R.id.bReplyClose);
        bottomFrame = (FrameLayout) findViewById(R.id.button_bottom_frame);

        TypedValue typedValue = new TypedValue();
        hostActivity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);

        replyCloseButton.setBackgroundResource(typedValue.resourceId);
        replyCloseButton.setOnClickListener(new ButtonClickListener(this, 3));

        // The strip starts hidden and appears only through showReplyTo.
        hideReplyPanel();

        // Shared images arrive either as one "URI" extra or as a "URIS" list. Either way they go
        // to showPhotoDialog, which works here because hostActivity is already set. An empty or
        // missing list opens no dialog.
        if (intent.getBooleanExtra("is_image", false)) {
            ChatUtils.logDebug("ChatActivity", "IMAGE_CHAT");
            final Uri uri = intent.getParcelableExtra("URI");
            if (uri != null) {
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(uri);
                showPhotoDialog(uris);
            }

        }

        if (intent.getBooleanExtra("is_image_multiple", false)) {
            ChatUtils.logDebug("ChatActivity", "IMAGE_CHAT_MULTIPLE");
            final ArrayList<Uri> uris = intent.getParcelableArrayListExtra("URIS");

            ArrayList<Uri> uris_1 = new ArrayList<>();
            if (uris != null) {
                if (uris.size() > 0) {
                    for (int i = 0; i < uris.size(); i++) {
                        Uri uri1 = uris.get(i);
                        uris_1.add(uri1);
                        ChatUtils.logDebug("ChatActivity", "InputImage getPath=" + uri1.getPath());
                    }
                }

                if (uris_1.size() > 0) {
                    showPhotoDialog(uris_1);
                }
            }

        }

        ChatUtils.logDebug("ChatActivity", "CHAT ID_POST = " + postId);

        messageEdit = (EditText) findViewById(R.id.chat_edit_text1);
        messageEdit.setHint(
            ChatSupport.getLocalizedString(R.string.sit30_chat_enter_your_message, "enter_your_message"));
        emojiButton = (ImageView) findViewById(R.id.emojiButton);
        enterChatButton = (ImageView) findViewById(R.id.enter_chat1);

        // With no stored value in userToken, input and send are disabled.
        if (userToken.equals("")) {
            messageEdit.setEnabled(false);
            emojiButton.setEnabled(false);
            enterChatButton.setEnabled(false);
        }

        footerLayout = (LinearLayout) findViewById(R.id.rLFooter);

        ProgressHolder actionBar = getSupportBar();

        // The subtitle first shows the localized text for a missing login, and is replaced by the
        // stored "login" setting when that is non-empty.
        ChatSupport.setSubtitle(actionBar, ChatSupport.getLocalizedString(R.string.sit30_chat_chat_notfound_login, "chat_notfound_login"));
        login = ChatSupport.readSetting("login");

        ChatUtils.logDebug("ChatActivity", "login= " + login);
        if (!login.isEmpty()) {
            ChatSupport.setSubtitle(actionBar, login);
        }

        ProgressHolder titleBar = getSupportBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
        }

        ChatSupport.configureWindow(hostActivity);

        // list of chat
        chats = new ArrayList<>();
        chatList = (RecyclerView) findViewById(R.id.chat_list_view);
        chatList.setScrollContainer(true);

        layoutManager = new LinearLayoutManager(1);
        layoutManager.Y0(true);
        chatList.setLayoutManager(layoutManager);

        // The adapter receives the same chats list and the two handler fields created with the
        // instance. Two more ChatItemHandler objects, with tags 5 and 6, are then set on it.
        ChatAdapter chatAdapter1 = new ChatAdapter(postId, 0, hostActivity, chats, isAdmin, isModerator, itemClickListener, selectionListener);
        chatAdapter = chatAdapter1;

        chatAdapter1.listener = new ChatItemHandler(this, 5);

        chatAdapter1.selectionListener = new ChatItemHandler(this, 6);
        chatList.setAdapter(chatAdapter1);

        swipeRefresh = (SwipeRefreshLayout)
                findViewById(R.id.swiperefresh);

        swipeRefresh.setColorSchemeResources(R.color.sit30_chat_refresh_progress_1);

        // The pull gesture is turned off. The layout is used only as a progress spinner, which
        // loadLastMessages and loadOlderMessages switch on.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(false);

        // first load
        loadLastMessages(false, false);

        // load settings
        String key = "HIDE_ANSWER_" + postId;
        hideAnswers = ChatConfig.getInstance().storage.getBoolean(key, false);
        chatAdapter.replyMode = hideAnswers;
        chatAdapter.d();
        sw.setChecked(hideAnswers);
        sw.setOnCheckedChangeListener(new HideAnswerListener(this));

        // The status row is removed for users who are neither admin nor moderator.
        if (!isAdmin && !isModerator)
            ((LinearLayout) findViewById(R.id.rLStatus)).setVisibility(View.GONE);
        ChatUtils.logDebug("ChatActivity", "mThisIsAdmin=" + isAdmin + " mIsModerator=" + isModerator);

        sendButton = (ImageView) findViewById(R.id.imageSend);
        sendButton.setOnClickListener(new ButtonClickListener(this, 4));

        ((TextView) findViewById(R.id.tVnotInet)).setText(ChatSupport.getLocalizedString(R.string.sit30_chat_error_internet, "error_internet"));

        // The draft is restored before textWatcher is added a few lines below, so the watcher does
        // not see the restored text as an edit.
        enterChatButton.setEnabled(false);
        if (!ChatSupport.readSetting(postId + "_msg").equals("")) {
            messageEdit.setText(ChatSupport.readSetting(postId + "_msg"));
        }

        enterChatButton.setOnClickListener(new ButtonClickListener(this, 5));

        messageEdit.addTextChangedListener(textWatcher);

        chatLayout = (RelativeLayout) findViewById(R.id.chat_layout);
        // Finds the same view as messageEdit. The emoji panel is built on it inside chatLayout,
        // and the emoji button opens that panel through ChatClickListener.
        EmojiEditText emojiEditText = (EmojiEditText) findViewById(R.id.chat_edit_text1);

        EmojiPanelBuilder popupBuilder = new EmojiPanelBuilder(
                chatLayout
        );
        final EmojiPanel popup = popupBuilder.build(emojiEditText);
        emojiButton.setOnClickListener(new ChatClickListener(0, this, popup));

        usersCountView = (TextView) findViewById(R.id.vVusers);
        notifyTextView = (TextView) findViewById(R.id.tVnotyf);

        // Both information buttons start hidden. Each gets a ButtonClickListener with its own tag,
        // 0 and 1.
        infoFab = (FloatingActionButton) findViewById(R.id.bInfo);
        infoFab.setTooltipText(
                ChatSupport.getLocalizedString(R.string.sit30_chat_information, "information"));
        infoFab.setVisibility(View.GONE);
        infoFab.setOnClickListener(new ButtonClickListener(this, 0));
        infoAdminFab = (FloatingActionButton) findViewById(R.id.bInfoAdmin);
        infoAdminFab.setTooltipText(
                ChatSupport.getLocalizedString(R.string.sit30_chat_vnimanie, "vnimanie"));
        infoAdminFab.setVisibility(View.GONE);
        infoAdminFab.setOnClickListener(new ButtonClickListener(this, 1));

        newMessageFab = (FloatingActionButton) findViewById(R.id.fab);

        newMessagesView = (TextView) findViewById(R.id.tVnew);
        hideNewBadge();

        newMessageFab.setOnClickListener(new ButtonClickListener(this, 2));

        newChatReceiver = new ChatBroadcastReceiver(this, 0);

        // Setting receiverRegistered here lets onDestroy know that newChatReceiver has to be
        // unregistered.
        registerReceiver(newChatReceiver, new IntentFilter("net.quavilin.calories.newchat"), Context.RECEIVER_NOT_EXPORTED);

        receiverRegistered = true;

        if (Build.VERSION.SDK_INT >= 35) {
            ChatConfig.getInstance();
        }
    }

    /**
     * Localizes every menu title, hides the alarm item, stores the menu and the search item, and
     * sets up the SearchView with the app's searchable configuration. The search item's action
     * view must be an androidx SearchView, or the cast fails. Query text goes to a
     * ChatSearchHandler with tag 6.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sit30_chat_menu_chat, menu);

        menu.findItem(R.id.action_name).setTitle(ChatSupport.getLocalizedString(R.string.sit30_chat_posts_name, "posts_name"));

        menu.findItem(R.id.action_image).setTitle(
            ChatSupport.getLocalizedString(R.string.sit30_chat_action_image, "action_image"));
        menu.findItem(R.id.action_settings).setTitle(
            ChatSupport.getLocalizedString(R.string.sit30_chat_action_settings, "action_settings"));
        menu.findItem(R.id.action_start_message).setTitle(
            ChatSupport.getLocalizedString(R.string.sit30_chat_go_to_first_post, "go_to_first_post"));
        menu.findItem(R.id.action_user_points).setTitle(
            ChatSupport.getLocalizedString(R.string.sit30_chat_hls_rating, "hls_rating"));
        menu.findItem(R.id.action_alarm).setTitle(
            ChatSupport.getLocalizedString(R.string.sit30_chat_chat_notif_descr, "chat_notif_descr"));
        menu.findItem(R.id.action_favorites).setTitle(
            ChatSupport.getLocalizedString(R.string.sit30_chat_chat_spis_fav, "chat_spis_fav"));
        menu.findItem(R.id.action_search).setTitle(
            ChatSupport.getLocalizedString(R.string.sit30_chat__search_, "_search_"));

        MenuItem item_alarm = menu.findItem(R.id.action_alarm);
        item_alarm.setVisible(false);

        mMenu = menu;

        searchItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(ChatSupport.getLocalizedString(R.string.sit30_chat_search_text, "search_text"));

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setIconifiedByDefault(true);

        searchItem.setOnActionExpandListener(new ExpandListenerWrapper(new ActionCallback(18)));

        searchView.setOnQueryTextListener(new ChatSearchHandler(this, 6));

        return true;
    }

    /**
     * Each known item is handled and reports true. Any other id goes to super.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        final int id = item.getItemId();
        ChatUtils.logDebug("ChatActivity", " action id =" + id);
        if (id == R.id.action_name) {

            PostActivity.Companion.showProfileDialog(hostActivity, isAdmin, isModerator);
            return true;
        }

        if (id == R.id.action_image) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 20);
            return true;
        }

        if (id == R.id.action_settings) {

            startActivity(new Intent(hostActivity, PrefChatActivity.class));
            return true;
        }

        // Restarts the thread from its first message. The list is emptied, the adapter is told
        // about the removed range starting at 0, and the badge is hidden. firstChatId and
        // firstLoadDone are reset, then loadLastMessages(false, true) sends anchor -2.
        if (id == R.id.action_start_message) {
            scrollPending = false;
            int sizeList = chats.size();
            chats.clear();
            chatList.getAdapter().a.e(0, sizeList);
            hideNewBadge();
            firstChatId = -1;
            firstLoadDone = false;
            loadLastMessages(false, true);
            return true;
        }

        if (id == R.id.action_user_points) {
            // The loader state holds this activity, the permissions and an indeterminate progress
            // dialog. It is handed to a UserListCallback with tag 10 for the points list.
            ChatScreenState pointsLoader = new ChatScreenState();
            pointsLoader.activity = hostActivity;
            pointsLoader.postId = postId;
            pointsLoader.isAdmin = isAdmin;
            pointsLoader.isModerator = isModerator;
            ProgressDialog progressDialog = new ProgressDialog(hostActivity);
            pointsLoader.progressDialog = progressDialog;
            progressDialog.setMessage(ChatSupport.getLocalizedString(R.string.sit30_chat_loading, "loading"));
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            String loginId = ChatUtils.getInstanceId(hostActivity);
            String token = ChatUtils.loadAuthToken();
            ChatApiProvider.getApi().getListUserPoints(loginId, token, postId).enqueue(new UserListCallback(pointsLoader, 10));
            return true;
        }

        if (id == R.id.action_search) {
            ChatUtils.logDebug("ChatActivity", " action_search");
            return true;
        }

        // The literal equals android.R.id.home, the Up button. It brings the post list to the
        // front instead of creating a new one, then closes this screen.
        final int android_R_id_home = 16908332;
        if (id == android_R_id_home) {
            Context context = getApplicationContext();
            Intent dialogIntent = new Intent(context, PostActivity.class);
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(dialogIntent);
            finish();
            return true;
        }

        // Toggles notifications for the thread: a current value of 1 sends 0, any other value
        // sends 1. Nothing is sent while chatInfo is still null.
        if (id == R.id.action_alarm) {
            if (chatInfo != null) {
                int enable = 0;
                if (chatInfo.getNotyfEnabled() != 1) enable = 1;
                ChatApiProvider.getApi().setAlarmChat(installId, userToken, postId, enable).enqueue(new ChatSearchHandler(this, 3));
            }
            return true;
        }

        if (id == R.id.action_favorites) {

            Intent i = new Intent(hostActivity, FavActivity.class);
            i.putExtra("title", ChatSupport.getLocalizedString(R.string.sit30_chat_chat_spis_fav, "chat_spis_fav"));
            i.putExtra("id_post", postId);
            i.putExtra("is_admin", isAdmin);
            i.putExtra("is_moderator", isModerator);
            startActivity(i);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * An intent for a different post closes this screen and starts a new one with that intent. An
     * intent for the same post, or with no "id_post", changes nothing, and getIntent still returns
     * the original intent.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChatUtils.logDebug("ChatActivity", "onNewIntent");
        ChatUtils.logDebug("ChatActivity", "CHAT ID_POST = " + postId + "  intent.getStringExtra= " + intent.getIntExtra("id_post", -1));
        if (intent.getIntExtra("id_post", -1) != -1) {
            if (intent.getIntExtra("id_post", -1) != postId) {
                ChatUtils.logDebug("ChatActivity", "CHAT RESTART");
                finish();
                startActivity(intent);
            }
        }
    }

    /**
     * newChatReceiver is unregistered only while the flag is set. closeReceiver is always
     * unregistered because onCreate always registers it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
         if (receiverRegistered) {
             unregisterReceiver(newChatReceiver);
             receiverRegistered = false;
         }

        unregisterReceiver(closeReceiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Set by onResume and cleared by onPause. It is public so the other objects built with this
     * activity can check whether the screen is in the foreground.
     */
    public boolean resumed = false;

    /**
     * Each resume creates a new Handler on the current thread's looper and posts a new DelayedTask
     * with tag 0 straight away. It also clears the thread's notification again.
     */
    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        handler = new Handler();

        refreshRunnable = new DelayedTask(this, 0);
        handler.post(refreshRunnable);

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(postId);

    }

    /**
     * Picks the anchor for a "last" request. empty gives -2 and takes precedence, newThread gives
     * -10, and otherwise firstChatId is used. onCreate sends -1 when no first id was passed, and
     * action_start_message sends -2. The spinner is switched on, and the response goes to a
     * ChatSearchHandler with tag 5.
     */
    public final void loadLastMessages(boolean newThread, boolean empty) {
        int id = firstChatId;
        if (empty) id = -2;
        else if (newThread)
            id = -10;
        swipeRefresh.setRefreshing(true);
        ChatApiProvider.getApi().getChatList(installId, userToken, postId, 0, "last", id, 0, -1, "", ChatSupport.localeInfoJson()).enqueue(new ChatSearchHandler(this, 5));
    }

}
