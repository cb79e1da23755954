/*
 * A URLSpan that keeps the styling and click handling of the base class but draws the link without
 * an underline.
 */
package auth;

import android.text.TextPaint;
import android.text.style.URLSpan;

public final class PlainUrlSpan extends URLSpan {
    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Must come after the super call, which sets the underline.
        textPaint.setUnderlineText(false);
    }

    public PlainUrlSpan(String str) {
        super(str);
    }
}
