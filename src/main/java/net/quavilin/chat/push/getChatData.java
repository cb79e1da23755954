package net.quavilin.chat.push;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;
import app.chat.util.ChatSupport;
import app.chat.util.ChatUtils;
import app.net.interceptors.ChatApiProvider;
import app.notify.ChatNotificationReceiver;

import f4.j_2;
import f4.j_2.GenericWorkItem;
import net.quavilin.chat.model.ObjNotyfs;
import net.quavilin.run.R;

public class getChatData extends j_2 {
	public String title = "";
	public String msg = "";
	public int postId = -1;
	public String imageUrl = "";
	public Boolean isAdmin;
	public Boolean isPro;
	public getChatData receiver;
	public String postMessage = "";
	public Boolean isModerator;

	public static final int NO_ID = 0;
	private static final String ACTION_NEW_CHAT = "net.quavilin.calories.newchat";


	/**
	 * A SecurityException from the parent is swallowed and turned into null, so callers of a()
	 * must handle a null holder.
	 */
	@Override
	public final GenericWorkItem a() {
		try {
			return super.a();
		} catch (SecurityException e) {
			return null;
		}
	}

	/**
	 * Sends ordered broadcast to notify listeners of new chat msg
	 */
	public final void sendNewChatBroadcast(int chatId, String senderName, String chatTitle, String chatMessage, int postId, String postMessage, boolean isAdmin, boolean isModerator, int notificationType) {
		// Only id_post and is_admin travel in the intent. The other arguments reach only
		// ChatNotificationReceiver, which runs last, after every other receiver of this ordered
		// broadcast, starting from RESULT_OK. No receiver permission is required.
		Intent intent = new Intent(ACTION_NEW_CHAT);
		intent.putExtra("id_post", postId);
		intent.putExtra("is_admin", isAdmin);
		sendOrderedBroadcast(intent, null, new ChatNotificationReceiver(this, chatId, senderName, chatTitle, chatMessage, postId, postMessage, isAdmin, isModerator, notificationType), null, Activity.RESULT_OK, null, null);
	}

	/**
	 * The push's work (RunMessagingService starts it): FOO asks the chat server for the new messages of the
	 * topics this device follows and announces each; LIKE and MY ask for the one message the push names
	 * (MeMessageCallback announces it).
	 */
	@Override
	protected void onHandleWork(Intent intent) {
		String install = ChatUtils.getInstanceId(this);
		String token = ChatUtils.loadAuthToken();
		if ("com.sit.sit30.services.action.FOO".equals(intent.getAction())) {
			ChatApiProvider.getApi().get_notyfs_chat(install, token).enqueue(new ApiCallback<List<ObjNotyfs>>() {
				@Override
				public void onResponse(ApiCall<List<ObjNotyfs>> call, ApiResponse<List<ObjNotyfs>> response) {
					if (response.body == null) {
						return;
					}
					for (ObjNotyfs n : response.body) {
						String text = n.getMsg();
						// An image message without text gets the same placeholder as a message named by the push.
						if (text.equals("") && (n.getTip() == 4 || n.getTip() == 3)) {
							text = "(" + ChatSupport.getLocalizedString(R.string.sit30_chat_image, "image") + ")";
						}
						sendNewChatBroadcast(n.getIdChat(), n.getName(), n.getTitle(), text, n.getIdPost(), n.getPostMsg(),
								n.getIsAdmin() == 1, n.getIsModerator() == 1, 1);
					}
				}
			});
			return;
		}
		String idChat = intent.getStringExtra("com.sit.sit30.services.extra.ID_CHAT");
		ChatApiProvider.getApi().get_notyf_me_chat(install, token, Integer.parseInt(idChat)).enqueue(new MeMessageCallback(this));
	}
}
