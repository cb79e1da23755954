/*
 * Runs one of two background jobs, selected by which constructor built the task. The upload kind
 * takes a local image path and posts it as a multipart request to the chat API's setphoto
 * endpoint, with the URL-encoded install id, auth token and path. It decides success from the JSON
 * "code" field, then shows a success or failure message on the UI thread. The icon kind loads a
 * drawable for a MenuEntry through a weakly held context and sets it on the EmojiImageView if that
 * view still exists. The state field carries the upload outcome from doInBackground to
 * onPostExecute.
 */
package chat.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.vanniktech.emoji.EmojiImageView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.chat.util.ChatUtils;
import app.chat.util.ChatConfig;
import app.menu.MenuEntry;
import messages.MessageUtils;
import base.ContextHolder2;
import http.HttpRequest;
import net.quavilin.run.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class AvatarTask extends AsyncTask {
    
    /**
     * Set by the constructor: 0 for the avatar upload, 1 for menu icon loading. doInBackground,
     * onPostExecute and onPreExecute all branch on it.
     */
    public final int kind;
    /**
     * For uploads this holds a status string written in doInBackground and read in onPostExecute:
     * "" before start, "1" while nothing has failed, "-1" after any failure. For icons it holds a
     * WeakReference to the view's Context.
     */
    public Object state;
    /**
     * Held weakly, so the task never keeps the view or holder alive; callers of get() must handle
     * null.
     */
    public final WeakReference targetRef;
    
    public AvatarTask(final EmojiImageView view) {
        super();
        kind = 1;
        targetRef = new WeakReference(view);
        state = new WeakReference(view.getContext());
    }
    
    public AvatarTask(final ContextHolder2 holder) {
        super();
        kind = 0;
        state = "";
        targetRef = new WeakReference(holder);
    }
    
    @Override
    public final Object doInBackground(final Object[] args) {
        
        switch (kind) {
            
            case 0: {
                // Kind 0 expects execute to receive a String[] whose first element is the local
                // image path.
                String avatarFile = (String) ((String[]) args)[0];
                // The upload is marked successful up front, and any later failure overwrites this
                // with "-1".
                state = "1";
                String address = ChatConfig.getInstance().baseUrl;
                String instanceId = ChatUtils.getInstanceId(ChatUtils.requireContext());
                String authToken = ChatUtils.loadAuthToken();
                
                try {
                    instanceId = URLEncoder.encode(instanceId, "UTF8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                
                try {
                    authToken = URLEncoder.encode(authToken, "UTF8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                
                File uploadFile = new File((String) ((String[]) args)[0]);
                
                try {
                    // The name field carries the whole path encoded, so "/sdcard/a b.jpg" becomes
                    // "%2Fsdcard%2Fa+b.jpg". The File attached below was built earlier from the
                    // raw path.
                    avatarFile = URLEncoder.encode(avatarFile, "UTF8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                
                String requestURL = address + "/api/chat_v1/setphoto.php";
        
                try {
                    HttpRequest multipart = new HttpRequest(requestURL);
                    multipart.setHeader("User-Agent", "CodeJava");
                    multipart.setHeader("Test-Header", "Header-Value");

                    multipart.addParam("android_id_install", instanceId);
                    multipart.addParam("token", authToken);
                    multipart.addParam("name", avatarFile);
                    multipart.addParam("tip", "1");

                    multipart.attachFile(uploadFile);
                    // The response arrives as a list of lines, which are joined with no separator
                    // before JSON parsing.
                    ArrayList response = multipart.readResponse();
                    
                    StringBuilder textValue = new StringBuilder();
                    
                    for (final Object line : response) {
                        textValue.append((String) line);
                    }

                    ChatUtils.logDebug("PostActivity", "response = " + textValue);
                    
                    try {
                        JSONObject json = new JSONObject(textValue
                                .toString());
                        String result = json.getString("code").toString();
                        // Only a JSON "code" of "0" counts as success. Any other code, unparsable
                        // text or a missing "code" field sets "-1".
                        if (result.equals("0")) {
                            ChatUtils.logDebug("PostActivity", "Успешно!!! " );
                        } else {
                            state = "-1";
                        }
                    } catch (JSONException e) {
                        state = "-1";
                        e.printStackTrace();
                    }
                    
                } catch (IOException e) {
                    // Network or file errors also mark failure; the message is only logged, and
                    // the user sees the generic failure text.
                    state = "-1";
                    ChatUtils.logDebug("PostActivity", "ERROR PHOTO: " + e.getMessage() );
                }
                
                return null;
            }
            
            default: {
                final MenuEntry[] entries = (MenuEntry[])args;
                final Context context = (Context) ((WeakReference) state).get();
                // Skips the load when the context has been collected or the task cancelled. It
                // returns null, so onPostExecute sets nothing.
                if (context != null && !isCancelled()) {
                    // Only the first MenuEntry in the arguments is used.
                    return   entries[0].loadDrawable(context);
                }
                return null;
            }
            
        }
    }
    
    @Override
    public final void onPostExecute(final Object drawable) {
        
        switch (kind) {
            
            case 0: {
                super.onPostExecute((Void) drawable);
                // The holder passed to the upload constructor is read back as the Context for the
                // message. If it has been collected, no message appears.
                Context context = (Context) targetRef.get();
                // "1" here means every step in doInBackground succeeded; "-1" shows the failure
                // message.
                if (((String) state).equals("1")) {
                    if (context != null) {
                        MessageUtils.showMessage("avatar_changed_successfully", R.string.sit30_chat_avatar_changed_successfully, context, 1);
                    }
                } else if (context != null) {
                    MessageUtils.showMessage("failed_change_avatar", R.string.sit30_chat_failed_change_avatar, context, 1);
                }
                break;
            }
            
            default: {
                final Drawable drawable0 = (Drawable) drawable;
                // Cancellation is checked again, since cancel may have been called while the
                // drawable was loading.
                if (!isCancelled() && drawable0 != null) {
                    ImageView imageView = (ImageView) (targetRef.get());
                    if (imageView != null) {
                        imageView.setImageDrawable(drawable0);
                    }
                }
            }
            
        }
    }
    
    @Override
    public void onPreExecute() {
        
        // Both kinds only run the base AsyncTask behaviour.
        switch (kind) {
            
            case 0: {
                super.onPreExecute();
                break;
            }
            
            default: {
                super.onPreExecute();
                break;
            }
            
        }
    }
    
}
