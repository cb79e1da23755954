/*
 * Shares a loaded bitmap from PreviewActivity. It writes the image as share_image.png in the app's
 * external pictures directory, wraps the file in a FileProvider content Uri and opens a chooser
 * with a SEND intent. A write failure shows an error toast and stops before sharing, and the
 * load-failure and prepare events do nothing.
 */
package chat.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.chat.util.ChatSupport;
import images.ShareCallback;
import java.io.File;
import java.io.FileOutputStream;

import net.quavilin.chat.ui.PreviewActivity;
import net.quavilin.run.R;

public final class ShareImageCallback implements ShareCallback
{
	public final PreviewActivity activity;
	
	public ShareImageCallback(PreviewActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onLoadFailed()
	{
		
	}
	
	@Override
	public final void onBitmapLoaded(Bitmap b)
	{
		PreviewActivity activity = this.activity;
		File imagePath = null;
		try
		{
			imagePath = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image.png");
			FileOutputStream fos = new FileOutputStream(imagePath);
			// Quality 90 has no effect here, since PNG is lossless.
			b.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.close();
		} catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(activity.activity, ChatSupport.getLocalizedString(R.string.sit30_chat_error_has_occurred, "error_has_occurred"), Toast.LENGTH_LONG).show();
			return;
		}
		Uri uri = null;
		StringBuilder builder = new StringBuilder();
		// The authority is the package name plus .fileprovider and must match the provider
		// declared for the app, or getUriForFile throws.
		builder.append(activity.activity.getPackageName()); builder.append(".fileprovider");
		String authority = builder.toString();
		uri = FileProvider.getUriForFile(activity.activity, authority, imagePath);
		if (uri != null)
		{
			Intent intent = new Intent();
			intent.setAction("android.intent.action.SEND");
			intent.setType("image/*");
			// Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
			// content Uri.
			intent.addFlags(1);
			intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
			intent.putExtra("android.intent.extra.STREAM", uri);
			activity.startActivity(Intent.createChooser(intent, ChatSupport.getLocalizedString(R.string.sit30_chat_share_via, "share_via")));
		}
	}
	
	@Override
	public final void onPrepareLoad()
	{
		
	}
}
