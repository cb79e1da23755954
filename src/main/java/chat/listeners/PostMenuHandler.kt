/*
 * Handles taps and long presses on chat posts and the post screen's notification menu, working on
 * share flags and a shared intent kept by the owning PostActivity. openPost starts ChatActivity
 * for a post and attaches any images shared into the activity. showItemMenu builds a list dialog
 * whose labels are paired one-to-one with numeric action tags. onMenuItemClick maps three menu ids
 * to notification settings sent through the activity.
 */
package chat.listeners

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.MenuItem
import app.chat.util.ChatUtils
import app.chat.util.ChatConfig as SIT30Chat
import app.chat.util.ChatSupport
import chatui.MenuItemClickListener
import com.google.android.gms.internal.firebase_auth_api.z6_2
import k.b_2
import net.quavilin.chat.model.PostsDatum
import net.quavilin.chat.ui.ChatActivity
import net.quavilin.chat.ui.PostActivity
import net.quavilin.run.MainActivity
import net.quavilin.run.R

class PostMenuHandler(val activity: PostActivity) : MenuItemClickListener {
    fun openPost(item: PostsDatum) {
        ChatUtils.logDebug("PostActivity", "getTitle= " + item.getTitle())
        // An isPro value of 1 marks a post that only an active subscriber can open; any other
        // value takes the unrestricted path further down.
        if (item.isPro == 1) {
            val user = SIT30Chat.getInstance().sessionStore
            if (user != null) {
                // Only an active subscription reaches the chat; with no session or an inactive
                // subscription, control falls through to the check below.
                if (user.subscription.isActive()) {
                    val intent = Intent(
                        activity.context,
                        ChatActivity::class.java
                    )
                        .putExtra("title", item.getTitle())
                        .putExtra("id_post", item.getId())
                        .putExtra("post_msg", item.getMsg())
                        .putExtra("is_admin", activity.signatureRequired)
                        .putExtra("is_moderator", activity.signatureEnabled)
                    if (activity.singleImageShared) {
                        // Whenever singleImageShared is set, sharedIntent must be non-null or the
                        // !! throws; the cast to Uri? lets a missing extra pass as null.
                        val imageUri = activity.sharedIntent!!.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as Uri?
                        intent.putExtra("is_image", activity.singleImageShared)
                        intent.putExtra("URI", imageUri)
                    }
                    if (activity.multipleImagesShared) {
                        // The multiple-image flag requires the shared intent to carry an
                        // EXTRA_STREAM list, because a missing one throws at this cast.
                        val imageUris = activity.sharedIntent!!.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM) as java.util.ArrayList<Uri>
                        ChatUtils.logDebug(
                            "PostActivity",
                            "InputImage 1 uris_list=" + imageUris.size
                        )
                        intent.putExtra("is_image_multiple", activity.multipleImagesShared)
                        intent.putParcelableArrayListExtra("URIS", imageUris)
                    }
                    activity.startActivity(intent)
                    // The flags are cleared after the start so that a later tap does not attach
                    // the same shared images again.
                    activity.multipleImagesShared = false
                    activity.singleImageShared = false
                    return
                }
            }
            // Reached when the subscription is not active: a signed-in user is sent to
            // MainActivity with open_pro, and without a session nothing is started. CLEAR_TOP
            // brings an existing MainActivity forward and removes the activities above it.
            if (SIT30Chat.getInstance().sessionStore != null) {
                val context: Context = activity.context
                context.startActivity(
                    Intent(context, MainActivity::class.java)
                        .putExtra("open_pro", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }
            // The share flags stay set on this path, so the shared images are still pending for
            // the next post the user opens.
            return
        }
        ChatUtils.logDebug("PostActivity", "InputImage 1 bSend_image=${activity.singleImageShared}")
        ChatUtils.logDebug("PostActivity", "InputImage 1 bSend_image_multiple=${activity.multipleImagesShared}")
        // Unrestricted posts get the same extras as the subscriber path.
        val intent = Intent(activity.context, ChatActivity::class.java)
            .putExtra("title", item.getTitle())
            .putExtra("id_post", item.getId())
            .putExtra("post_msg", item.getMsg())
            .putExtra("is_admin", activity.signatureRequired)
            .putExtra("is_moderator", activity.signatureEnabled)
        if (activity.singleImageShared) {
            // Unlike the subscriber path, this cast is to a non-null Uri, so a missing
            // EXTRA_STREAM throws here.
            val imageUri = activity.sharedIntent!!.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as Uri
            imageUri.path
            intent.putExtra("is_image", activity.singleImageShared)
            intent.putExtra("URI", imageUri)
        }
        if (activity.multipleImagesShared) {
            val imageUris = activity.sharedIntent!!.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM) as java.util.ArrayList<Uri>
            ChatUtils.logDebug(
                "PostActivity",
                "InputImage 1 uris_list=" + imageUris.size
            )
            intent.putExtra("is_image_multiple", activity.multipleImagesShared)
            intent.putParcelableArrayListExtra("URIS", imageUris)
        }
        // Here the flags are cleared before startActivity, the reverse of the subscriber path, but
        // both paths leave them false afterwards.
        activity.multipleImagesShared = false
        activity.singleImageShared = false
        activity.startActivity(intent)
    }

    fun showItemMenu(item: PostsDatum) {
        ChatUtils.logDebug("PostActivity", "onItemLongClick item = " + item.getMsg())
        // The two lists grow together, so dialog entry i triggers tag i; for example, an enabled
        // post with signatureRequired set yields tags 1, 4, 3.
        val items_list = ArrayList<String>()
        val tag_list = ArrayList<Int>()
        if (item.getEnabled() == 1) {
            items_list.add(ChatSupport.getLocalizedString(R.string.sit30_chat_off_notyf, "off_notyf"))
            tag_list.add(1)
        } else {
            items_list.add(ChatSupport.getLocalizedString(R.string.sit30_chat_on_notyf, "on_notyf"))
            tag_list.add(2)
        }
        // The edit entry (tag 4) appears when signatureRequired is set, or when signatureEnabled
        // is set and the post allows moderator edits.
        if (activity.signatureRequired) {
            items_list.add(ChatSupport.getLocalizedString(R.string.sit30_chat_edit_spisok, "edit_spisok"))
            tag_list.add(4)
        } else if (activity.signatureEnabled && item.is_edit_user_moderator) {
            items_list.add(ChatSupport.getLocalizedString(R.string.sit30_chat_edit_spisok, "edit_spisok"))
            tag_list.add(4)
        }
        // Taken together, the three branches add the delete entry (tag 3) whenever
        // signatureRequired or is_edit_user_moderator is true, so unlike edit it does not depend
        // on signatureEnabled.
        if (activity.signatureRequired) {
            items_list.add(ChatSupport.getLocalizedString(R.string.sit30_chat_delete_record, "delete_record"))
            tag_list.add(3)
        } else if (activity.signatureEnabled && item.is_edit_user_moderator) {
            items_list.add(ChatSupport.getLocalizedString(R.string.sit30_chat_delete_record, "delete_record"))
            tag_list.add(3)
        } else {
            if (item.is_edit_user_moderator) {
                items_list.add(ChatSupport.getLocalizedString(R.string.sit30_chat_delete_record, "delete_record"))
                tag_list.add(3)
            }
        }
        val items_str = items_list.toTypedArray()
        val tag_array = tag_list.toTypedArray()
        val alertDialog = z6_2(activity.context)
        val params = alertDialog.c as b_2
        params.d = item.getTitle()
        // The listener receives the tag array rather than the labels, so it acts on tags
        // regardless of the localized text.
        val listener = ChatDialogClickListener(
            activity,
            tag_array,
            item,
            5
        )
        params.p = items_str
        params.r = listener
        val dialog = alertDialog.e()
        dialog.show()
    }

    override fun onMenuItemClick(item: MenuItem) {
        val id = item.itemId
        // Ids 11, 12 and 13 send "1", "0" and "-1" with a localized confirmation text; the last
        // argument is 0 only when all notifications are turned off, and any other id does nothing.
        when (id) {
            11 ->
                PostActivity.sendAlarmSetting(
                    activity,
                    ChatSupport.getLocalizedString(R.string.sit30_chat_vibration_and_sound_included, "vibration_and_sound_included"),
                    "1",
                    1
                )

            12 ->
                PostActivity.sendAlarmSetting(
                    activity,
                    ChatSupport.getLocalizedString(R.string.sit30_chat_vibration_and_sound_off, "vibration_and_sound_off"),
                    "0",
                    1
                )

            13 ->
                PostActivity.sendAlarmSetting(
                    activity,
                    ChatSupport.getLocalizedString(R.string.sit30_chat_turn_off_all_notifications, "turn_off_all_notifications"),
                    "-1",
                    0
                )
            else -> {}
        }
    }
}
