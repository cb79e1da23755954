// Stand-in for Play services' Api.ApiOptions under its obfuscated name: k = the no-options value;
// sign-in options (GoogleSignInOptions) are options too.
package com.google.android.gms.common.api;

public class b_2 {
    public static final b_2 k = new b_2();

    protected b_2() {
    }
}
