// Stand-in for Firebase Auth's user store under the name AuthClickListener uses (the same store as
// wc.t_2): preferences is its SharedPreferences.
package internal;

import android.content.SharedPreferences;

public class HttpRequest extends wc.t_2 {
    public final Object preferences = d;

    public HttpRequest(SharedPreferences preferences) {
        super(preferences);
    }
}
