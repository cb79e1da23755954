// Stand-in for Google sign-in's client (obfuscated base k8.a_2 holds its context and options).
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignInClient extends k8.a_2 {
    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        super(context, options);
    }
}
