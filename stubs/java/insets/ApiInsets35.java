// Stand-in for AndroidX core's WindowInsetsControllerCompat implementation from API 35 under the
// name insets.ApiInsets35: the same appearance flags as from API 30.
package insets;

import android.view.Window;

public class ApiInsets35 extends ApiInsets30 {
    public ApiInsets35(Window window) {
        super(window);
    }
}
