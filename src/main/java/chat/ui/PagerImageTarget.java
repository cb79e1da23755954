/*
 * Receives the result of one image load for an ImagePagerFragment page. While loading, the
 * progress bar is visible and the image view hidden. On success the bitmap goes into the zoomable
 * view and the two switch places. On failure the progress bar stays up and a message bar appears
 * in the page's coordinator layout, with an action built from this target.
 */
package chat.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.datepicker.l;

import net.quavilin.run.R;

import bars.MessageBar;
import images.ShareCallback;
import app.chat.util.ChatSupport;
import app.chat.util.ChatUtils;

public final class PagerImageTarget implements ShareCallback {

    public final ProgressBar progressBar;
    public final ImagePagerFragment fragment;
    public final SubsamplingScaleImageView imageView;
    /**
     * Kept only so that a failed load can write the URL to the debug log.
     */
    public final String path;
    public final CoordinatorLayout layout;

    public PagerImageTarget(final ImagePagerFragment fragment, final SubsamplingScaleImageView imageView, final ProgressBar progressBar, final String path, final CoordinatorLayout layout) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.path = path;
        this.layout = layout;
    }

    @Override
    public final void onPrepareLoad() {
        ChatUtils.logDebug("ImagesPagerAdapterFragment", "Picasso onPrepareLoad");
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap) {
        ChatUtils.logDebug("ImagesPagerAdapterFragment", "Picasso onBitmapLoaded");
        // The image view is made visible and the spinner hidden before the bitmap is set, which
        // reverses the state onCreateView sets up.
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        imageView.setImage(ImageSource.bitmap(bitmap));
    }

    @Override
    public final void onBitmapFailed() {
        ChatUtils.logDebug("ImagesPagerAdapterFragment", "Picasso onBitmapFailed");
        ChatUtils.logDebug("ImagesPagerAdapterFragment", "LoadImage2 = " + path);

        // The text comes from a string resource, with a key string passed alongside it to
        // getLocalizedString.
        final MessageBar snackbar = MessageBar.make(layout,
                ChatSupport.getLocalizedString(R.string.sit30_chat_loading_error, "loading_error"));
        // The action's listener is built from this target and the number 4, so it can reach this
        // page's fragment, views and path.
        snackbar.setAction(ChatSupport.getLocalizedString(R.string.sit30_chat_return_snackbar, "return_snackbar"), new l(PagerImageTarget.this, 4));
        snackbar.show();
    }
}
