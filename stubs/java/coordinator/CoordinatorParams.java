// Stand-in for CoordinatorLayout.LayoutParams under the name the code also uses, coordinator.CoordinatorParams.
package coordinator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CoordinatorParams extends layout.ChildLayoutParams {
    public CoordinatorParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorParams(int width, int height) {
        super(width, height);
    }

    public CoordinatorParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
