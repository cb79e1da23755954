/*
 * Drives the chat screens against the ChatServer from ChatServerTest. Ann is the user behind
 * token, and Bob's token adds the other member's topic and messages. Most tests open ChatActivity
 * through openBobsTopic, then act through views, menus, dialogs and activity results. They wait
 * with idleUntil, which pumps the main looper while work off the main thread completes. Checks
 * read both the server's stored messages, marks and users and the activity's chats list, so they
 * follow the path from a tap to the server and back to the screen. The push test goes through
 * RunMessagingService, the service it starts and the notification manager.
 */
package net.quavilin.chat.ui

import android.content.Intent
import android.app.Activity
import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import java.io.File
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import app.chat.util.ChatConfig
import com.google.firebase.messaging.RemoteMessage
import net.quavilin.chat.push.getChatData
import net.quavilin.run.core.push.RunMessagingService
import android.widget.EditText
import dialogs.AlertPopupDialog
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import net.quavilin.run.R
import net.quavilin.chat.model.ObjChat
import standin.ChatServer

/** A topic opens with its messages, and a typed text is sent. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest : ChatServerTest() {
    /**
     * Checks done() before each step, then sleeps 20 ms and runs the queued main-looper tasks, for
     * at most millis (10 s by default). A timeout returns silently, so it only shows up in
     * whatever the caller checks next.
     */
    private fun idleUntil(millis: Long = 10000, done: () -> Boolean) {
        val until = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Bob's topic with one message of his (and Ann's [own] after it), opened by Ann, its first page loaded. */
    private fun openBobsTopic(own: String? = null, moderator: Boolean = false): Pair<ChatServer.Topic, ChatActivity> {
        val topic = server.addTopic("token-of-bob", "Morning runs", "", false)
        server.addMessage("token-of-bob", topic.id, "5 km at six?")
        // Ann's message is added after Bob's, so in the two-row tests row 0 is Bob's and row 1 is
        // Ann's own.
        if (own != null) server.addMessage(token, topic.id, own)
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("id_post", topic.id).putExtra("title", topic.title).putExtra("post_msg", "")
            .putExtra("is_moderator", moderator)
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        // Loaded when the newest page has come too (a send then reloads the list rather than just telling).
        idleUntil { activity.chats != null && activity.chats.isNotEmpty() && activity.firstLoadDone }
        return topic to activity
    }

    @Test
    fun aTopicOpensWithItsMessagesAndSendsAText() {
        val (topic, activity) = openBobsTopic()
        // Only Bob's message is listed, since no own message was asked for.
        assertEquals(listOf("5 km at six?"), activity.chats.map { it.msg })

        activity.messageEdit.setText("I'm in")
        // The test waits for the server to hold two messages and then, separately, for the list to
        // show the new one, because the two can arrive at different times.
        activity.enterChatButton.performClick()
        idleUntil { server.messagesOf(topic.id).size == 2 }
        assertEquals("I'm in", server.messagesOf(topic.id).last().text)
        idleUntil { activity.chats.any { it.msg == "I'm in" } }
        assertTrue(activity.chats.any { it.msg == "I'm in" })
    }

    /** A picture file of [width] x [height] in the app's cache, as a gallery hands it over. */
    private fun photo(name: String, width: Int, height: Int): Uri {
        // Writes a blank ARGB bitmap as a quality-90 JPEG and returns a file Uri. Its width
        // survives decoding, so image views can later be told apart by width.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /**
     * Null stands for a view whose drawable is not yet a bitmap, so a list holding a null never
     * equals the expected widths.
     */
    private fun widths(views: List<ImageView>) = views.map { (it.drawable as? BitmapDrawable)?.bitmap?.width }

    /** Ann picks two photos (8 and 12 px wide) in the attach menu and sends them; gives the row's two images. */
    private fun sendTwoPhotos(topic: ChatServer.Topic, activity: ChatActivity): List<ImageView> {
        // sendButton opens the attach menu. Picking the image item starts a picker for a result,
        // which is answered below with a ClipData of two file URIs.
        activity.sendButton.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_image))
        // The second photo is 12 by 6 px, so the two differ in width as well as in file.
        val picked = ClipData.newRawUri("", photo("a.jpg", 8, 8)).apply { addItem(ClipData.Item(photo("b.jpg", 12, 6))) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().apply { clipData = picked })
        // A caption dialog follows the pick; findEdit searches its view tree for the text field.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEdit(dialog.window!!.decorView as ViewGroup).setText("After the run")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Two server messages means Bob's plus the new one. Waiting on chats as well makes sure
        // the list holds both rows before its views are read.
        idleUntil { server.messagesOf(topic.id).size == 2 && activity.chats.size == 2 }
        // Child 1 of chatList's first child is taken as the row just sent, after Bob's at child 0.
        val row = (activity.chatList.getChildAt(0) as ViewGroup).getChildAt(1)
        val shown = listOf(R.id.message_img1, R.id.message_img2).map { row.findViewById<ImageView>(it) }
        // The placeholder (24 px) shows until the server's images have come.
        idleUntil { widths(shown) == listOf(8, 12) }
        return shown
    }

    @Test
    fun twoPickedPhotosAreSentAsOneMessageAndShowWithTheServersImages() {
        val (topic, activity) = openBobsTopic()
        val shown = sendTwoPhotos(topic, activity)
        val sent = server.messagesOf(topic.id).last()
        // The sent message must carry the caption typed in the dialog, with tip 3.
        assertEquals("After the run" to 3, sent.text to sent.tip)
        assertEquals(listOf(8, 12), widths(shown))
    }

    @Test
    fun aTappedPhotoOpensThePreviewThatSwipesToTheOtherAndSharesIt() {
        val (topic, activity) = openBobsTopic()
        // Tapping the second image starts the preview on page 1. Robolectric only records started
        // activities, so its intent is run as a new PreviewActivity here.
        sendTwoPhotos(topic, activity)[1].performClick()
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val pager = preview.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)
        // The order of the server's files JSON gives each preview page's path: entry 1 for the
        // tapped image, entry 0 after the swipe.
        val urls = com.google.gson.JsonParser.parseString(server.messagesOf(topic.id).last().filesJson).asJsonArray
            .map { it.asJsonObject["path"].asString }
        assertEquals(1 to urls[1], pager.currentItem to preview.imageUrl)
        pager.setCurrentItem(0)
        assertEquals(urls[0], preview.imageUrl)

        // Earlier started activities are dropped so the check sees only what the share action
        // starts.
        shadowOf(preview).clearNextStartedActivities()
        shadowOf(preview).clickMenuItem(R.id.action_share)
        idleUntil { shadowOf(preview).peekNextStartedActivity() != null }
        // The started intent wraps the ACTION_SEND intent in EXTRA_INTENT, as a chooser does.
        val share = shadowOf(preview).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val bitmap = android.graphics.BitmapFactory.decodeStream(preview.contentResolver.openInputStream(stream))
        // After the swipe to page 0, the shared stream must decode to the first photo's 8 px
        // width.
        assertEquals(8, bitmap.width)
    }

    @Test
    fun photosPickedInTheFavouritesListAreSentToTheTopic() {
        val (topic, activity) = openBobsTopic()
        // A message is marked favourite first so the favourites list has an entry; openFav waits
        // for that list to load.
        activity.chatList.findViewById<View>(R.id.bFav).performClick()
        idleUntil { activity.chats[0].isFavorite }
        shadowOf(activity).clickMenuItem(R.id.action_favorites)
        val fav = openFav(shadowOf(activity).nextStartedActivity)
        fav.sendButton.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_image))
        val picked = ClipData.newRawUri("", photo("c.jpg", 8, 8)).apply { addItem(ClipData.Item(photo("d.jpg", 12, 6))) }
        shadowOf(fav).receiveResult(shadowOf(fav).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().apply { clipData = picked })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { server.messagesOf(topic.id).size == 2 }
        val sent = server.messagesOf(topic.id).last()
        // Sending from the favourites screen must land in the topic as one message with tip 3
        // holding both files.
        assertEquals(3, sent.tip)
        assertEquals(2, com.google.gson.JsonParser.parseString(sent.filesJson).asJsonArray.size())
    }

    @Test
    fun aPickedPdfIsSentAndItsRowOpensTheServersFileInTheViewer() {
        val (topic, activity) = openBobsTopic()
        // The file only needs to start like a PDF; its bytes are read back from the server below.
        val pdf = File(activity.cacheDir, "plan.pdf").apply { writeText("%PDF-1.4 plan") }
        activity.sendButton.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_pdf))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(pdf)))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEdit(dialog.window!!.decorView as ViewGroup).setText("The plan")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        idleUntil { server.messagesOf(topic.id).size == 2 }
        val sent = server.messagesOf(topic.id).last()
        // The text, extFile and the server's stored bytes are compared at once, so the caption,
        // the extension and the uploaded content must all match.
        assertEquals(listOf("The plan", "pdf", "%PDF-1.4 plan"), listOf(sent.text, sent.extFile, String(server.file(sent.file))))
        idleUntil { activity.chats.size == 2 }
        (activity.chatList.getChildAt(0) as ViewGroup).getChildAt(1).findViewById<View>(R.id.message_img).performClick()
        // The row's message_img must open a viewer page whose file parameter is the server's file
        // name.
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().endsWith("viewer.html?file=" + sent.file))
    }

    @Test
    fun aPickedPdfThatCannotBeOpenedIsNotOfferedForSending() {
        val (_, activity) = openBobsTopic()
        activity.sendButton.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_pdf))
        // The latest dialog is kept. Picking a file that does not exist must open no caption
        // dialog, so the latest must stay the same object.
        val before = ShadowDialog.getLatestDialog()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(File(activity.cacheDir, "gone.pdf"))))
        assertTrue(ShadowDialog.getLatestDialog() === before)
    }

    @Test
    fun likesFavouritesAndPointsReachTheServerAndTheLikersAreListed() {
        // Names are set on the server so the likers list and the points ranking have text to
        // match.
        server.user(token).name = "Ann"
        server.user("token-of-bob").name = "Bob"
        val (topic, activity) = openBobsTopic()
        activity.chatList.findViewById<View>(R.id.bLike).performClick()
        activity.chatList.findViewById<View>(R.id.bFav).performClick()
        activity.chatList.findViewById<View>(R.id.bPoint).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(100))
        // All three marks must show on the first screen before a second activity checks them.
        idleUntil { activity.chats[0].isLike && activity.chats[0].isFavorite && activity.chats[0].isPoint }

        // A second look at the topic reads the marks back from the server.
        val intent = Intent(activity, ChatActivity::class.java).putExtra("id_post", topic.id).putExtra("post_msg", "")
        // A new activity has none of the first one's local state, so its marks can only come from
        // the server's answer.
        val again = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        idleUntil { again.chats != null && again.chats.isNotEmpty() }
        val chat = again.chats[0]
        assertTrue(chat.isLike && chat.isFavorite && chat.isPoint)

        // A long press on the like button lists who liked the message.
        again.chatList.findViewById<View>(R.id.bLike).performLongClick()
        // The likers dialog appears only after its list is fetched, so the wait is on the dialog's
        // type.
        idleUntil { ShadowDialog.getLatestDialog() is AlertPopupDialog }
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.lv)
        assertEquals(1, list.adapter.count)
        assertTrue(texts(list.adapter.getView(0, null, list)).any { it.startsWith("Ann") })

        // The topic's points ranking (menu) has Bob, who got Ann's point.
        val likers = ShadowDialog.getLatestDialog()
        shadowOf(again).clickMenuItem(R.id.action_user_points)
        idleUntil { ShadowDialog.getLatestDialog().let { it is AlertPopupDialog && it !== likers } }
        val ranking = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.lv)
        assertEquals(1, ranking.adapter.count)
        assertTrue(texts(ranking.adapter.getView(0, null, ranking)).any { it.contains("Bob") })
    }

    /**
     * Collects the text of every TextView under a view, depth first, so row checks need not know
     * the row's layout.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** Taps row [index]'s text, then [action] in the message menu; gives the dialog that opens next. */
    private fun menuAction(activity: ChatActivity, index: Int, action: Int): AlertDialog {
        // Tapping the message text opens the menu dialog. The action's view is clicked in it and
        // the looper is run, so the dialog that action opens becomes the latest.
        val rows = activity.chatList.getChildAt(0) as ViewGroup
        rows.getChildAt(index).findViewById<View>(R.id.message_text).performClick()
        val menu = ShadowDialog.getLatestDialog()
        menu.findViewById<View>(action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun theMessageMenuEditsReportsDeletesAndBlocks() {
        server.user(token).moderator = true
        // Ann's own "Sevn" becomes row 1 and Bob's message row 0. Moderator is set both on the
        // server and in the intent.
        val (topic, activity) = openBobsTopic(own = "Sevn", moderator = true)
        idleUntil { activity.chats.size == 2 }

        val edit = menuAction(activity, 1, R.id.action_chat_change)
        findEdit(edit.window!!.decorView as ViewGroup).setText("Seven")
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Index 1 on the server is Ann's message, the same as row 1 on screen.
        idleUntil { server.messagesOf(topic.id)[1].text == "Seven" }
        assertEquals("Seven", server.messagesOf(topic.id)[1].text)

        val report = menuAction(activity, 0, R.id.action_report)
        findEdit(report.window!!.decorView as ViewGroup).setText("spam")
        report.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { server.appeals.isNotEmpty() }
        // The appeal is stored as the message id and the reason, for example "12: spam" for
        // message 12.
        assertEquals(listOf("${server.messagesOf(topic.id)[0].id}: spam"), server.appeals)

        // Pinned to the info list and its author banned, as the server then also answers.
        menuAction(activity, 0, R.id.action_pin_information).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.chats[0].isInfoFavorites == 1 }
        menuAction(activity, 0, R.id.action_ban).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.chats[0].isBan == 1 }
        assertTrue(server.user("token-of-bob").banned && server.messagesOf(topic.id)[0].info)

        // Deleting row 1, Ann's own message, must leave only Bob's message, both on the server and
        // on screen.
        menuAction(activity, 1, R.id.action_delete_record).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.chats.size == 1 }
        assertEquals(1, server.messagesOf(topic.id).size)

        // Blocking Bob takes his messages off the list.
        menuAction(activity, 0, R.id.action_block_user).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.chats.isEmpty() }
        assertTrue(activity.chats.isEmpty())
    }

    /**
     * Depth-first search for the first EditText. A subtree without one throws inside runCatching
     * and is skipped. The whole call throws if there is no EditText anywhere.
     */
    private fun findEdit(group: ViewGroup): EditText = (0 until group.childCount).map { group.getChildAt(it) }
        .firstNotNullOf { it as? EditText ?: (it as? ViewGroup)?.let { g -> runCatching { findEdit(g) }.getOrNull() } }

    @Test
    fun searchAndTheFavouritesMenuOpenTheirListsInFavActivity() {
        val (_, activity) = openBobsTopic(own = "Shoes for the ten km")
        idleUntil { activity.chats.size == 2 }
        activity.chatList.findViewById<View>(R.id.bFav).performClick()
        idleUntil { activity.chats[0].isFavorite }

        // Submitting the query starts FavActivity with the results. Only Bob's message contains
        // "six", so Ann's is not expected.
        val search = activity.searchItem.actionView as android.widget.SearchView
        search.setQuery("six", true)
        val found = openFav(shadowOf(activity).nextStartedActivity)
        assertEquals(listOf("5 km at six?"), found.chatItems.map { (it as ObjChat).msg })

        shadowOf(activity).clickMenuItem(R.id.action_favorites)
        val faved = openFav(shadowOf(activity).nextStartedActivity)
        // The favourites list must hold just Bob's message, which was marked with the tap above.
        assertEquals(listOf("5 km at six?"), faved.chatItems.map { (it as ObjChat).msg })
    }

    @Test
    fun tappingANameShowsTheMembersProfileCard() {
        server.user("token-of-bob").apply { name = "Bob"; city = "Riga" }
        val (_, activity) = openBobsTopic()
        // The author name in the row opens a profile card filled from the server's user record.
        activity.chatList.findViewById<View>(R.id.chat_company_reply_author).performClick()
        val card = ShadowDialog.getLatestDialog()
        assertEquals("Bob", card.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Riga", card.findViewById<TextView>(R.id.tv_city).text.toString())
        assertEquals("ID: ${server.user("token-of-bob").id}", card.findViewById<TextView>(R.id.tv_user_id).text.toString())
    }

    /** A push as Firebase hands it to the app's messaging service; the service's work then runs. */
    private fun deliverPush(type: String) {
        // onMessageReceived is called directly on a created service. The service it starts is then
        // built from the recorded intent and run with startCommand, since Robolectric only records
        // started services.
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildService(RunMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("chat").addData("type", type).build())
        Robolectric.buildService(getChatData::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
    }

    @Test
    fun aPushPostsTheNewMessageOnTheChatChannelAndItsTapOpensTheTopic() {
        val topic = server.addTopic("token-of-bob", "Morning runs", "", false)
        server.addMessage("token-of-bob", topic.id, "5 km at six?")
        // The shadow keeps every posted notification, so single() also checks that one push posts
        // exactly one notification.
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        deliverPush("new_msg")
        idleUntil { manager.allNotifications.isNotEmpty() }
        val posted = manager.allNotifications.single()
        assertEquals("chat_notify", posted.channelId)
        assertEquals("Morning runs", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("5 km at six?", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The content intent is read through its shadow to check that it targets ChatActivity with
        // this topic's id.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(ChatActivity::class.java.name, tap.component!!.className)
        assertEquals(topic.id, tap.getIntExtra("id_post", -1))

        // The topics screen's bell: silent sends the next one to the muted channel, off stops them.
        val topics = Robolectric.buildActivity(PostActivity::class.java).setup().get()
        // Menu items 12 and 13 are expected to store GALARM as "0" and "-1"; the waits below treat
        // that value as the sign that the choice was saved.
        chooseChatSound(topics, 12)
        idleUntil { ChatConfig.getInstance().storage.getString("GALARM") == "0" }
        server.addMessage("token-of-bob", topic.id, "Or at seven")
        deliverPush("new_msg")
        // single() requires the second push to have taken the first one's place rather than added
        // another, now on the muted channel.
        idleUntil { manager.allNotifications.single().channelId == "chat_notify_mute" }
        assertEquals("Or at seven", manager.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        chooseChatSound(topics, 13)
        idleUntil { ChatConfig.getInstance().storage.getString("GALARM") == "-1" }
        // Clearing notifications means anything posted after this push would be new; the 1 s wait
        // only gives one a chance to appear.
        RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java).cancelAll()
        server.addMessage("token-of-bob", topic.id, "Or never")
        deliverPush("new_msg")
        idleUntil(1000) { manager.allNotifications.isNotEmpty() }
        assertTrue(manager.allNotifications.isEmpty())
    }

    private fun chooseChatSound(topics: PostActivity, item: Int) {
        shadowOf(topics).clickMenuItem(R.id.action_alarm)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    /**
     * Checks that the intent targets FavActivity, runs it and waits for chatItems to fill. A list
     * that stays empty ends the wait after 10 s.
     */
    private fun openFav(intent: Intent): FavActivity {
        assertEquals(FavActivity::class.java.name, intent.component!!.className)
        val fav = Robolectric.buildActivity(FavActivity::class.java, intent).setup().get()
        idleUntil { fav.chatItems != null && fav.chatItems.isNotEmpty() }
        return fav
    }
}
