/*
 * Handles a press on a moderation dialog for one chat message, choosing the action by mode. Mode 0
 * queues banUser for the message's author. Mode 1 calls updateInfo on the activity's chat list,
 * and any other mode calls updateInfoAdmin. The pair must carry an ObjChat in data and a
 * ChatActivity in extra.
 */
package chat.listeners;

import android.content.DialogInterface;

import app.net.interceptors.ChatApiProvider;
import chat.listeners.MessageActions;
import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.ui.ChatActivity;

public final class BanClickListener implements DialogInterface.OnClickListener
{
	public final MessageActions pair;
	/**
	 * In mode 0 this is the ban length sent with banUser; in the other modes the same value is
	 * passed on as the state argument.
	 */
	public final int days;
	
	public final int mode;
	
	public BanClickListener(MessageActions pair, int days, int mode)
	{
		super();
		
		this.mode = mode;
		
		this.pair = pair;
		this.days = days;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, int which)
	{
		switch(this.mode)
		{
			case(0):
			{
				ChatActivity c = (ChatActivity)pair.extra;
				int id = ((ObjChat)pair.data).getIdUser();
				int days = this.days;
				// The callback (ChatActionCallback kind 0) gets the activity and the banned user's id,
				// so the response can mark that user's messages.
				ChatActionCallback step = new ChatActionCallback(c, id, 0);
				ChatApiProvider.getApi().banUser(c.installId, c.userToken, id, days).enqueue(step);
				break;
			}
			case(1):
			{
				ObjChat item = (ObjChat)pair.data;
				ChatActivity c = (ChatActivity)pair.extra;
				int state = days;
				ChatActivity.updateInfo(item, c.chats, c.chatList, state);	
				break;
			}
			default:
			{
				ObjChat item = (ObjChat)pair.data;
				ChatActivity c = (ChatActivity)pair.extra;
				int state = days;
				ChatActivity.updateInfoAdmin(item, c.chats, c.chatList, state);
			}
		}
	}
}
