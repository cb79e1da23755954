// Stand-in for Google sign-in's intent helper under its obfuscated name: a(context, options) builds
// the sign-in screen's intent; the static logger a records which variant was asked for.
package l8;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class h_2 {
    /** The helper's logger. */
    public static final class Logger {
        public void e(String message) {
            android.util.Log.d("GoogleSignIn", message);
        }
    }

    public static final Logger a = new Logger();

    private h_2() {
    }

    public static Intent a(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(context.getPackageName());
        intent.putExtra("serverClientId", options.serverClientId);
        return intent;
    }
}
