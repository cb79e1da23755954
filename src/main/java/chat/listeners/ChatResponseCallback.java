/*
 * Reacts by mode to the reply of a chat API request. Mode 0 reads an ObjChat0 body; when it
 * carries a post id, it opens ChatActivity for that post with the payload ObjChat's name as title
 * and the admin and moderator flags as extras. Other modes, including mode 2 from the no-argument
 * constructor, treat the payload as a new user name; on success they save it and copy the flags to
 * PostActivity's static fields.
 */
package chat.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;
import app.chat.util.ChatUtils;
import app.chat.util.ChatSupport;
import messages.MessageUtils;
import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.PostActivity;
import net.quavilin.run.R;

import okhttp3.Response;

public final class ChatResponseCallback implements ApiCallback
{
	public final int mode;
	
	public Object payload;
	
	public boolean isAdmin;
	public boolean isModerator;
	
	public Object context;
	
	public ChatResponseCallback() { mode = 2; }
	
	public ChatResponseCallback(Context context, Object instance, boolean isAdmin, boolean isModerator, int mode)
	{
		this.mode = mode;
		this.context = context;
		this.payload = instance;
		this.isAdmin = isAdmin;
		this.isModerator = isModerator;
	}
	
	@Override
	public void onResponse(ApiCall call, ApiResponse response)
	{
		switch(this.mode)
		{
			case(0):
			{
				Context context = (Context)this.context;
				Response raw = response.raw;
				Object body = response.body;
				// The do-while(false) lets each break skip the remaining checks as one early exit.
				do{
					// When raw.isSuccessful() is false, mode 0 ends without any message.
					if(!raw.isSuccessful())
					{
						break;
					}
					ObjChat0 post = (ObjChat0) body;
					// A nonzero code shows the server's error text in a long toast and returns
					// without opening any activity.
					if (post.getCode() != 0)
					{
						Toast.makeText(context, "" + post.getError(), Toast.LENGTH_LONG).show();
						return;
					}
					// The null check shows getIdPost returns a boxed value, so a missing post id
					// skips opening the chat instead of failing when unboxed below.
					if (post.getIdPost() != null)
					{
						int idPost = post.getIdPost();
						Intent intent = new Intent(context, ChatActivity.class);
						intent.putExtra("title", ((ObjChat) this.payload).getName());
						intent.putExtra("id_post", idPost);
						intent.putExtra("post_msg", "");
						intent.putExtra("is_admin", this.isAdmin);
						intent.putExtra("is_moderator", this.isModerator);
						context.startActivity(intent);
					}
				} while(false);
				break;
			}
			default:
			{
				Context ct = (Context)this.context;
				ApiResponse conc = response;
				Object body = conc.body;
				ChatUtils.logDebug("PostActivity", "setUserData0 " + String.valueOf((ObjChat0)body));
				Response raw = conc.raw;
				do
				{
					// An HTTP failure and a nonzero reply code both end in the same
					// failed-change-data message, and my_name is left unwritten.
					if(!raw.isSuccessful())
					{
						MessageUtils.showMessage("failed_change_data", R.string.sit30_chat_failed_change_data, ct, 0);
						break;
					}
					ObjChat0 reply = (ObjChat0)body;
					if (reply.getCode() != 0)
					{
						MessageUtils.showMessage("failed_change_data", R.string.sit30_chat_failed_change_data, ct, 0);
						break;
					}
					ChatUtils.logDebug("PostActivity", "setUserData1 " + reply.toString());
					String name = (String) this.payload;
					ChatSupport.writeSetting("my_name", name);
					PostActivity.showWeight = this.isAdmin;
					PostActivity.showHeight = this.isModerator;
					MessageUtils.showMessage("data_saved_successfully", R.string.sit30_chat_data_saved_successfully, ct, 0);	
				} while(false);
			}
		}
	}
	
	@Override
	public void onFailure(ApiCall call, Throwable throwable)
	{
		switch(mode)
		{
			case(0):
				Context context = (Context)this.context;
				StringBuilder sb = new StringBuilder();
				// Appending to an empty prefix turns a null throwable message into the text null
				// instead of failing.
				sb.append(""); sb.append(throwable.getMessage());
				String ms = sb.toString();
				Toast.makeText(context, ms, Toast.LENGTH_LONG).show();
				break;
			default:
				Context ct0 = (Context)this.context;
				MessageUtils.showMessage("failed_change_data", R.string.sit30_chat_failed_change_data, ct0, 0);
				break;
		}
	}
}
