// Stand-in for Play services' Api.ApiOptions.NoOptions under its obfuscated name: k = the no-options value.
package com.google.android.gms.common.api;

public final class b_2 {
    public static final b_2 k = new b_2();

    private b_2() {
    }
}
