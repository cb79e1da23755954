// Stand-in for AndroidX's FragmentController: b is the host (app.dispatch3.t_2).
package app.dispatch3;

import android.app.Activity;

public class FragmentController {
    public final Object b;

    public FragmentController(Activity activity) {
        b = new t_2(activity);
    }
}
