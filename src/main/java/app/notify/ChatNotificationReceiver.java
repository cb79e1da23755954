/*
 * Posts a chat notification when an ordered broadcast reaches this receiver and no earlier
 * receiver has marked it handled. onReceive builds an intent into ChatActivity from the fields
 * captured at construction. It picks a sounding or muted channel from the stored GALARM setting
 * and turns the configured icon into a large-icon bitmap. It then recreates the channel, posts
 * through the system NotificationManager, and finally sends a new-post broadcast from owner.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.text.Html;

import app.chat.util.ChatConfig;
import app.chat.util.ChatUtils;
import app.compat.BigTextStyle;
import app.compat.NotificationCompatBuilder;
import app.chat.util.ChatSupport;

import theme.ThemeProvider;

import net.quavilin.chat.push.getChatData;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.run.R;

public final class ChatNotificationReceiver extends BroadcastReceiver {

    /**
     * Context used to build the intent, PendingIntent, icon and system service, and to send the
     * closing broadcast.
     */
    public final getChatData owner;
    public final String senderName;
    public final String chatTitle;
    public final String chatMessage;
    public final String postMessage;
    public final int chatId;
    public final int postId;
    public final boolean isAdmin;
    public final boolean isModerator;
    /**
     * The value 3 marks a like notification, which changes the text, title, icon and notification
     * id.
     */
    public final int notificationType;

    public ChatNotificationReceiver(getChatData owner, int chatId, String senderName, String chatTitle, String chatMessage, int postId, String postMessage, boolean isAdmin, boolean isModerator, int notificationType) {
        super();
        this.owner = owner;
        this.chatId = chatId;
        this.senderName = senderName;
        this.chatTitle = chatTitle;
        this.chatMessage = chatMessage;
        this.postId = postId;
        this.postMessage = postMessage;
        this.isAdmin = isAdmin;
        this.isModerator = isModerator;
        this.notificationType = notificationType;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // Result extras travel along the ordered broadcast chain; with create set to true an empty
        // bundle comes back when none exists, so the check below never sees null.
        BaseBundle resultExtras = getResultExtras(true);
        // The incoming id_post extra is only logged; the notification itself uses postId from the
        // constructor.
        int postIdExtra = intent.getIntExtra("id_post", -1);
        ChatUtils.logDebug("getChatData", "OrderedBroadcast = " + postIdExtra);
        // Any int under "new" other than -1 means a receiver earlier in the order already set it,
        // so this one posts nothing.
        if (resultExtras.getInt("new", -1) != -1) {
            return;
        }
        ChatUtils.logDebug("getChatData", "getChatData sendNotification");
        ChatConfig instance = ChatConfig.getInstance();
        Intent intent2 = new Intent(this.owner, ChatActivity.class);


        intent2.putExtra("id_post", this.postId);
        intent2.putExtra("post_msg", this.postMessage);
        intent2.putExtra("title", this.chatTitle);
        intent2.putExtra("is_admin", this.isAdmin);
        intent2.putExtra("is_moderator", this.isModerator);
        intent2.putExtra("id_chat_first", this.chatId);
        // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP finishes
        // activities above an existing ChatActivity in its task instead of stacking another one.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // API 31 requires a mutability flag, hence FLAG_MUTABLE. The request code is postId, so a
        // repeated post reuses its PendingIntent and its extras are refreshed.
        PendingIntent activity = (Build.VERSION.SDK_INT >= 31)
                ? PendingIntent.getActivity(this.owner, this.postId, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE)
                : PendingIntent.getActivity(this.owner, this.postId, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

        String string = instance.storage.getString("GALARM");
        int defaults = Notification.DEFAULT_ALL;
        // GALARM equal to "0" selects the muted channel, with the lights alone as defaults.
        if (!string.isEmpty() && string.equals("0")) {
            ChatUtils.logDebug("getChatData", "DEFAULT_LIGHTS");
            defaults = Notification.DEFAULT_LIGHTS;
        }
        // buildNumber is used as a drawable resource id for the large icon; 0 falls back to the
        // small notification icon.
        int id2 = instance.buildNumber;
        if (id2 == 0) {
            id2 = R.drawable.sit30_chat_ic_notification;
        }
        Bitmap createBitmap;
        if (id2 != 0) {
            try {
                Drawable drawable = ChatSupport.getDrawable(this.owner, id2);
                if (drawable == null) {
                    createBitmap = null;
                } else {
                    // Non-bitmap drawables, and bitmap drawables without a bitmap, are rendered
                    // into a new ARGB_8888 bitmap at their intrinsic size.
                    if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
                        int width = drawable.getIntrinsicWidth();
                        // Drawables without an intrinsic size report -1, so each non-positive side
                        // becomes 192; a colour drawable yields a 192x192 bitmap.
                        if (width <= 0) {
                            width = 192;
                        }
                        int h = drawable.getIntrinsicHeight();
                        if (h <= 0) {
                            h = 192;
                        }
                        createBitmap = Bitmap.createBitmap(width, h, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(createBitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);

                    } else {
                        createBitmap = ((BitmapDrawable) drawable).getBitmap();
                    }
                }
            } catch (Exception e) {
                // A failed load or draw is reported and costs only the large icon; the
                // notification is still posted.
                ChatUtils.reportError(e);
                createBitmap = null;
            }

        } else {
            createBitmap = null;
        }
        CharSequence fromHtml = this.chatMessage;
        String title = this.chatTitle;
        int notifIcon = R.drawable.sit30_chat_ic_notification;
        // For type 3 the body shows the chat title in bold above the message, and the title
        // becomes the localized your-message-liked string.
        if (this.notificationType == 3) {
            fromHtml = Html.fromHtml("<b>" + this.chatTitle + "</b><br>" + this.chatMessage);
            title = ChatSupport.getLocalizedString(R.string.sit30_chat_your_message_liked, "your_message_liked");
            notifIcon = R.drawable.sit30_chat_ic_like_on;
        }
        ThemeProvider themeProvider = instance.themeProvider;
        int resolveThemeValue = 0;
        if (themeProvider != null) {
            try {
                // A failing theme lookup is swallowed and treated as no colour.
                resolveThemeValue = themeProvider.resolveThemeValue();
            } catch (Exception e2) {
                resolveThemeValue = 0;
            }
        }
        if (resolveThemeValue == 0) {
            resolveThemeValue = 0;
        }
        int lightColor = resolveThemeValue;
        // With no theme colour, the channel light falls back to a fixed ARGB value.
        if (lightColor == 0) {
            lightColor = -16744387;
        }
        android.app.NotificationManager systemService = (android.app.NotificationManager) this.owner.getSystemService("notification");
        String channelId = "chat_notify";
        // The muted choice turns vibration off and clears the sound on a separate channel id, so
        // it keeps its own settings apart from the sounding channel.
        if (defaults == Notification.DEFAULT_LIGHTS) {
            // Creating a channel that already exists only updates its name and description; the
            // system keeps the user's existing sound, vibration and importance settings.
            NotificationChannel notificationChannel = new NotificationChannel("chat_notify_mute", ChatSupport.getLocalizedString(R.string.sit30_chat_notyf_categ_chat, "notyf_categ_chat"), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(ChatSupport.getLocalizedString(R.string.sit30_chat_chat_notif_mute_descr, "chat_notif_mute_descr"));
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(lightColor);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            systemService.createNotificationChannel(notificationChannel);
            channelId = "chat_notify_mute";
        } else {
            NotificationChannel notificationChannel2 = new NotificationChannel("chat_notify", ChatSupport.getLocalizedString(R.string.sit30_chat_notyf_categ_chat, "notyf_categ_chat"), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel2.setDescription(ChatSupport.getLocalizedString(R.string.sit30_chat_chat_notif_descr, "chat_notif_descr"));
            notificationChannel2.enableLights(true);
            notificationChannel2.setLightColor(lightColor);
            notificationChannel2.enableVibration(true);
            systemService.createNotificationChannel(notificationChannel2);
        }

        Context context2 = this.owner.getApplicationContext();
        // The builder uses the channel id chosen above, so the notification lands on the matching
        // channel.
        NotificationCompatBuilder builder = new NotificationCompatBuilder(context2, channelId);

        builder.mNotification.icon = notifIcon;
        builder.mContentTitle = NotificationCompatBuilder.limitCharSequenceLength(title);
        builder.mContentText = NotificationCompatBuilder.limitCharSequenceLength(fromHtml);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.mSubText = NotificationCompatBuilder.limitCharSequenceLength(this.senderName);
        builder.mNotification.defaults = defaults;
        Notification notification = builder.mNotification;
        // FLAG_SHOW_LIGHTS is OR-ed in so the auto-cancel flag set earlier stays.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        builder.mGroupKey = "GROUP_CHAT";


        builder.mGroupSummary = true;
        builder.mContentIntent = activity;
        BigTextStyle style = new BigTextStyle();
        style.mBigText = NotificationCompatBuilder.limitCharSequenceLength(fromHtml);
        builder.setStyle(style);
        // The accent colour is set only for a resolved theme colour, not for the light fallback.
        if (resolveThemeValue != 0) {
            builder.mColor = resolveThemeValue;
        }
        if (createBitmap != null) {
            builder.setLargeIcon(createBitmap);
        }

        // Like notifications use postId + 100000 so they do not replace the message notification
        // for the same post: post 42 gets id 42 for a message and 100042 for a like. Posting an id
        // that is already shown replaces the earlier notification.
        systemService.notify(this.notificationType == 3 ? this.postId + 100000 : this.postId, builder.build());

        // Announces the new post to other receivers once the notification is up.
        this.owner.sendBroadcast(new Intent("com.sit.sit30.newpost"));
    }

}
