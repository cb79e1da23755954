/*
 * Handles a press on a chat dialog by mode. Mode 0 queues delItemChat for the item's own id, and
 * any other mode queues blockUser for the item's author with state 1. The ObjChat comes from
 * pair.data and the ChatActivity from pair.extra; the activity's installId and userToken go with
 * each request.
 */
package chat.listeners;

import android.content.DialogInterface;

import app.net.interceptors.ChatApiProvider;
import chat.listeners.MessageActions;
import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.ui.ChatActivity;

public final class BlockClickListener implements DialogInterface.OnClickListener
{
	public final int mode;
	public final MessageActions pair;
	
	public BlockClickListener(MessageActions pair, int mode)
	{
		this.mode = mode;
		this.pair = pair;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, int which)
	{
		switch(this.mode)
		{
			case 0:
			{
				ChatActivity c = (ChatActivity) this.pair.extra;
				int id = ((ObjChat)pair.data).getId();
				c.indexOfChat(id);
				// The delete reply goes to ChatActionCallback kind 1 with the item id, while the
				// block branch uses a SyncContinuation instead.
				ChatActionCallback callback = new ChatActionCallback(c, id, 1);
				ChatApiProvider.getApi().delItemChat(c.installId, c.userToken, id).enqueue(callback);
				break;
			}
			default:
			{
				ChatActivity c = (ChatActivity) this.pair.extra;
				int id = ((ObjChat)pair.data).getIdUser();
				int state = 1;
				SyncContinuation step = new SyncContinuation(c, id, 0);
				ChatApiProvider.getApi().blockUser(c.installId, c.userToken, id, state).enqueue(step);	
			}
		}
	}
}
