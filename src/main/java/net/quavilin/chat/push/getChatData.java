package net.quavilin.chat.push;

import android.app.Activity;
import android.content.Intent;

import app.dispatch2.DispatchHolder;

import app.notify.ChatNotificationReceiver;

import f4.j_2;

public class getChatData extends j_2 {
	public String title = "";
	public String msg = "";
	public int postId = -1;
	public String imageUrl = "";
	public Boolean isAdmin;
	public Boolean isPro;
	public getChatData receiver;

	public static final int NO_ID = 0;
	private static final String ACTION_NEW_CHAT = "net.quavilin.calories.newchat";


	/**
	 * A SecurityException from the parent is swallowed and turned into null, so callers of a()
	 * must handle a null holder.
	 */
	@Override
	public final DispatchHolder a() {
		try {
			return super.a();
		} catch (SecurityException e) {
			return null;
		}
	}

	/**
	 * Sends ordered broadcast to notify listeners of new chat msg
	 */
	public final void sendNewChatBroadcast(int isClientPost, String title, String msg, String imgChatMin, int postId, String nameSubTitle, boolean isAdmin, boolean is_edit_user_moderator, int is_secret_chat) {
		// Only id_post and is_admin travel in the intent. The other arguments reach only
		// ChatNotificationReceiver, which runs last, after every other receiver of this ordered
		// broadcast, starting from RESULT_OK. No receiver permission is required.
		Intent intent = new Intent(ACTION_NEW_CHAT);
		intent.putExtra("id_post", postId);
		intent.putExtra("is_admin", isAdmin);
		sendOrderedBroadcast(intent, null, new ChatNotificationReceiver(this, isClientPost, title, msg, imgChatMin, postId, nameSubTitle, isAdmin, is_edit_user_moderator, is_secret_chat), null, Activity.RESULT_OK, null, null);
	}

}
