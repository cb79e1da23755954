/*
 * Carries out a confirmed chat dialog action by mode. Modes 0 and 1 queue editMessageChat from a
 * ChatActivity or a FavActivity, and mode 2 queues delPost from PostActivity. Other modes queue
 * sendAppeal about a message and then cancel the dialog. Each reply goes to the callback object
 * built in that branch.
 */
package chat.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import app.chat.util.ChatUtils;
import app.net.interceptors.ChatApiProvider;

import report.ReportDialog;
import app.callbacks.SimpleCallback;
import holders.ChatHolder;
import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.PostsDatum;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;
import net.quavilin.chat.ui.PostActivity;

/**
 * Mode fixes what first and second hold. In mode 0 they are a MessageActions and an EditText, in mode
 * 1 a ChatHolder and an EditText, in mode 2 a ChatDialogClickListener and a PostsDatum, and
 * otherwise a ReportDialog and an ObjChat.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener
{
	public final int mode;
	public final Object first;
	public final Object second;
	
	public DialogClickListener(int mode, Object first, Object second)
	{
		this.mode = mode;
		this.first = first; this.second = second;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, int which)
	{
		switch (mode)
		{
			case 0:
				final MessageActions pair = (MessageActions)this.first;
				String text0 = ((EditText)this.second).getText().toString();
				// The ChatHolder passed as callback gets the activity, the edited ObjChat, the new
				// text and code 21, where the FavActivity branch uses 23.
				ChatHolder del_msg = new ChatHolder(((ChatActivity)pair.extra), (ObjChat)pair.data, text0, 21);
				ChatApiProvider.getApi().editMessageChat(((ChatActivity)pair.extra).installId, ((ChatActivity)pair.extra).userToken, ((ObjChat)pair.data).getId(), text0).enqueue(del_msg);
				break;
			case 1:
				ChatHolder tag = (ChatHolder)this.first;
				String text1 = ((EditText)this.second).getText().toString();
				ChatHolder del_msg1 = new ChatHolder(((FavActivity)tag.activity), (ObjChat)tag.chat, text1, 23);
				// FavActivity sends its login and token where ChatActivity sends installId and
				// userToken.
				ChatApiProvider.getApi().editMessageChat(((FavActivity)tag.activity).login, ((FavActivity)tag.activity).token, ((ObjChat)tag.chat).getId(), text1).enqueue(del_msg1);
				break;
			case 2:
				ChatDialogClickListener wrapper = (ChatDialogClickListener)this.first;
				PostsDatum item = (PostsDatum)this.second;
				
				String signature0 = PostActivity.signatureText;
				DeletePostCallback del_post_callback = new DeletePostCallback((PostActivity)wrapper.owner, item);
				ChatApiProvider.getApi().delPost(((PostActivity)wrapper.owner).appKey, ((PostActivity)wrapper.owner).deviceId, item.getId()).enqueue(del_post_callback);
				break;
			default:
				// The id, author id, name, text and date of the message all go with the appeal,
				// next to the text typed in the dialog.
				ObjChat item0 = (ObjChat)this.second;
				int id = item0.getId();
				int idUser = item0.getIdUser();
				String name = item0.getName();
				String msg = item0.getMsg();
				String dt = item0.getDt();
				
				ReportDialog helper = (ReportDialog)this.first;
				EditText edit = (EditText)helper.primary;
				String text = edit.getText().toString();
				// Unlike the edit modes, credentials come from ChatUtils: the instance id is
				// derived from the helper's context and the auth token is loaded from storage.
				String instanceId = ChatUtils.getInstanceId((Context)helper.secondary);
				String authToken = ChatUtils.loadAuthToken();
				
				SimpleCallback cb = new SimpleCallback(25);
				ChatApiProvider.getApi().sendAppeal(instanceId, authToken, id, idUser, name, msg, dt, text).enqueue(cb);
				// Only this branch cancels the dialog itself.
				dialog.cancel();	
		}
	}
}
