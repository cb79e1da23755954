// Stand-in for com.github.siyamed.shapeimageview.RoundedImageView (shapeimageview, not served): an
// ImageView clipped to its outline.
package com.github.siyamed.shapeimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only outline clipping here; the library draws its own rounded corners.
        setClipToOutline(true);
    }
}
