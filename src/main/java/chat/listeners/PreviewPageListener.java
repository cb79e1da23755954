/*
 * Keeps a PreviewActivity in step with its pager. When a page is selected, the progress label is
 * cleared and set to path, and the activity's imageUrl becomes the path of the image at that
 * position. Scroll events are ignored.
 */
package chat.listeners;

import app.chat.util.ChatUtils;
import app.chat.util.ChatSupport;
import net.quavilin.chat.model.ObjImages;
import net.quavilin.chat.ui.PreviewActivity;
import pager.ViewPagerListener;
import progress.ProgressHolder;

public final class PreviewPageListener implements ViewPagerListener
{
	public final PreviewActivity activity;
	public final ProgressHolder progressView;
	public final String path;
	
	public PreviewPageListener(PreviewActivity activity, ProgressHolder progressView, String path)
	{
		this.activity = activity;
		this.progressView = progressView;	
		this.path = path;
	}
	
	@Override
	public final void onPageScrolled(float f, int i0) {}
	
	@Override
	public final void onPageScrollStateChanged(int i0) {}
	
	@Override
	public final void onPageSelected(int position)
	{
		ProgressHolder progressView = this.progressView;
		if (progressView != null) progressView.setText("");
		// path here is the field, read before the local variable of the same name below shadows
		// it.
		ChatSupport.setTextIfPresent(progressView, path);
		PreviewActivity activity = this.activity;
		ChatUtils.logDebug("PreviewActivity", "FILE_IMAGES = " + ((ObjImages) activity.images.get(position)).getPath());
		String path = ((ObjImages) activity.images.get(position)).getPath();
		activity.imageUrl = path;
	}
}
