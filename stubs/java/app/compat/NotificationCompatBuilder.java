// Stand-in for AndroidX core's NotificationCompat.Builder under the name the code uses,
// app.compat.NotificationCompatBuilder (core is an AAR, not served): its fields are set directly and build()
// hands them to the platform's Notification.Builder on the given channel.
package app.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * build copies only the fields declared here into the platform builder, so NotificationCompat
 * settings such as priority, actions or sound have no counterpart in this stub.
 */
public class NotificationCompatBuilder {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context mContext;
    public final String mChannelId;
    public final Notification mNotification = new Notification();
    public CharSequence mContentTitle;
    public CharSequence mContentText;
    public CharSequence mSubText;
    public PendingIntent mContentIntent;
    public String mGroupKey;
    public boolean mGroupSummary;
    public int mColor;
    public Bitmap mLargeIcon;
    public BigTextStyle mStyle;

    public NotificationCompatBuilder(Context context, String channelId) {
        mContext = context;
        mChannelId = channelId;
        mNotification.when = System.currentTimeMillis();
    }

    public static CharSequence limitCharSequenceLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            mNotification.flags |= mask;
        } else {
            mNotification.flags &= ~mask;
        }
    }

    public NotificationCompatBuilder setStyle(BigTextStyle style) {
        mStyle = style;
        return this;
    }

    public NotificationCompatBuilder setLargeIcon(Bitmap icon) {
        mLargeIcon = icon;
        return this;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(mContext, mChannelId)
                .setSmallIcon(mNotification.icon)
                .setContentTitle(mContentTitle)
                .setContentText(mContentText)
                .setSubText(mSubText)
                .setContentIntent(mContentIntent)
                .setGroup(mGroupKey)
                .setGroupSummary(mGroupSummary)
                .setColor(mColor)
                .setLargeIcon(mLargeIcon)
                .setDefaults(mNotification.defaults)
                .setWhen(mNotification.when);
        if (mStyle != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(mStyle.mBigText));
        }
        Notification notification = builder.build();
        notification.flags |= mNotification.flags;
        return notification;
    }
}
