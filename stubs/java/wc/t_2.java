// Stand-in for Firebase Auth's user store under its obfuscated name: d is its SharedPreferences.
package wc;

import android.content.SharedPreferences;

public class t_2 {
    public final Object d;

    public t_2(SharedPreferences preferences) {
        this.d = preferences;
    }
}
