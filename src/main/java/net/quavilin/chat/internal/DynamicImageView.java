/*
 * An image view whose measured height follows the drawable's aspect ratio at the given width,
 * clipped to the outline a CornerOutlineProvider builds; setCornerRadius stores a radius and
 * requests a new outline.
 */
package net.quavilin.chat.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import outline.CornerOutlineProvider;

import com.github.siyamed.shapeimageview.RoundedImageView;

public class DynamicImageView extends RoundedImageView {
    /**
     * Writing this public field directly does not call invalidateOutline, so the outline refreshes
     * only through setCornerRadius.
     */
    public float cornerRadius = 10; // Set your default/initial corner radius here

    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOutlineProvider(new CornerOutlineProvider(this, 1));
        setClipToOutline(true);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The width spec's size is used whatever its mode and the height rounds up: width 300
            // with a 200x100 drawable gives ceil(300*100/200) = 150.
            int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setCornerRadius(final float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateOutline();
    }


}
