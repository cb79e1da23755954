// Stand-in for Firebase Auth's token refresher under the name AuthClickListener uses (the same
// refresher as ob.f_2): handler and refreshRunnable.
package authcore;

import android.os.Handler;

public class TokenRefresher extends ob.f_2 {
    public final Handler handler = c;
    public final Runnable refreshRunnable = d;

    public TokenRefresher(Runnable refresh) {
        super(refresh);
    }
}
