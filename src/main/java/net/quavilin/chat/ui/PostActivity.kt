/*
 * Runs a chat-topics screen that lists posts in a RecyclerView and refreshes them from a remote
 * API. onCreate applies the theme, sets the layout, wires the list, auth button, action bar and a
 * broadcast receiver, then reads the stored login and token to choose between the auth prompt and
 * the list. loadPosts runs on every onResume and after sign-in, sending device, locale and
 * timezone data and handing the reply to VersionStore. The options menu opens a profile dialog, an
 * image pick and crop chain ending in AvatarTask, and a popup whose checked item follows the
 * stored "GALARM" value. Companion fields hold profile values that the dialog prefills.
 */
package net.quavilin.chat.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.chat.util.ChatUtils
import app.chat.util.ChatConfig as ChatSdk
import app.net.interceptors.ChatApiProvider
import app.chat.util.ChatSupport
import support.LoadUserTask

import popup.PopupMenuBuilder

import chat.listeners.ActionClickListener
import chat.listeners.AvatarTask
import chat.listeners.CancelDialogClickListener
import chat.listeners.PermissionClickListener
import chat.listeners.PostMenuHandler
import chat.listeners.SaveUserSettingsListener
import listeners.VersionStore

import chat.ui.PostsAdapter

import com.google.android.gms.internal.firebase_auth_api.i_2
import com.google.android.gms.internal.firebase_auth_api.z6_2
import com.yalantis.ucrop.UCropActivity

import permissions.PermissionUtil

import contracts.PermissionContract

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import dialogs.AlertDialogParams
import base.ContextHolder2

import api.ApiCall


import crop.CropRequest

import net.quavilin.chat.model.ObjChat0
import net.quavilin.run.MainActivity

import menu.Menu2
import menu.PopupHelper

import progress.ProgressHolder

import snackbar.ChatSnackbar

import window.WindowStyle

/**
 * Most view and id fields are lateinit and are assigned in onCreate, so loadPosts,
 * updateEmptyState and the menu handlers must not run before onCreate has finished.
 */
class PostActivity : ContextHolder2() {

    /**
     * Passed to showProfileDialog together with signatureRequired; the signature field is shown
     * when either of them is true.
     */
    var signatureEnabled: Boolean = false

    /**
     * Holds the last intent that shared images. handleIntent sets it but never clears it, so a
     * later non-image intent leaves the previous one in place.
     */
    var sharedIntent: Intent? = null
    /**
     * These flags are reset on every handleIntent call, so they always describe the latest intent
     * only.
     */
    var singleImageShared = false
    var multipleImagesShared = false

    /**
     * Assigned to this at the start of onCreate's setup. checkNotificationPermission and the
     * companion helpers read it, so they need onCreate to have run first.
     */
    lateinit var activity: PostActivity
    /**
     * The stored auth token. An empty value means the user is not signed in, and updateEmptyState
     * then shows the sign-in layout.
     */
    lateinit var deviceId: String
    lateinit var appKey: String
    lateinit var rootView: RelativeLayout
    /**
     * Nullable because getActionBarHolder may return null. Text updates go through
     * ChatSupport.setTextIfPresent, and the title is set only when the holder is non-null.
     */
    @JvmField var actionBar: ProgressHolder? = null
    var login:String?=null
    /**
     * Guards unregisterReceiver in onDestroy so it is called at most once, and only after
     * registerReceiver has succeeded in onCreate.
     */
    var receiverRegistered = false
    lateinit var newPostReceiver: LoadUserTask
    lateinit var authButton: Button
    lateinit var noInternetLayout: LinearLayout
    var signatureRequired: Boolean = false
    var postsLoaded = false

    /**
     * The same list instance is passed to PostsAdapter in onCreate, so the adapter reads whatever
     * is placed in this list.
     */
    lateinit var chatList: ArrayList<Any>
    lateinit var chatListView: RecyclerView
    lateinit var swipeRefresh: SwipeRefreshLayout

    lateinit var chatAdapter: PostsAdapter

    /**
     * Created as a field initializer, so it already exists when onCreate launches it for the
     * storage permission. Its result callback ignores the outcome.
     */
    val permissionLauncher = registerLauncher(
        { _ -> },
        PermissionContract(3)
    )

    lateinit var optionsMenu: Menu

    /**
     * Given to the adapter as its last argument. The adapter's other handler argument and the
     * alarm popup's listener are separate PostMenuHandler instances.
     */
    val chatListener = PostMenuHandler(this)

    /**
     * Calls super.onCreate and sets the layout, so onCreate must call this before any
     * findViewById. The theme is applied just before the call so that it is in place when the
     * layout inflates. The getInstance result is discarded.
     */
    fun initContent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(net.quavilin.run.R.layout.sit30_chat_activity_post)
        WindowStyle.enableEdgeToEdge(this)
        ChatSdk.getInstance()
    }

    /**
     * Sets the share flags from the action and MIME type. For example, ACTION_SEND with
     * "image/png" sets singleImageShared, ACTION_SEND_MULTIPLE with "image/jpeg" sets
     * multipleImagesShared, and ACTION_SEND with "text/plain" leaves both false.
     */
    fun handleIntent(intent: Intent) {
        val action = intent.action
        val type = intent.type
        singleImageShared = false
        if (Intent.ACTION_SEND == action && type != null && type.startsWith("image/")) {
            singleImageShared = true
            sharedIntent = intent
            ChatUtils.logDebug("PostActivity", "IMAGE")
        }
        multipleImagesShared = false
        if (Intent.ACTION_SEND_MULTIPLE == action && type != null && type.startsWith("image/")) {
            multipleImagesShared = true
            sharedIntent = intent
            ChatUtils.logDebug("PostActivity", "IMAGE")
        }
    }

    /**
     * Does nothing when the permission is granted. Otherwise it shows the notifications-disabled
     * snackbar with mode 0 when a rationale is due or on the first ask, and with mode 1 once the
     * first-ask flag has been spent.
     */
    fun checkNotificationPermission() {
        val act = activity
        val perStatus = PermissionUtil.checkPermission(act, android.Manifest.permission.POST_NOTIFICATIONS)
        if (perStatus != PackageManager.PERMISSION_GRANTED) {
            if (act.shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                ChatUtils.logDebug(
                    "notificationCheck",
                    "shouldShowRequestPermissionRationale"
                )
                ChatUtils.logDebug(
                    "PostActivity",
                    "notificationCheck onPermissionPreviouslyDenied"
                )
                ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_notifications_disabled,
                    "notifications_disabled"
                )
                showNotificationsDisabled(this, this, 0)
            } else {
                ChatUtils.logDebug(
                    "notificationCheck",
                    "! shouldShowRequestPermissionRationale"
                )
                // The "Settings_prefs" flag, keyed by the permission name, defaults to true. The
                // first pass writes false and uses mode 0, and every later pass without a
                // rationale falls to the else branch and uses mode 1.
                if (act.getSharedPreferences(
                        "Settings_prefs",
                        Context.MODE_PRIVATE
                    ).getBoolean(android.Manifest.permission.POST_NOTIFICATIONS, true)
                ) {
                    val editor = act.getSharedPreferences(
                        "Settings_prefs",
                        Context.MODE_PRIVATE
                    ).edit()
                    editor.putBoolean(android.Manifest.permission.POST_NOTIFICATIONS, false)
                    editor.apply()
                    ChatUtils.logDebug(
                        "PostActivity",
                        "notificationCheck onPermissionAsk"
                    )
                    ChatSupport.getLocalizedString(
                        net.quavilin.run.R.string.sit30_chat_notifications_disabled,
                        "notifications_disabled"
                    )
                    showNotificationsDisabled(this, this, 0)
                } else {
                    ChatUtils.logDebug(
                        "PostActivity",
                        "notificationCheck onPermissionDisabled"
                    )
                    ChatSupport.getLocalizedString(
                        net.quavilin.run.R.string.sit30_chat_notifications_disabled,
                        "notifications_disabled"
                    )
                    showNotificationsDisabled(this, this, 1)
                }
            }
        }
    }

    /**
     * A non-empty token hides the sign-in layout and puts the login in the action bar, replacing
     * the "login not found" text written just before. An empty token shows the sign-in layout and
     * leaves that text in place.
     */
    fun updateEmptyState() {
        if (!deviceId.isEmpty()) {
            noInternetLayout.visibility = View.GONE
             ChatSupport.setTextIfPresent(actionBar, login)
        }else {
            noInternetLayout.visibility = View.VISIBLE
        }
    }
    /**
     * Anchored to rootView, so it needs onCreate to have assigned that view. Its settings action
     * uses PermissionClickListener with mode 0.
     */
    fun showMemoryDeniedDialog() {
        val snackbar = ChatSnackbar.make(
            rootView,
            ChatSupport.getLocalizedString(
                net.quavilin.run.R.string.sit30_chat_access_to_memory_card_is_denied,
                "access_to_memory_card_is_denied"
            )
        )
        snackbar.setAction(
            ChatSupport.getLocalizedString(
                net.quavilin.run.R.string.sit30_chat_action_settings,
                "action_settings"
            ), PermissionClickListener(this, 0)
        )
        snackbar.show()
    }

    /**
     * Every resource lookup reapplies the font scale stored under "FONT_SIZE". For example, "1.2"
     * gives a scale of 1.2, an empty value gives 1, and a non-numeric value such as "big" throws
     * inside the try and also gives 1.
     */
    override fun getResources(): Resources {
        val original = super.getResources()
        val configuration = Configuration(original.configuration)
        val p = ChatSdk
            .getInstance().storage
        configuration.fontScale = try {
            val v = p.getValue("FONT_SIZE")

            if (v.isNotEmpty()) v.toFloat() else 1f
        } catch (e: Exception) {
            1f
        }

        // updateConfiguration changes the Resources object itself, so the scaled configuration
        // stays on the returned instance.
        return original.apply {
            updateConfiguration(configuration, displayMetrics)
        }
    }

    /**
     * Handles three request codes and passes all others to super. Code 6 re-reads the login and
     * reloads posts, code 21 is a picked image that goes on to cropping, and code 69 is the crop
     * result that goes to AvatarTask.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 6) {
            ChatSupport.setTextIfPresent(
                actionBar,
                ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_login_not_found,
                    "login_not_found"
                )
            )
            // Re-read here because the activity started with request code 6 may have changed the
            // stored login. updateEmptyState and loadPosts then act on the new value.
            login = ChatSupport.readSetting("login")
            ChatUtils.logDebug("PostActivity","login= $login")
            updateEmptyState()
            loadPosts()
            return
        }
        if (requestCode == 21) {
            if (resultCode == RESULT_OK) {
                // The picked content Uri is the crop source. The destination is a new temporary
                // file path from ChatSupport.
                val sourceUri = intent!!.data
                val destUri = Uri.fromFile(File(ChatSupport.createTempImagePath()))
                var uCrop = CropRequest.createCropRequest(sourceUri, destUri)
                var options = uCrop.extra as Bundle
                // Forces a 1:1 aspect ratio and a maximum of 512 pixels on each side, so the
                // result is a square of at most 512×512.
                options.putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
                options.putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
                options.putInt("com.yalantis.ucrop.MaxSizeX", 512)
                options.putInt("com.yalantis.ucrop.MaxSizeY", 512)
                // Points the request intent at UCropActivity and starts it with code 69, which the
                // next branch handles.
                var intent = uCrop.data as Intent
                intent.setClass(this, UCropActivity::class.java)
                intent.putExtras(options)
                startActivityForResult(intent,69)
            }
            return
        } else if (requestCode == 69) {

            if (resultCode == RESULT_OK) {
                // Reads the cropped file's Uri from the uCrop output extra. An empty path skips
                // the avatar upload.
                val resultUri = intent!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                val path = resultUri!!.path
                ChatUtils.logDebug("PostActivity", "ВСЕ ОК ресайз $path")
                if(path!= "")AvatarTask(activity).execute(path)
            }
            return
        }

        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Order matters here: theme first, then initContent (super.onCreate and the layout), then
     * assigning activity, which checkNotificationPermission reads later in this method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ChatSupport.applyChatTheme(this)
        initContent(savedInstanceState)

        activity = this
        ChatUtils.logDebug("PostActivity", "onCreate Intent PostActivity")
        findViewById<TextView>(net.quavilin.run.R.id.tv_auth_title)
            .setText(
                ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_for_application_to_work_you_must_pass_authorization,
                    "for_application_to_work_you_must_pass_authorization"
                )
            )
        var tvAds = findViewById<TextView?>(net.quavilin.run.R.id.pp)
        // appKey comes from the instance id and deviceId from the stored token. Both are sent on
        // every loadPosts request.
        appKey = ChatUtils.getInstanceId(activity)
        deviceId = ChatUtils.loadAuthToken()
        deviceId.equals("")
        val progressLayout = findViewById<ProgressBar>(net.quavilin.run.R.id.progressbar_loading)

        swipeRefresh = findViewById(net.quavilin.run.R.id.swiperefresh)
        swipeRefresh.setColorSchemeResources(net.quavilin.run.R.color.sit30_chat_refresh_progress_1)

        chatList = ArrayList()
        chatListView = findViewById(net.quavilin.run.R.id.chat_list_view)
        val layoutManager =
            LinearLayoutManager(this)
        chatListView.setLayoutManager(layoutManager)
        // The third adapter argument is true only when a session store exists and its session is
        // active. When sessionStore is null, the elvis operator gives false.
        chatAdapter = PostsAdapter(
            activity, chatList, ChatSdk.getInstance().sessionStore?.let { it.session.isActive() }
                ?: false, PostMenuHandler(this), chatListener
        )
        chatListView.setAdapter(chatAdapter)

        ChatSupport.refreshActionBar(this)
        rootView = findViewById<RelativeLayout>(net.quavilin.run.R.id.g_view)

        checkNotificationPermission()
        // Below Android 10 (API 29), the storage write permission is requested through the
        // launcher if it is not already granted.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            val perStatus = PermissionUtil.checkPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (perStatus != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, null)
            }
        }
        noInternetLayout = findViewById<LinearLayout>(net.quavilin.run.R.id.tVnotInet)
        authButton = findViewById<Button>(net.quavilin.run.R.id.bAuth)
        authButton.setText(
            ChatSupport.getLocalizedString(net.quavilin.run.R.string.sit30_chat_sign_in, "sign_in")
        )
        // The sign-in button uses PermissionClickListener with mode 2, while the snackbars in this
        // class use modes 0 and 1.
        authButton.setOnClickListener(PermissionClickListener(this,2))
// The holder is kept in actionBar for later text updates. The localized topics title is applied
// only when a holder exists.
val bar= getActionBarHolder()
    actionBar = bar
    val title= ChatSupport.getLocalizedString(
        net.quavilin.run.R.string.sit30_chat_chat_topics,
        "chat_topics"
    )
        if(bar!=null)
    {
        bar.setTitle(title)
    }

        // "Login not found" is written first and is replaced by the login only when
        // updateEmptyState finds a non-empty token.
        ChatSupport.setTextIfPresent(
            actionBar,
            ChatSupport.getLocalizedString(
                net.quavilin.run.R.string.sit30_chat_login_not_found,
                "login_not_found"
            )
        )
        login =  ChatSupport.readSetting("login")
        ChatUtils.logDebug("PostActivity","login= $login")
        updateEmptyState()
        // Evaluates the launching intent. Intents delivered later reach handleIntent through
        // onNewIntent.
        handleIntent(intent)
        swipeRefresh.setOnRefreshListener { loadPosts() }
        // The refresh gesture starts disabled. The listener above calls loadPosts only after
        // refreshing is enabled.
        swipeRefresh.setEnabled(false)

        // subscribe to updates
        newPostReceiver = LoadUserTask(this, 1)
        val filter = IntentFilter("com.sit.sit30.newpost")
        registerReceiver(newPostReceiver, filter, RECEIVER_NOT_EXPORTED)
        receiverRegistered = true
    }

    /**
     * Inflates the menu, keeps it in optionsMenu, localizes the titles, hides the add-post item
     * and chooses the alarm icon and title from the stored "GALARM" value.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(net.quavilin.run.R.menu.sit30_chat_menu_posts, menu)
        optionsMenu = menu
        menu.findItem(net.quavilin.run.R.id.action_name)
            .setTitle(
                ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_posts_name,
                    "posts_name"
                )
            )
        optionsMenu.findItem(net.quavilin.run.R.id.action_image)
            .setTitle(
                ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_action_image,
                    "action_image"
                )
            )

        optionsMenu.findItem(net.quavilin.run.R.id.action_settings)
            .setTitle(
                ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_action_settings,
                    "action_settings"
                )
            )
        optionsMenu.findItem(net.quavilin.run.R.id.action_add_post).setVisible(false);

        optionsMenu.findItem(net.quavilin.run.R.id.action_politycs).setTitle(ChatSupport.getLocalizedString(
            net.quavilin.run.R.string.sit30_chat_privacy_policy, "privacy_policy"
        ))
        optionsMenu.findItem(net.quavilin.run.R.id.action_terms).setTitle(ChatSupport.getLocalizedString(
            net.quavilin.run.R.string.sit30_chat_terms_of_use, "terms_of_use"
        ))
        // Copies are tinted white for the toolbar. The alarm popup in onOptionsItemSelected loads
        // the same drawables again with accent colors.
        var volumeOn =
            ChatSupport.getDrawable(activity,net.quavilin.run.R.drawable.sit30_chat_ic_volume_up)
        var volumeOff =
            ChatSupport.getDrawable(activity,net.quavilin.run.R.drawable.sit30_chat_ic_volume_off)
        var speakerOff =
            ChatSupport.getDrawable(activity,net.quavilin.run.R.drawable.sit30_chat_ic_speaker_notes_off)
        volumeOn.setTint(activity.getColor(net.quavilin.run.R.color.sit30_chat_white))
        volumeOff.setTint(getColor(net.quavilin.run.R.color.sit30_chat_white))
        speakerOff.setTint(getColor(net.quavilin.run.R.color.sit30_chat_white))
        // An empty value counts as "1" (sound and vibration on). "0" means muted and "-1" means
        // all notifications off. Any other value, such as "2", leaves the icon and title from the
        // menu resource unchanged.
        var alarm = ChatSdk.getInstance().storage
            .getValue("GALARM");
            if (alarm.isEmpty() ){
                alarm ="1"
            }
            if (alarm.equals("1")) {
                optionsMenu.findItem(net.quavilin.run.R.id.action_alarm).setIcon(volumeOn)
                optionsMenu.findItem(net.quavilin.run.R.id.action_alarm).setTitle(
                    ChatSupport.getLocalizedString(
                        net.quavilin.run.R.string.sit30_chat_vibration_and_sound_included,
                        "vibration_and_sound_included"
                    )
                )

            }
            if (alarm.equals("0")) {
                optionsMenu.findItem(net.quavilin.run.R.id.action_alarm).setIcon(volumeOff)
                optionsMenu.findItem(net.quavilin.run.R.id.action_alarm).setTitle(
                    ChatSupport.getLocalizedString(
                        net.quavilin.run.R.string.sit30_chat_vibration_and_sound_off,
                        "vibration_and_sound_off"
                    )
                )

            }
            if (alarm.equals("-1")) {
                optionsMenu.findItem(net.quavilin.run.R.id.action_alarm).setIcon(speakerOff)
                optionsMenu.findItem(net.quavilin.run.R.id.action_alarm).setTitle(
                    ChatSupport.getLocalizedString(
                        net.quavilin.run.R.string.sit30_chat_turn_off_all_notifications,
                        "turn_off_all_notifications"
                    )
                )

            }


        return true
    }

    /**
     * Unregisters only when the flag shows that the receiver was registered, then clears the flag
     * so a repeat call does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (receiverRegistered) {
            unregisterReceiver(newPostReceiver)
            receiverRegistered = false
        }
    }

    /**
     * When an existing instance receives a new intent, the share flags are re-evaluated from that
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        ChatUtils.logDebug("PostActivity", "onNewIntent PostActivity")

        handleIntent(intent)
    }

    /**
     * Dispatches on the item id. Every branch except add-post returns true, and unmatched ids go
     * to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId


        if (id == net.quavilin.run.R.id.action_politycs) {
            val sdk = ChatSdk
                .getInstance()
            // The privacy policy URL is resolved with the SDK's clientId, while the terms URL
            // below is resolved with null.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(sdk.resolvePrivacyUrl(sdk.clientId, "policy.php"))))
            return true
        }
        if (id == net.quavilin.run.R.id.action_terms) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ChatSdk.getInstance().resolvePrivacyUrl(null, "tnc.php"))))
            return true
        }

        // With a session store present, Home opens MainActivity with CLEAR_TOP and NEW_TASK.
        // Without one, it just finishes this activity.
        if (id == android.R.id.home) {

            if (ChatSdk
                    .getInstance().sessionStore != null
            ) {
                activity
                    .startActivity(
                        Intent(activity, MainActivity::class.java).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                    )
                return true
            }
            finish()
            return true
        }

        // This branch has no return, so after starting NewPostActivity the remaining id checks run
        // and the method returns the result of super.onOptionsItemSelected.
        if (id == net.quavilin.run.R.id.action_add_post) {
            startActivity(Intent(activity, NewPostActivity::class.java))
        }

        if (id == net.quavilin.run.R.id.action_name) {
            showProfileDialog(activity, signatureRequired, signatureEnabled)
            return true
        }

        // Opens a picker for any image type. The result comes back to onActivityResult with code
        // 21.
        if (id == net.quavilin.run.R.id.action_image) {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(intent, 21)
            return true
        }
        // Builds a popup anchored to the alarm item's toolbar view. Items 11, 12 and 13 stand for
        // "GALARM" values "1", "0" and "-1", and the item matching the stored value is made
        // checkable and checked.
        if (id == net.quavilin.run.R.id.action_alarm) {
            val anchor = findViewById<View>(net.quavilin.run.R.id.action_alarm)
            val popupMenu = PopupMenuBuilder(activity, anchor)

            val volumeOn =ChatSupport.getDrawable(activity,net.quavilin.run.R.drawable.sit30_chat_ic_volume_up)
            val volumeOff =ChatSupport.getDrawable(activity,net.quavilin.run.R.drawable.sit30_chat_ic_volume_off)
            val speakerOff =ChatSupport.getDrawable(activity,net.quavilin.run.R.drawable.sit30_chat_ic_speaker_notes_off)
            volumeOn.setTint(getColor(net.quavilin.run.R.color.sit30_chat_colorAccentGreen))
            volumeOff.setTint(getColor(net.quavilin.run.R.color.sit30_chat_colorAccent))
            speakerOff.setTint(getColor(net.quavilin.run.R.color.sit30_chat_red_calendar_dot))

            val vibrAndSoundOn = (popupMenu.menu as Menu2).addItem(
                0, 11, 0, ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_turn_on_vibration_and_sound,
                    "turn_on_vibration_and_sound"
                )
            )



            vibrAndSoundOn.setIcon(volumeOn)
            val gVibr = (popupMenu.menu as Menu2).addItem(
                0, 12, 0, ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_mute_vibration_and_sound,
                    "mute_vibration_and_sound"
                )
            )
            gVibr.setIcon(volumeOff)
            val alarmOff = (popupMenu.menu as Menu2).addItem(
                0, 13, 0, ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_turn_off_all_notifications,
                    "turn_off_all_notifications"
                )
            )
            alarmOff.setIcon(speakerOff)
            // Uses the same empty-means-"1" rule as onCreateOptionsMenu, so the toolbar icon and
            // the checked popup item agree.
            var alarm = ChatSdk.getInstance().storage
                .getValue("GALARM");
            if(alarm.isEmpty() ){
                alarm ="1"
            }
            if (alarm.equals("1")) {
               vibrAndSoundOn.setCheckable(true)
               vibrAndSoundOn.setChecked(true)

            }
            if (alarm.equals("0")) {
                gVibr.setCheckable(true)
                gVibr.setChecked(true)

            }
            if (alarm.equals("-1")) {
                alarmOff.setCheckable(true)
                alarmOff.setChecked(true)

            }
            // Item selection is handled by a new PostMenuHandler bound to this activity.
            popupMenu.menuItemListener = PostMenuHandler(this)

            val helper = popupMenu.popupHelper as PopupHelper
            // If the popup is already showing, the tap is consumed and no second popup opens.
            if (helper.isShowing) {
                return true
            }
            // Throws if the helper has no anchor view. The anchor comes from findViewById on the
            // alarm item id, which returns null when no such view exists.
            if (helper.anchorView == null) {
                throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
            }

            helper.show(0, 0, false, false)
            return true
        }

        if (id == net.quavilin.run.R.id.action_settings) {
            startActivity(
                Intent(
                    activity,
                    PrefChatActivity::class.java
                )
            )
            return true
        }

        return super.onOptionsItemSelected(item)
    }
    /**
     * Code 5 only shows a toast. Code 4 shows the storage-denied snackbar and a toast when the
     * result array is empty or the first result is denied. Code 103 runs the notification check
     * again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            5 -> {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(
                        this,
                        "Storage Permissions not granted",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(this, "Storage Permissions granted", Toast.LENGTH_SHORT).show()
                }

                return
            }
            4 -> {
                if (grantResults.size <= 0) showMemoryDeniedDialog().also {
                    Toast.makeText(
                        this,
                        ChatSupport.getLocalizedString(
                            net.quavilin.run.R.string.sit30_chat_access_to_memory_card_is_prohibited,
                            "access_to_memory_card_is_prohibited"
                        ), Toast.LENGTH_LONG
                    ).show()
                } else {

                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        showMemoryDeniedDialog()
                        Toast.makeText(
                            this,
                            ChatSupport.getLocalizedString(
                                net.quavilin.run.R.string.sit30_chat_access_to_memory_card_is_prohibited,
                                "access_to_memory_card_is_prohibited"
                            ), Toast.LENGTH_LONG
                        ).show()

                    }
                }
            }
            103 -> {
                checkNotificationPermission()

            }
        }
    }

    /**
     * loadPosts runs before super.onResume on every resume, including the first one after
     * onCreate, so posts are fetched each time the screen returns to the foreground.
     */
    override fun onResume() {
        loadPosts()
        super.onResume()
    }

    /**
     * Builds the request from device data and enqueues it. Results go to VersionStore with mode 1,
     * and the action bar shows "updating" until something replaces that text.
     */
    fun loadPosts() {
         val tz = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        // The formatter uses the device's default time zone, not the Calendar's GMT zone. For
        // example, "+0300" becomes "+03:00" and "-0530" becomes "-05:30" by splitting after three
        // and five characters.
        val sdf = SimpleDateFormat("Z")
        val timeZone = sdf.format(tz.time)
        val timezone = timeZone.substring(0, 3) + ":" + timeZone.substring(3, 5)

        ChatSupport.setTextIfPresent(
            actionBar,
            ChatSupport.getLocalizedString(net.quavilin.run.R.string.sit30_chat_updating, "updating")
        )
        // push_id comes from the settings store and android_id from the "HUAWEI_PUSH_ID" storage
        // value. An empty stored value stays empty.
        val push_id = ChatSupport.readSetting("push_id")
        val huawei = ChatSdk.getInstance().storage.getValue("HUAWEI_PUSH_ID");
        var android_id = if (huawei.isEmpty()) "" else huawei;
        // Stays 0 if the package lookup throws, and the request is still sent with 0.
        var version_code = 0

        try {
            val pInfo =
                activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version_code = pInfo.versionCode
        } catch (e: Exception) {
        };
        val model = Build.MODEL
        val manufacture = Build.MANUFACTURER
        val os_version = Build.VERSION.RELEASE
        // Throws if ChatApiProvider.api has not been set before this call.
        val apiService = ChatApiProvider.api!!
        apiService.getPostsList(
            appKey,
            deviceId,
            push_id,
            android_id,
            ChatSupport.localeInfoJson(),
            timezone,
            manufacture,
            model,
            os_version,
            version_code
        )
            .enqueue(VersionStore(this, 1))
    }


    /**
     * These static fields are shared by every instance. showProfileDialog prefills its inputs from
     * chatName, cityName, showWeight, showHeight and signatureText.
     */
    companion object {
        @JvmField var chatName: String = ""
        @JvmField var cityName: String = ""
        @JvmField var showWeight: Boolean = false
        @JvmField var showHeight: Boolean = false

        /**
         * Sends the notification mode aSet to the server with the instance id and stored token.
         * Three white-tinted drawables, ctx, gcm and aMsg are stored on the callback object before
         * the call is enqueued.
         */
        fun sendAlarmSetting(ctx: PostActivity, aMsg:String, gcm:String, aSet:Int){
             var vibrAndSoundOn =ChatSupport.getDrawable(ctx.activity,net.quavilin.run.R.drawable.sit30_chat_ic_volume_up)
             var gVibr =ChatSupport.getDrawable(ctx.activity,net.quavilin.run.R.drawable.sit30_chat_ic_volume_off)
             var alarmOff =ChatSupport.getDrawable(ctx.activity,net.quavilin.run.R.drawable.sit30_chat_ic_speaker_notes_off)
            vibrAndSoundOn.setTint(ctx.activity.getColor(net.quavilin.run.R.color.sit30_chat_white))
            gVibr.setTint(ctx.getColor(net.quavilin.run.R.color.sit30_chat_white))
            alarmOff.setTint(ctx.getColor(net.quavilin.run.R.color.sit30_chat_white))


            val instanceId = ChatUtils.getInstanceId(ctx.activity)
            val token = ChatUtils.loadAuthToken()

            // Like loadPosts, this requires ChatApiProvider.api to be set, or the non-null
            // assertion throws.
            var api = ChatApiProvider.api!!

            val call: ApiCall<ObjChat0> =
                api.setNotifDevice(
                    instanceId,
                    token,
                    aSet)

            val callback = i_2()
            callback.f = ctx
            callback.a_3 = gcm
            callback.c = vibrAndSoundOn
            callback.d = gVibr
            callback.e = alarmOff
            callback.b = aMsg
            call.enqueue(callback)
        }
        /**
         * Prefilled into the signature field, which is shown only when the signature is required
         * or enabled.
         */
        @JvmField var signatureText: String = ""
        /**
         * Показать ошибку загрузки
         */
        fun showLoadingError(activity: PostActivity) {
           // Refreshes the empty state first so the sign-in layout matches the current token. It
           // then shows a snackbar on rootView whose replay action uses PermissionClickListener
           // with mode 1.
           activity. updateEmptyState()
            val snackbar = ChatSnackbar
                .make(
                    activity.rootView,
                    ChatSupport.getLocalizedString(
                        net.quavilin.run.R.string.sit30_chat_loading_error,
                        "loading_error"
                    )
                )
            snackbar.setAction(
                    ChatSupport.getLocalizedString(
                        net.quavilin.run.R.string.sit30_chat_replay,
                        "replay"
                    ),
                    PermissionClickListener(
                        activity,
                        1
                    )
                )
            snackbar.show()
        }


        /**
         * Builds the profile dialog around an empty FrameLayout used as its custom view. It then
         * inflates the form into that layout, prefills it from the companion fields and attaches
         * save and cancel buttons.
         */
        fun showProfileDialog(
            ctx: ContextHolder2,
            signatureRequired: Boolean,
            signatureEnabled: Boolean
        ) {
            val alertDialogBuilder =
                z6_2(ctx)
            var warpper = FrameLayout(ctx)
            (alertDialogBuilder.c as AlertDialogParams).customView = warpper
            val dialog = alertDialogBuilder.e()
            val dialogButtons = dialog.buttons
            //верстка
            dialog.setTitle(
                ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_posts_name,
                    "posts_name"
                )
            )
            val inflater = dialog.layoutInflater

            // Inflating with a non-null root attaches the form to the FrameLayout and returns that
            // root, so the findViewById calls below search the inflated form.
            val view = inflater.inflate(net.quavilin.run.R.layout.sit30_chat_dialog_chat_person, warpper)

            var text = view.findViewById<TextView>(net.quavilin.run.R.id.textView25)

            text.setText(
                ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_your_chat_name,
                    "your_chat_name"
                )
            )
            text = view.findViewById<TextView>(net.quavilin.run.R.id.textView26)

            text.setText(
                ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_your_town,
                    "your_town"
                )
            )

            val pName = view.findViewById<EditText>(net.quavilin.run.R.id.eTname)

            pName.hint = ChatSupport.getLocalizedString(
                net.quavilin.run.R.string.sit30_chat_enter_your_name,
                "enter_your_name"
            )



            pName.setText(chatName)
            val eTcity = view.findViewById<EditText>(net.quavilin.run.R.id.eTcity)
            eTcity.hint = ChatSupport.getLocalizedString(
                net.quavilin.run.R.string.sit30_chat_enter_a_city,
                "enter_a_city"
            )
            eTcity.setText(cityName)

            val showMyWeight = view.findViewById<CheckBox>(net.quavilin.run.R.id.cBves)


            showMyWeight.setText(
                ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_show_everyone_my_weight,
                    "show_everyone_my_weight"
                )
            )
            showMyWeight.isChecked = showWeight
            val showMyHeight = view.findViewById<CheckBox>(net.quavilin.run.R.id.cBrost)

            showMyHeight.setText(
                ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_show_all_my_height,
                    "show_all_my_height"
                )
            )

            showMyHeight.isChecked = showHeight
            val pSignature = view.findViewById<EditText>(net.quavilin.run.R.id.eBottom)
            pSignature.hint = ChatSupport.getLocalizedString(
                net.quavilin.run.R.string.sit30_chat_enter_signature_for_messages,
                "enter_signature_for_messages"
            )

            // The signature field starts hidden. For example, signatureRequired false with
            // signatureEnabled true shows it and fills in signatureText, and false with false
            // keeps it hidden.
            pSignature.visibility = View.GONE
            if (signatureRequired || signatureEnabled) {
                pSignature.visibility = View.VISIBLE
                pSignature.setText(signatureText)
            }
            // The save listener receives every input view and ctx, so saving reads the edited
            // values directly from these views.
            dialogButtons.setButton(
                DialogInterface.BUTTON_POSITIVE,
                ChatSupport.getLocalizedString(net.quavilin.run.R.string.sit30_chat_save, "save"),
                SaveUserSettingsListener(pName, ctx, eTcity, showMyWeight, showMyHeight, pSignature)
            )
            dialogButtons.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                ChatSupport.getLocalizedString(
                    net.quavilin.run.R.string.sit30_chat_cancel,
                    "cancel"
                ), CancelDialogClickListener(7)
            )
            dialog.show()
        }


        /**
         * Anchored to the window's content view rather than rootView. methCont, 0 or 1 from
         * checkNotificationPermission, is passed to the turn-on action's ActionClickListener
         * together with a fixed 0.
         */
        fun showNotificationsDisabled(
            activity: PostActivity,
            ctx: PostActivity,
            methCont: Int
        ) {
            val snackbar = ChatSnackbar
                .make(
                    ctx.window.decorView.findViewById(android.R.id.content),
                    ChatSupport.getLocalizedString(
                        net.quavilin.run.R.string.sit30_chat_notifications_disabled,
                        "notifications_disabled"
                    )
                )
            snackbar.setAction(
                    ChatSupport.getLocalizedString(
                        net.quavilin.run.R.string.sit30_chat_turn_on,
                        "turn_on"
                    ),
                    ActionClickListener(
                        activity,
                        methCont,
                        0
                    )
                )

            snackbar.show()
        }
    }

}
