/*
 * Opens the image preview screen when a chat image is tapped. The tapped view's tag must be a
 * ChatItemTag; its id, path, title and image URL go into the Intent with the holder's two
 * permission flags and the tip and images values fixed when the listener was built.
 */
package chat.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import net.quavilin.chat.ui.PreviewActivity;

public final class ChatImagePreviewClickListener implements View.OnClickListener {
    public final ChatAdapter holder;
    public final int tip;
    public final String images;
    
    public ChatImagePreviewClickListener(ChatAdapter holder, int tip, String images) {
        this.holder = holder;
        this.tip = tip;
        this.images = images;
    }
    
    @Override
    public void onClick(View v) {
        // get current tag
        ChatItemTag iTag = (ChatItemTag) v.getTag();
        String id = iTag.id;
        String img_chat_min = iTag.path;
        String imgUrl = iTag.imageUrl;
        
        Intent intent = new Intent(holder.context, PreviewActivity.class);
        Log.d("TAG", "iTag_image = " + img_chat_min);
        // holder.canModerate is sent under "mThisIsAdmin" and holder.showInfo under
        // "mIsModerator"; the receiving screen reads them by these keys.
        intent.putExtra("mThisIsAdmin", holder.canModerate);
        intent.putExtra("mIsModerator", holder.showInfo);
        intent.putExtra("id", id);
        intent.putExtra("img_chat_min", img_chat_min);
        intent.putExtra("title", iTag.title);
        intent.putExtra("avatar", 0);
        intent.putExtra("img_url", imgUrl);
        intent.putExtra("tip", tip);
        intent.putExtra("images", images);
        holder.context.startActivity(intent);
    }
}
