/*
 * An ImageSpan that keeps its drawable vertically centred on the text. getSize widens the line's
 * font metrics when the drawable is taller than the text, and draw then places the drawable around
 * the midpoint between ascent and descent. The drawable's bounds must be set beforehand, since
 * both methods take the size from getBounds().
 */
package auth;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class ImageCenteredSpan extends ImageSpan {
    // Draws the drawable centered on the middle of the text line
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // save and restore undo the translate, so later drawing on the same canvas is not shifted.
        canvas.save();
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // ascent is negative: with baseline y=100, ascent -20 and descent 6, the centre is 100 +
        // (-14/2) = 93.
        float centerY = y + ((fontMetricsInt.descent + fontMetricsInt.ascent) / 2.0f);
        canvas.translate(x, centerY - (drawable.getBounds().height() / 2.0f));
        drawable.draw(canvas);
        canvas.restore();
    }

    // Grows the line metrics so that a drawable taller than the text still fits
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Rect bounds = getDrawable().getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            // Half the excess height goes above and half below. A 30px drawable over text from
            // ascent -20 to descent 6 (height 26) gives extra 2, so ascent becomes -22 and descent
            // 8. A drawable no taller than the text gives 0 and keeps the paint's metrics.
            int extra = Math.max(0, (bounds.height() - (paintMetrics.descent - paintMetrics.ascent)) / 2);
            int ascent = paintMetrics.ascent - extra;
            fontMetricsInt.top = ascent;
            fontMetricsInt.ascent = ascent;
            int descent = paintMetrics.descent + extra;
            fontMetricsInt.bottom = descent;
            fontMetricsInt.descent = descent;
        }
        // The span advances the text by the drawable's width, whatever the metrics.
        return bounds.width();
    }

    public ImageCenteredSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
