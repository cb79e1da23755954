/*
 * Builds each outline from the view passed in, sized to that view's current bounds.
 */
package outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a view (a chat image) to rounded corners of 8dp. */
public final class CornerOutlineProvider extends ViewOutlineProvider {
    public final View target;
    public final int kind;

    public CornerOutlineProvider(View target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Density turns 8dp into pixels, so at density 3 the radius is 24.
        float radius = 8 * view.getResources().getDisplayMetrics().density;
        // Size is read at each call, so the outline follows a resized view.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
