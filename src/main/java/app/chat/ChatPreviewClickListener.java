/*
 * Opens a chat member's avatar full screen. On a click it wraps the stored url in a single
 * ObjImages entry, turns that one-item list into JSON with Gson, and starts PreviewActivity with
 * it, the member's id and name, and the fixed avatar and tip flags.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.Collections;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjImages;
import net.quavilin.chat.ui.PreviewActivity;

/**
 * The profile card's avatar: opens it full screen in PreviewActivity, as an avatar (no share button), as a
 * one-image gallery.
 */
public final class ChatPreviewClickListener implements View.OnClickListener {
    public final Context context;
    public final ObjChat chat;
    public final String url;

    public ChatPreviewClickListener(Context context, ObjChat chat, String url) {
        this.context = context;
        this.chat = chat;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        ObjImages image = new ObjImages();
        image.setPath(url);
        // The same url goes in twice, as img_chat_min and as the gallery's only path, and the
        // numeric user id is sent as a string.
        context.startActivity(new Intent(context, PreviewActivity.class)
                .putExtra("id", String.valueOf(chat.getIdUser()))
                .putExtra("img_chat_min", url)
                .putExtra("title", chat.getName())
                .putExtra("avatar", 1)
                .putExtra("tip", 3)
                .putExtra("images", new Gson().toJson(Collections.singletonList(image))));
    }
}
