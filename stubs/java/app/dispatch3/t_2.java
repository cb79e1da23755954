// Stand-in for AndroidX's FragmentHostCallback under its obfuscated name app.dispatch3.t_2: j is the host's
// fragment manager.
package app.dispatch3;

import android.app.Activity;

public class t_2 {
    public final FragmentManagerImpl j;

    public t_2(Activity activity) {
        j = new FragmentManagerImpl(activity);
    }
}
