package chat.listeners

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.chat.util.ChatUtils
import com.davemorrissey.labs.subscaleview.ImageSource
import images.ImageRequest
import net.quavilin.chat.ui.PreviewActivity

/**
 * PreviewActivity's answer to loading an image already in the cache (moved from app.dispatch2.DispatchHolder
 * kind 17): shows it; a failure does nothing.
 */
class CachedImageCallback(val primary: PreviewActivity, val secondary: ImageView) : ImageRequest.Callback {
    override fun onSuccess() {
        ChatUtils.log("TAG", "onSuccess = from file ")
        val activity = this.primary
        // The image view's drawable must already be a BitmapDrawable, or the cast throws.
        activity.bitmap = (this.secondary.drawable as BitmapDrawable).bitmap
        activity.imageView.setImage(ImageSource.bitmap(activity.bitmap))
    }

    override fun onError(e: Exception?) {
    }
}
