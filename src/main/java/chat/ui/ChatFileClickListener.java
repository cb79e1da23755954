package chat.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import net.quavilin.chat.ui.PreviewActivity;

public final class ChatFileClickListener implements View.OnClickListener {
    // 1 = image preview, any other value opens the file in the web PDF viewer
    public final int type;
    public final ChatAdapter holder;
    
    public ChatFileClickListener(ChatAdapter holder, int type) {
        this.type = type;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                // The tag must be a ChatItemTag. Its path, encoded but for ":" and "/", is the viewer's file
                // parameter, and the page is opened as text/html by whichever app handles that.
                Uri webPage = Uri.parse(
                    "https://files.example/w/pdfjs/web/viewer.html?file=" + Uri.encode(((ChatItemTag) v.getTag()).path, ":/"));
                Intent webIntent = new Intent(Intent.ACTION_VIEW).
                                   setDataAndType(webPage, "text/html");
                holder.context.startActivity(webIntent);
                break;
                
            case 1:
                // These extra names are what PreviewActivity receives, and "avatar" is always 0
                // from this path.
                Intent intent = new Intent(holder.context, PreviewActivity.class);
                
                // get current tag
                ChatItemTag iTag = (ChatItemTag) v.getTag();
                String id = iTag.id;
                String img_chat_min = iTag.path;
                String title = iTag.title;
                String imgUrl = iTag.imageUrl;
                Log.d("TAG", "iTag_image = " + img_chat_min);
                intent.putExtra("id", id);
                intent.putExtra("img_chat_min", img_chat_min);
                intent.putExtra("title", title);
                intent.putExtra("avatar", 0);
                intent.putExtra("img_url", imgUrl);
                holder.context.startActivity(intent);
                break;
                
            default:
                // Same as case 0: every type other than 1 opens the web viewer.
                Uri webPage2 = Uri.parse(
                    "https://files.example/w/pdfjs/web/viewer.html?file=" + Uri.encode(((ChatItemTag) v.getTag()).path, ":/"));
                Intent webIntent2 = new Intent(Intent.ACTION_VIEW).
                                    setDataAndType(webPage2, "text/html");
                holder.context.startActivity(webIntent2);
                break;
                
        }
    }
}
