/*
 * Shows one image of a swipeable image set, full screen and zoomable. onCreate reads the page
 * number and the list of image paths from the fragment arguments. It fills a static list of
 * ObjImages only when that list is still null, so every later instance reuses the list built by
 * the first. onCreateView picks that page's path, shows a progress bar and hands a
 * PagerImageTarget to ImageLoader, which swaps in the image when loading ends.
 */
package chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

import net.quavilin.chat.model.ObjImages;
import net.quavilin.run.R;

import app.dispatch3.FragmentRef;
import images.ImageLoader;
import support.AppSettings;

public class ImagePagerFragment extends FragmentRef {

    public int pageNumber;
    public ArrayList<String> imagePaths;
    /**
     * Static, so it is shared by every instance and outlives any one fragment. It is only ever
     * filled while it is null.
     */
    public static List<ObjImages> cachedImages;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        final Bundle arguments = this.arguments;

        if (arguments != null) {
            pageNumber = arguments.getInt("arg_page_number");

            imagePaths = arguments.getStringArrayList("arg_image_paths");

            // Once this list exists, paths passed to later fragments are ignored; a new set of
            // images needs this field to be null again first.
            if (cachedImages == null && imagePaths != null) {
                cachedImages = new ArrayList<>();

                for (String item : imagePaths) {
                    final ObjImages objImages = new ObjImages();

                    objImages.setPath(item);
                    cachedImages.add(objImages);
                }
            }
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container) {
        // Sets a boolean flag in AppSettings to TRUE each time a page view is created.
        AppSettings.setFlag("OnlineTur.ru", Boolean.TRUE);
        View rootView = inflater.inflate(R.layout.sit30_chat_pager_image_item, container, false);
        CoordinatorLayout frameLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) rootView.findViewById(R.id.imageView);
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        TextView txDate = (TextView) rootView.findViewById(R.id.txDate);

        txDate.setVisibility(View.GONE);

        String mImagesUrl = "";

        // An index past the end leaves the URL empty. For example, pageNumber 5 with three cached
        // images skips this block.
        if (cachedImages != null && pageNumber < cachedImages.size() && cachedImages.get(pageNumber) != null) {
            try {
                // A negative pageNumber passes the size check but makes get throw. The catch then
                // falls back to the first image, so page -1 of three images shows image 0.
                mImagesUrl = cachedImages.get(pageNumber).getPath();
            } catch (Exception e) {
                if (cachedImages.size() > 0) {
                    mImagesUrl = cachedImages.get(0).getPath();
                }
            }
        }

        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The target is stored as the view's tag so that something keeps a reference to it while
        // the load runs.
        final PagerImageTarget target = new PagerImageTarget(this, imageView, progressBar, mImagesUrl, frameLayout);

        imageView.setTag(target);
        ImageLoader.get().load(mImagesUrl).into(target);
        return rootView;

    }
}
