// Stand-in for Firebase Auth's token refresher under its obfuscated name: c = its handler, d = the
// pending refresh.
package ob;

import android.os.Handler;
import android.os.Looper;

public class f_2 {
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Runnable d;

    public f_2(Runnable refresh) {
        this.d = refresh;
    }
}
