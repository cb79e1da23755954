/*
 * Shows a chat message list for one post in a mode chosen by the launching intent, and lets the
 * user type replies and send photos. onCreate reads the login, token and intent extras, builds the
 * RecyclerView adapter around the shared chatItems list, and starts the first load through
 * loadChats. loadOldChats and loadNewChats page the same list request with the "old" and "new"
 * directions. Listener objects (FavCallbacks, FavListener, ClickHandler, ChatHolder, PollRunnable)
 * are built with this activity and an integer code, and they read and write its public fields and
 * call its static helpers. For photos, the picked or captured images are shown in a preview
 * dialog, then sendPhotoFiles uploads them on a background scheduler while a progress dialog is
 * updated on the UI thread.
 */
package net.quavilin.chat.ui;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import progress.ProgressHolder;

import actions.ActionCallback;

import dialogs.AlertDialogParams;

import common.AsyncSource;
import app.chat.util.ChatSupport;

import app.chat.util.ChatUtils;
import app.chat.util.ChatConfig;

import app.net.interceptors.ChatApiProvider;

import base.RootActivity;

import chat.listeners.CancelDialogClickListener;
import chat.listeners.ChatClickListener;
import chat.listeners.ChatDialogClickListener;
import chat.listeners.ClickHandler;
import chat.listeners.FavCallbacks;
import chat.listeners.FavClickListener;
import chat.listeners.FavListener;
import chat.listeners.InputTextWatcher;
import chat.listeners.PollRunnable;

import chat.ui.ChatAdapter;

import checks.ObjectHelper;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.internal.firebase_auth_api.z6_2;
import com.google.android.gms.internal.play_billing.u0_2;
import com.vanniktech.emoji.EmojiEditText;

import contracts.ResultContract;

import coordinator.CoordinatorParams;

import holders.LoadingDialogHolder;

import emoji.EmojiPopup;
import emoji.EmojiPopupBuilder;

import holders.ChatHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.run.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import operators.CreateObservable;
import operators.SubscribeOnObservable;

import results.ResultLauncher;

import scheduling.Scheduler;

import slider.SlidablePanel;

import storage.ChatStorage;

import threads.Schedulers;

import uithread.UiScheduler;
import uithread.UiSchedulers;

import wrappers.Achievement;

/**
 * Nearly all state is public because the listener classes built with this activity read and change
 * it directly, so renaming or narrowing a field affects those classes too.
 */
public class FavActivity extends RootActivity {

    public static final int START_PAGE = 0;

    /**
     * sendPhotos stops after this many URIs because the photo dialog layout has exactly nine
     * preview views, message_img1 to message_img9; any further picked images are neither copied
     * nor sent.
     */
    public static final int MAX_ITEMS_PHOTO_DIALOG = 9;
    public LinearLayout footerLayout;

    /**
     * Device instance id from ChatUtils; it is sent as the login field in every list request and
     * upload.
     */
    public String login;
    /**
     * Stored auth token; when it is empty, onCreate disables the message field, emoji button and
     * enter button.
     */
    public String token;
    public ProgressHolder actionBar;

    public String loginName;
    public int pageOffset = 0;
    public MenuItem searchMenuItem;

    /**
     * Empty by default and filled only in mode 3 from the "search" extra; it is passed as the
     * search argument of every list request, whatever the mode.
     */
    public String searchQuery = "";
    public RecyclerView chatListView;
    public LinearLayoutManager layoutManager;

    /**
     * Raw list handed to ChatAdapter by reference, so any callback that changes it changes what
     * the adapter shows once the adapter is notified.
     */
    public ArrayList chatItems;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Post id from the "id_post" extra, -1 when the extra is missing; it is also the notification
     * id cancelled in onResume and the prefix of the draft key read in restoreDraftOnError.
     */
    public int postId;
    /**
     * Paging cursor sent by loadOldChats; nothing in this class assigns it, so it keeps its int
     * default of 0 until a callback sets it.
     */
    public int lastChatId;

    public FavActivity context;


    /**
     * True only between onResume and onPause.
     */
    public boolean isVisible = false;


    public Boolean isAdmin = false;
    public Boolean isModerator = false;

    /**
     * onCreate resets these six flags to the same defaults they are declared with.
     */
    public Boolean flag1 = false;
    public Boolean flag2 = false;
    public Boolean flag3 = false;
    public Boolean flag4 = false;
    public Boolean flag5 = true;
    public Boolean flag6 = true;


    public ImageView sendButton;
    public ImageView enterChatButton;
    public EditText messageEditText;
    public ImageView emojiButton;

    public LinearLayout bottomLayout;
    public LinearLayout replyLayout;
    public FrameLayout fabFrame;


    /**
     * Message being replied to: showReplyBar sets it, uploadImage copies its id, user id and text
     * into the parent fields, and restoreDraftOnError shows the bar again for it. When it is null,
     * uploads send 0, 0 and an empty parent message.
     */
    public ObjChat replyChat = null;
    public ImageButton replyCloseButton;

    public TextView parentUserName;
    public TextView parentUserMsg;

    private static final String TAG = "FavActivity";

    /**
     * List mode from the "tip" extra, default 1. It picks the title source in onCreate, whether a
     * search menu exists (3 only) and the grid cursor (7 or 8), and it goes to the server and the
     * adapter unchanged.
     */
    public int tipType = 1;
    /**
     * Read from the "id_user" extra only in modes 2, 22, 4, 5 and 6, where -1 marks a missing
     * extra; in other modes it stays 0.
     */
    public int idUser;
    /**
     * Both are created again on every onResume, so each resume posts a new PollRunnable with code
     * 0.
     */
    public Handler handler;
    public PollRunnable refreshTask;


    public ResultLauncher pickImageLauncher;
    public ResultLauncher cameraLauncher;
    /**
     * onDestroy unregisters only while this is true, and onCreate sets it to false.
     */
    public Boolean receiverRegistered = false;

    public RelativeLayout chatLayout;


    /**
     * Created when the activity is constructed and shared with the adapter (the first two) and
     * with the message field (the watcher).
     */
    public final FavCallbacks itemClickListener = new FavCallbacks(this, 0);
    public final FavListener actionListener = new FavListener(this);
    public final InputTextWatcher textWatcher = new InputTextWatcher(this, 1);


    public FavActivity() {
        super(1);
    }

    /**
     * The PollRunnable is posted to replyLayout rather than run inline, so it runs on a later pass
     * of the UI thread after the visibility change has been queued.
     */
    public final void hideReplyBar() {
        bottomLayout.setVisibility(View.GONE);
        replyLayout.post(new PollRunnable(this, 2));
    }

    /**
     * Stores the chat last, so replyChat holds the message being answered until something else
     * clears it; uploadImage does not clear it.
     */
    public final void showReplyBar(ObjChat chat) {
        bottomLayout.setVisibility(View.VISIBLE);
        replyLayout.post(new PollRunnable(this, 1));
        parentUserName.setText(chat.getName());
        parentUserMsg.setText(chat.getMsg());
        replyChat = chat;
    }

    // Lifts the floating button frame above the reply bar.
    public static void adjustFabMargin(FavActivity activity) {
        try {
            // The bottom margin stacks the reply bar height on the fixed FAB margin. For example,
            // a 120 px bar with a 24 px dimension gives a 144 px bottom margin and a 24 px right
            // margin. Before the bar is laid out, getHeight returns 0, so only the fixed margin
            // applies.
            int bottomMargin = activity.bottomLayout.getHeight()
                    + activity.getResources().getDimensionPixelOffset(R.dimen.sit30_chat_fab_margin);
            // The cast assumes the frame's parent supplies CoordinatorParams; a
            // ClassCastException, like any other exception here, is swallowed and the margins stay
            // as they were.
            ViewGroup.MarginLayoutParams layoutParams = (CoordinatorParams) activity.fabFrame.getLayoutParams();
            layoutParams.setMargins(0, 0,
                    activity.getResources().getDimensionPixelOffset(R.dimen.sit30_chat_fab_margin), bottomMargin);
            // The params are set back on the view so that it requests a new layout with the
            // changed margins.
            activity.fabFrame.setLayoutParams(layoutParams);
        } catch (Exception ignored) {
        }
    }


    /**
     * Sends one image as a multipart request: every text field is a form part and the file goes in
     * the "image" part. fileName is used as the local path, the part's file name and the
     * "fileName" field. The ChatHolder with code 24 gets the tag and path back when the call ends.
     */
    public final void uploadImage(String fileName, String tag, String msg) {
        File file = new File(fileName);


        // Defaults used when the image is not a reply.
        int idParent = 0;
        String msgParent = "";
        int idUserParent = 0;
        if (replyChat != null) {
            idParent = replyChat.getId();
            idUserParent = replyChat.getIdUser();
            msgParent = replyChat.getMsg();
        }

        // The file is streamed from disk when the request is written, so it has to exist until the
        // upload has been sent.
        RequestBody requestFile = RequestBody.create(file, MediaType.get("multipart/form-data"));

        MultipartBody.Part reqImage = MultipartBody.Part.createFormData("image", fileName, requestFile);
        RequestBody reqLogin = RequestBody.create(login, MultipartBody.FORM);
        RequestBody reqToken = RequestBody.create(token, MultipartBody.FORM);
        RequestBody reqSubj = RequestBody.create(String.valueOf(postId), MultipartBody.FORM);
        RequestBody reqFileName = RequestBody.create(fileName, MultipartBody.FORM);
        // A fixed type value of "2" is sent for every image upload.
        RequestBody reqFileType = RequestBody.create("2", MultipartBody.FORM);
        RequestBody reqMsg = RequestBody.create(msg, MultipartBody.FORM);
        RequestBody reqIdParent = RequestBody.create(String.valueOf(idParent), MultipartBody.FORM);
        RequestBody reqIdUserParent = RequestBody.create(String.valueOf(idUserParent), MultipartBody.FORM);
        RequestBody reqMsgParent = RequestBody.create(msgParent, MultipartBody.FORM);

        // enqueue returns at once; the result arrives only through the ChatHolder callback.
        ChatApiProvider.getApi().setImage(reqLogin, reqToken, reqSubj, reqFileName, reqFileType, reqMsg, reqIdParent, reqIdUserParent, reqMsgParent, reqImage)
                .enqueue(new ChatHolder(this, tag, fileName, 24));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate so that the window and inflated views already
        // use it.
        ChatSupport.applyChatTheme(this);

        super.onCreate(savedInstanceState);

        SlidablePanel slidingPaneLayout = ChatSupport.wrapWithSlidablePanel(this, null);
        slidingPaneLayout.setOnPanelSlideListener(new u0_2(this));
        slidingPaneLayout.getDefaultInterface();

        context = this;
        login = ChatUtils.getInstanceId(context);
        token = ChatUtils.loadAuthToken();

        if (token.equals("")) {
        }


        // Launchers must be registered during onCreate, before the activity is started;
        // registering them later throws.
        pickImageLauncher = registerLauncher(
                new FavListener(this),
                new ResultContract(1));
        cameraLauncher = registerLauncher(
                new FavCallbacks(this, 4),
                new ResultContract(6));

        // These repeat the field initializers and leave the state unchanged.
        receiverRegistered = false;
        isAdmin = false;
        isModerator = false;
        isVisible = false;

        flag1 = false;
        flag2 = false;
        flag3 = false;
        flag4 = false;
        flag5 = true;
        flag6 = true;

        replyChat = null;

        Intent intent = getIntent();
        // -1 marks a missing post id; it is still sent to the server and used as a notification
        // id.
        postId = intent.getIntExtra("id_post", -1);
        isAdmin = intent.getBooleanExtra("is_admin", false);
        isModerator = intent.getBooleanExtra("is_moderator", false);
        String name = intent.getStringExtra("title");

        actionBar = this.getTitleBar();
        // The title starts empty and gets the stored "LOGIN" setting when that is not empty; the
        // steps below may then replace it.
        ChatSupport.setTextIfPresent(actionBar, "");
        loginName = ChatSupport.readSetting("LOGIN");
        Log.d("TAG", "login= " + loginName);
        if (!loginName.isEmpty()) ChatSupport.setTextIfPresent(actionBar, loginName);

        tipType = intent.getIntExtra("tip", 1);

        ProgressHolder mActionBar = getTitleBar();
        if (mActionBar != null) {
            mActionBar.setTitle(name);
        }

        // Modes 2, 22, 4, 5 and 6 run the same steps: the title becomes the "name" extra and
        // idUser comes from "id_user".
        if (tipType == 2) {
            name = intent.getStringExtra("name");
            idUser = intent.getIntExtra("id_user", -1);
            ChatSupport.setTextIfPresent(actionBar, name);
        }

        if (tipType == 22) {
            name = intent.getStringExtra("name");
            idUser = intent.getIntExtra("id_user", -1);
            ChatSupport.setTextIfPresent(actionBar, name);
        }

        // search results
        if (tipType == 3) {
            // The title is the localized search prefix followed by the query; if the "search"
            // extra is missing, searchQuery becomes null and Java string concatenation appends the
            // text "null".
            searchQuery = intent.getStringExtra("search");
            ChatSupport.setTextIfPresent(actionBar, ChatSupport.getLocalizedString(R.string.sit30_chat_search, "search") + searchQuery);
        }

        if (tipType == 4) {
            name = intent.getStringExtra("name");
            idUser = intent.getIntExtra("id_user", -1);
            ChatSupport.setTextIfPresent(actionBar, name);
        }

        if (tipType == 5) {
            name = intent.getStringExtra("name");
            idUser = intent.getIntExtra("id_user", -1);
            ChatSupport.setTextIfPresent(actionBar, name);
        }

        if (tipType == 6) {
            name = intent.getStringExtra("name");
            idUser = intent.getIntExtra("id_user", -1);
            ChatSupport.setTextIfPresent(actionBar, name);
        }

        // Modes 7 and 8 make loadChats send -2 as its cursor instead of -1 or -10.
        boolean setGrid = tipType == 8 || tipType == 7;

        footerLayout = findViewById(R.id.rLFooter);

        ChatSupport.refreshActionBar(this);

        chatItems = new ArrayList<>();
        chatListView = findViewById(R.id.chat_list_view);
        layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        chatListView.setLayoutManager(layoutManager);

        // The adapter gets the same chatItems instance plus the mode, role flags and the shared
        // listeners, so changes to the list reach the adapter.
        ChatAdapter chatAdapter = new ChatAdapter(postId, tipType, context, chatItems, isAdmin, isModerator, itemClickListener, actionListener);
        chatAdapter.listener = new FavListener(this);
        chatAdapter.selectionListener = new FavListener(this);
        chatListView.setAdapter(chatAdapter);

        swipeRefresh = findViewById(R.id.swiperefresh);
        swipeRefresh.setColorSchemeResources(R.color.sit30_chat_refresh_progress_1);
        // Pull-to-refresh is disabled, so the spinner only appears when loadChats or loadOldChats
        // set it programmatically.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(false);

        // The first page is requested before the input and reply views below are looked up; the
        // request is asynchronous.
        loadChats(false, setGrid);

        sendButton = findViewById(R.id.imageSend);
        sendButton.setOnClickListener(new FavClickListener(this, 0));

        replyLayout = findViewById(R.id.LLreply);
        bottomLayout = findViewById(R.id.bottomlayout);
        // The reply bar starts hidden; hideReplyBar hides it again below and also queues its
        // runnable.
        bottomLayout.setVisibility(View.GONE);

        parentUserName = findViewById(R.id.parent_user_name);
        parentUserMsg = findViewById(R.id.parent_user_msg);

        parentUserMsg = findViewById(R.id.parent_user_msg);

        replyCloseButton = findViewById(R.id.bReplyClose);
        fabFrame = findViewById(R.id.button_bottom_frame);


        // Resolves the theme's selectableItemBackground so the close button shows the platform
        // touch feedback.
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        replyCloseButton.setBackgroundResource(outValue.resourceId);

        replyCloseButton.setOnClickListener(new FavClickListener(this, 1));

        hideReplyBar();

        messageEditText = findViewById(R.id.chat_edit_text1);
        messageEditText.setHint(ChatSupport.getLocalizedString(R.string.sit30_chat_enter_your_message, "enter_your_message"));
        emojiButton = findViewById(R.id.emojiButton);
        enterChatButton = findViewById(R.id.enter_chat1);
        // Without a token, the message field, emoji button and enter button are disabled;
        // sendButton is not changed here.
        if (token.equals("")) {
            messageEditText.setEnabled(false);
            emojiButton.setEnabled(false);
            enterChatButton.setEnabled(false);

        }
        enterChatButton.setOnClickListener(new FavClickListener(this, 2));

        messageEditText.addTextChangedListener(textWatcher);

        chatLayout = findViewById(R.id.chat_layout);
        // Same view id as messageEditText, looked up again as EmojiEditText so the emoji popup can
        // insert into it.
        EmojiEditText emojiEditText = findViewById(R.id.chat_edit_text1);
        EmojiPopup emojiPopup = new EmojiPopupBuilder(chatLayout).build(emojiEditText);
        emojiButton.setOnClickListener(new ChatClickListener(1, this, emojiPopup));
    }


    /**
     * Every resource lookup rebuilds the configuration with a font scale from the "FONT_SIZE"
     * setting. For example, "1.3" gives fontScale 1.3, while an empty or unparsable value gives
     * 1.0. updateConfiguration changes the shared Resources object, so the scale applies to all
     * later lookups.
     */
    @Override
    public final Resources getResources() {
        android.content.res.Resources res = super.getResources();
        android.content.res.Configuration config = new android.content.res.Configuration(res.getConfiguration());

        ChatStorage cLstorage = ChatConfig.getInstance().storage;
        float font_scale;
        try {
            String withStorage = cLstorage.getString("FONT_SIZE");
            if (!withStorage.isEmpty()) {
                font_scale = Float.parseFloat(withStorage);
            } else {
                font_scale = 1.0f;
            }
        } catch (Exception ignored) {
            font_scale = 1.0f;
        }

        config.fontScale = font_scale;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown, so only search-result mode 3 has a menu.
        if (tipType != 3) return false;

        this.getMenuInflater().inflate(R.menu.sit30_chat_search_chat, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (null != searchManager) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setIconifiedByDefault(true);

        MenuItem item = searchMenuItem;
        ActionCallback invoke = new ActionCallback(19);
        item.setOnActionExpandListener(new Achievement(invoke));

        searchView.setOnQueryTextListener(new FavListener(this));
        // The search view is opened, filled with the current query with the cursor at its end, and
        // then loses focus, so the query is visible without the keyboard being raised.
        searchMenuItem.expandActionView();


        String query = searchQuery;
        SearchView.SearchAutoComplete searchText = searchView.mSearchSrcTextView;
        searchText.setText(query);
        if (query != null) {
            int length = searchText.length();
            searchText.setSelection(length);
            searchView.mUserQuery = query;
        }
        searchView.clearFocus();


        return true;
    }

    /**
     * Requests older messages with the "old" direction and lastChatId as the cursor, shows the
     * refresh spinner, and hands the response to FavCallbacks with code 2.
     */
    public static void loadOldChats(FavActivity activity) {
        activity.swipeRefresh.setRefreshing(true);

        ChatApiProvider.getApi().getChatList(activity.login, activity.token, activity.postId, 0, "old", activity.lastChatId, activity.tipType, activity.idUser, activity.searchQuery, ChatSupport.localeInfoJson())
                .enqueue(new FavCallbacks(activity, 2));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String filePath;
        // Request 21 carries a picked image in data; request 22 means the camera wrote to a fixed
        // cache path. Any other code or a failed result does nothing.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            // The resolved path can be null; the preview then falls back to the content URI, and
            // the send handler receives both the path and the URI.
            filePath = ChatSupport.getFilePathFromUri(context, imageUri);

            final String g_filename = filePath;
            Log.d("TAG", "filepath=" + filePath);

            z6_2 alertDialogBuilder = new z6_2(this);
            AlertDialogParams params = (AlertDialogParams) alertDialogBuilder.c;
            params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_send_photo, "send_photo");

            LayoutInflater li = getLayoutInflater();
            LinearLayout photoLayout;
            photoLayout = (LinearLayout) li.inflate(R.layout.sit30_chat_chat_photo_dialog, null);
            params.view = photoLayout;
            SubsamplingScaleImageView ivImage = photoLayout.findViewById(R.id.iVimage);
            final EditText tVmsg = photoLayout.findViewById(R.id.tVmsg);
            ivImage.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
            Log.d("TAG", "g_filename=" + g_filename);
            if (filePath == null) {
                ivImage.setImage(ImageSource.uri(data.getData()));
            } else {
                ivImage.setImage(ImageSource.uri(filePath));

            }

            alertDialogBuilder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_send, "send"),
                    new ClickHandler(this, tVmsg, filePath, imageUri, 3));
            alertDialogBuilder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_cancel, "cancel"), new CancelDialogClickListener(4));
            alertDialogBuilder.e();
            alertDialogBuilder.p();
        }


        if (requestCode == 22 && resultCode == RESULT_OK) {

            // The camera result is read from the fixed file tmp/camera.jpg in the chat cache
            // directory, not from the intent.
            String g_filename = ChatSupport.chatCacheDir("tmp/", false) + "camera.jpg";

            Log.d("TAG", "ВСЕ ОК Камера " + g_filename);

            if (g_filename.equals("")) return;

            z6_2 alertDialogBuilder = new z6_2(this);
            AlertDialogParams params = (AlertDialogParams) alertDialogBuilder.c;
            params.title = ChatSupport.getLocalizedString(R.string.sit30_chat_send_photo, "send_photo");

            LayoutInflater li = getLayoutInflater();
            LinearLayout photoLayout;
            photoLayout = (LinearLayout) li.inflate(R.layout.sit30_chat_chat_photo_dialog, null);
            params.view = photoLayout;
            SubsamplingScaleImageView ivImage = photoLayout.findViewById(R.id.iVimage);
            final EditText tVmsg = photoLayout.findViewById(R.id.tVmsg);
            ivImage.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
            Log.d("TAG", "g_filename=" + g_filename);
            ivImage.setImage(ImageSource.uri(g_filename));

            alertDialogBuilder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_send, "send"),
                    new ChatDialogClickListener((Object) this, tVmsg, g_filename, 3));
            alertDialogBuilder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_cancel, "cancel"), new CancelDialogClickListener(5));
            alertDialogBuilder.e();
            alertDialogBuilder.p();


        }
    }

    /**
     * For each URI, up to nine, the photo is copied to a new temp file, its EXIF rotation is read
     * and it is shown in the next preview slot; only the paths that copied without error go into
     * arrayFiles for sending. For example, with 12 URIs the loop breaks at i == 9 after filling
     * nine slots.
     */
    public static void sendPhotos(FavActivity activity, List<Uri> mArrayUri) {

        ArrayList<String> arrayFiles = new ArrayList<>();

        z6_2 alertDialogBuilder = new z6_2(activity.context);
        String title = ChatSupport.getLocalizedString(R.string.sit30_chat_send_photo, "send_photo");
        AlertDialogParams params = (AlertDialogParams) alertDialogBuilder.c;
        params.title = title;

        LayoutInflater li = activity.getLayoutInflater();
        LinearLayout photoLayout;
        photoLayout = (LinearLayout) li.inflate(R.layout.sit30_chat_chat_photo_dialog, null);
        params.view = photoLayout;

        SubsamplingScaleImageView ivImage = photoLayout.findViewById(R.id.iVimage);
        final EditText tVmsg = photoLayout.findViewById(R.id.tVmsg);
        tVmsg.setHint(ChatSupport.getLocalizedString(R.string.sit30_chat_enter_your_message, "enter_your_message"));

        SubsamplingScaleImageView ivImage1 = photoLayout.findViewById(R.id.message_img1);
        SubsamplingScaleImageView ivImage2 = photoLayout.findViewById(R.id.message_img2);
        SubsamplingScaleImageView ivImage3 = photoLayout.findViewById(R.id.message_img3);
        SubsamplingScaleImageView ivImage4 = photoLayout.findViewById(R.id.message_img4);
        SubsamplingScaleImageView ivImage5 = photoLayout.findViewById(R.id.message_img5);
        SubsamplingScaleImageView ivImage6 = photoLayout.findViewById(R.id.message_img6);
        SubsamplingScaleImageView ivImage7 = photoLayout.findViewById(R.id.message_img7);
        SubsamplingScaleImageView ivImage8 = photoLayout.findViewById(R.id.message_img8);
        SubsamplingScaleImageView ivImage9 = photoLayout.findViewById(R.id.message_img9);

        String g_filename;

        SubsamplingScaleImageView ivImage_current = null;

        ivImage.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);

        for (int i = 0, j = 1; i < mArrayUri.size(); i++, j++) {
            if (i == MAX_ITEMS_PHOTO_DIALOG) break;

            // j is always i + 1, so slot j previews the i-th URI.
            switch (j) {
                case 1:
                    ivImage1.setVisibility(View.VISIBLE);
                    ivImage_current = ivImage1;
                    break;
                case 2:
                    ivImage2.setVisibility(View.VISIBLE);
                    ivImage_current = ivImage2;
                    break;
                case 3:
                    ivImage3.setVisibility(View.VISIBLE);
                    ivImage_current = ivImage3;
                    break;
                case 4:
                    ivImage4.setVisibility(View.VISIBLE);
                    ivImage_current = ivImage4;
                    break;
                case 5:
                    ivImage5.setVisibility(View.VISIBLE);
                    ivImage_current = ivImage5;
                    break;
                case 6:
                    ivImage6.setVisibility(View.VISIBLE);
                    ivImage_current = ivImage6;
                    break;
                case 7:
                    ivImage7.setVisibility(View.VISIBLE);
                    ivImage_current = ivImage7;
                    break;
                case 8:
                    ivImage8.setVisibility(View.VISIBLE);
                    ivImage_current = ivImage8;
                    break;
                case 9:
                    ivImage9.setVisibility(View.VISIBLE);
                    ivImage_current = ivImage9;
                    break;
                default:
                    ivImage_current = null;
                    break;
            }

            Uri filePath = mArrayUri.get(i);
            g_filename = String.valueOf(System.currentTimeMillis());
            g_filename = ChatSupport.createTempImagePath();

            int rotate = 0;
            try {
                // A failed open or copy is reported and that path is left out of arrayFiles, but
                // the preview below still points at the temp path.
                InputStream inputStream = activity.getContentResolver().openInputStream(filePath);
                ChatSupport.copyStreamToFile(new File(g_filename), inputStream);
                ChatUtils.logDebug(TAG, "outputFile=" + g_filename);

                rotate = ChatSupport.exifRotation(g_filename);
                ChatUtils.logDebug(TAG, "rotate=" + rotate);

                arrayFiles.add(g_filename);
            } catch (IOException e) {
                ChatUtils.reportError(e);
            }


            if (ivImage_current != null) {
                ivImage_current.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);

                // This replaces the EXIF setting from the line above with the degrees read from
                // the copied file.
                ivImage_current.setOrientation(rotate);

                ivImage_current.setImage(ImageSource.uri(g_filename));
            }

        }

        // The send handler gets only the files that copied successfully, together with the caption
        // field.
        alertDialogBuilder.o(ChatSupport.getLocalizedString(R.string.sit30_chat_send, "send"),
                new ChatDialogClickListener(activity, arrayFiles, tVmsg, 4));
        alertDialogBuilder.n(ChatSupport.getLocalizedString(R.string.sit30_chat_cancel, "cancel"), new CancelDialogClickListener(6));
        alertDialogBuilder.e();


        alertDialogBuilder.p();
    }


    /**
     * Uploads the given files with a horizontal progress dialog whose maximum equals the file
     * count, for example 3 for three photos. The dialog cannot be dismissed with back; its neutral
     * button goes to ClickHandler code 5, and its positive button exists but stays invisible.
     */
    public static void sendPhotoFiles(FavActivity activity, ArrayList<String> arrayFiles, EditText tVmsg) {
        LoadingDialogHolder loadingDialogHolder = new LoadingDialogHolder(0x00);

        ProgressDialog progressDialog = new ProgressDialog(activity.context);
        progressDialog.setTitle(ChatSupport.getLocalizedString(R.string.sit30_chat_send_photo, "send_photo"));
        progressDialog.setMessage(ChatSupport.getLocalizedString(R.string.sit30_chat_wait, "wait"));

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        int maxProgress = arrayFiles.size();
        progressDialog.setMax(maxProgress);
        progressDialog.setCancelable(false);

        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, ChatSupport.getLocalizedString(R.string.sit30_chat_return_snackbar, "return_snackbar"),
                new ClickHandler(activity, progressDialog, arrayFiles, tVmsg, 4));

        progressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, ChatSupport.getLocalizedString(R.string.sit30_chat_cancel, "cancel"),
                new ClickHandler(activity, arrayFiles, loadingDialogHolder, progressDialog, 5));


        progressDialog.show();
        // getButton returns null until the dialog has been shown, so the button can only be hidden
        // after show().
        Button b = progressDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        b.setVisibility(View.INVISIBLE);

        ChatUtils.logDebug(TAG, "Observable START ");

        // upload runs on a background scheduler, results are delivered on the UI thread
        CreateObservable reactiveObservable = new CreateObservable(new ChatHolder(activity, arrayFiles, tVmsg, 26));

        Scheduler executorScheduler = Schedulers.background;
        // Throws NullPointerException with this message if the background scheduler is missing,
        // before anything is subscribed.
        ObjectHelper.requireNonNull(executorScheduler, "scheduler is null");

        AsyncSource appUtils2 = new SubscribeOnObservable(reactiveObservable, executorScheduler);

        UiScheduler uiThread = UiSchedulers.main;
        // With no main-thread scheduler nothing is subscribed, and the NullPointerException is
        // thrown after the progress dialog is already showing.
        if (uiThread != null) {
            AsyncSource appUtils22 = appUtils2.buffer(uiThread);
            appUtils22.subscribeSafe(new ChatHolder(activity, loadingDialogHolder, progressDialog, 25));
        } else throw new NullPointerException("scheduler == null");
    }

    /**
     * Deletes each temp path in turn, so one failure does not stop the rest. File.delete signals
     * failure by returning false, which is not checked, so the catch only sees thrown exceptions.
     */
    public static void deleteTempFiles(FavActivity activity, ArrayList<String> arrayFiles) {
        int attach_i;
        for (attach_i = 0; attach_i < arrayFiles.size(); attach_i++) {
            try {
                File nf = new File(arrayFiles.get(attach_i));
                nf.delete();
                ChatUtils.logDebug(TAG, "Observable DEL FILE SUCCES  ");
            } catch (Exception error) {
                ChatUtils.logDebug(TAG, "Observable DEL FILE error = " + error.getMessage());
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home/up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // The alarm item is consumed here and triggers no action.
        if (id == R.id.action_alarm) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the latest page with the "last" direction. The cursor argument is -2 for grid modes;
     * otherwise it is -10 when reload is true and -1 when it is false. For example,
     * loadChats(true, false) sends -10. FavCallbacks with code 3 handles the response.
     */
    public final void loadChats(boolean reload, boolean gridLayout) {

        int arg1 = !gridLayout ? !reload ? -1 : -10 : -2;

        swipeRefresh.setRefreshing(true);
        ChatApiProvider.getApi().getChatList(login, token, postId, 0, "last", arg1, tipType, idUser, searchQuery, ChatSupport.localeInfoJson())
                .enqueue(new FavCallbacks(this, 3));
    }

    /**
     * Polls for newer messages with the "new" direction and a fixed -1 cursor; unlike the other
     * loads, it does not show the refresh spinner.
     */
    public static void loadNewChats(FavActivity activity) {

        ChatApiProvider.getApi().getChatList(activity.login, activity.token, activity.postId, 0, "new", -1, activity.tipType, activity.idUser, activity.searchQuery, ChatSupport.localeInfoJson())
                .enqueue(new FavListener(activity));

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the visibility flag changes here.
        isVisible = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isVisible = true;

        // A Handler built without arguments is bound to the current thread's looper, which is the
        // main thread in onResume; the refresh task is posted to run right away.
        handler = new Handler();
        refreshTask = new PollRunnable(this, 0);
        handler.post(refreshTask);

        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Clears any shown notification whose id equals postId, so opening the chat removes the
        // notification posted for that id.
        notificationManager.cancel(postId);


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(null);
            receiverRegistered = false;
        }
    }

    /**
     * Runs after a failed send. If a draft is stored under "<postId>_msg" (for example "42_msg"
     * for post 42), it puts the text back in the message field and shows the reply bar again when
     * replyChat is set. The error toast is shown in every case.
     */
    public static void restoreDraftOnError(FavActivity activity) {
        if (!ChatSupport.readSetting(activity.postId + "_msg").equals("")) {

            activity.messageEditText.setText(ChatSupport.readSetting(activity.postId + "_msg"));
            ObjChat chat = activity.replyChat;
            if (chat != null) activity.showReplyBar(chat);
        }
        Toast.makeText(activity.context, ChatSupport.getLocalizedString(R.string.sit30_chat_error_send, "error_send"), Toast.LENGTH_LONG).show();
    }


    /**
     * A new intent ends this instance and starts a new one with that intent, so onCreate runs
     * again and reads all extras from scratch instead of the old screen's state being changed in
     * place.
     */
    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Log.d("TAG", "onNewIntent");

        Log.d("TAG", "CHAT ID_POST = " + postId + "  intent.getStringExtra= " + intent.getIntExtra("id_post", -1));

        finish();
        FavActivity.this.startActivity(intent);

    }


}
