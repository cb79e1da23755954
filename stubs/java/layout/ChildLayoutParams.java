// Stand-in for CoordinatorLayout.LayoutParams under the name the code uses, layout.ChildLayoutParams.
package layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Unlike CoordinatorLayout's, these params hold no behavior or anchor.
 */
public class ChildLayoutParams extends FrameLayout.LayoutParams {
    public ChildLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }

    public ChildLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
