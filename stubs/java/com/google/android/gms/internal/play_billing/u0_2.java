// Stand-in for the swipe-to-close library's panel listener under the obfuscated name the code uses,
// play_billing.u0_2 (the package name is misleading; this is no billing code): a closed panel finishes the
// activity.
package com.google.android.gms.internal.play_billing;

import android.app.Activity;

public class u0_2 extends swipe.PanelSlideListener {
    public u0_2(Activity activity) {
        super(activity, null);
    }
}
