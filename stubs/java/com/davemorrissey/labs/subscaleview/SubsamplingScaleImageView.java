// Stand-in for com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView (not served): Android's
// ImageView showing the image source (no tiling or zoom gestures).
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class SubsamplingScaleImageView extends ImageView {
    public static final int ORIENTATION_USE_EXIF = -1;
    public static final int ORIENTATION_0 = 0;
    private int orientation;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setImage(ImageSource source) {
        if (source.bitmap != null) {
            setImageBitmap(source.bitmap);
        } else {
            // Decoded from the source's stream, as the library does (not through ImageView's own uri loading).
            try (InputStream in = getContext().getContentResolver().openInputStream(source.uri)) {
                setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException | RuntimeException e) {
                setImageDrawable(null);
            }
        }
    }

    public void recycle() {
        setImageDrawable(null);
    }
}
